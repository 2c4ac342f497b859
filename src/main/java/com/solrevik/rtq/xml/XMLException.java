package com.solrevik.rtq.xml;

public class XMLException extends XMLBuilder {

	public XMLException() throws Exception {
		super();
		createRoot(Constant.TAG_ERROR);
	}

	/**
	 * Each call adds another TYPE element under root; earlier ones are kept.
	 */
	public void addErrorType(String typename) {
		addElementValue(root, Constant.TAG_ERROR_TYPE, typename, true);
	}

	public void addErrorContent(String typecontent) {
		addElementValue(root, Constant.TAG_ERROR_CONTENT, typecontent, true);
	}
}
