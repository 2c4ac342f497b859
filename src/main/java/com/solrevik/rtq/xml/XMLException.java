package com.solrevik.rtq.xml;

import org.w3c.dom.Element;

public class XMLException extends XMLBuilder {

	private Element error;

	public XMLException() throws Exception {
		super();
		error = createElement(root, Constant.TAG_ERROR);
	}

	/**
	 * Each call adds another TYPE element under ERROR, beside META; earlier ones are kept.
	 */
	public void addErrorType(String typename) {
		addElementValue(error, Constant.TAG_ERROR_TYPE, typename, true);
	}

	public void addErrorContent(String typecontent) {
		addElementValue(error, Constant.TAG_ERROR_CONTENT, typecontent, true);
	}
}
