/*
 * Builds a request XML string. The constructor starts a new document with a MSG root and a META
 * child; each add method appends an element under META, in call order, whose value is stored as a
 * same-named attribute and printed by Builder as element text. getXMLResult serializes root with a
 * fresh Builder and no indent, and puts a declaration naming the encoding chosen by addLang in
 * front.
 */
package com.solrevik.rtq.xml;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XMLBuilder extends Builder {

	/**
	 * The factory and builder are shared by all instances and created on the first construction.
	 */
	protected static DocumentBuilderFactory factory;
	protected static DocumentBuilder builder;
	protected static Logger logger = Logger.getLogger(XMLBuilder.class);

	protected Document doc;
	protected Element root;
	protected Element meta;
	private String Header = "<?xml version=\"1.0\" encoding=\"";
	private String Encoding="UTF-8";//在addLang中根据lang的值，设置Encoding的值，lang=BIG5，Encoding=BIG5

	public XMLBuilder() throws Exception {
		if (factory == null) {
			factory = DocumentBuilderFactory.newInstance();
			builder = factory.newDocumentBuilder();
		}
		doc = builder.newDocument();
		root = createRoot(Constant.TAG_MSG);
		meta = createElement(root, Constant.TAG_META);
	}

	protected Element createRoot(String itemName) {
		root = doc.createElement(itemName);
		doc.appendChild(root);
		return root;
	}

	protected Element createElement(Element fatherNode, String itemName) {
		Element tmp = doc.createElement(itemName);
		fatherNode.appendChild(tmp);
		return tmp;
	}

	private void addElementValue(Element element, String tag, String value) {
		element.setAttribute(tag, value);
	}

	/**
	 * With flag true, adds a child element named tag whose same-named attribute holds value,
	 * printed as <tag>value</tag>. With flag false, sets the attribute on fatherNode and returns
	 * null.
	 */
	protected Element addElementValue(Element fatherNode, String tag,
			String value, boolean flag) {
		if (flag) {
			Element tmp = createElement(fatherNode, tag);
			addElementValue(tmp, tag, value);
			return tmp;
		} else {
			addElementValue(fatherNode, tag, value);
			return null;
		}
	}
	
	public void addHost(String value) {
		addElementValue(meta, Constant.TAG_META_HOST, value, true);
	}

	public void addSEQN(String value) {
		addElementValue(meta, Constant.TAG_META_SEQN, value, true);
	}
	
	public void addLang(String value) {
		// GB selects GB2312 and BIG5 selects BIG5; any other value keeps the current encoding,
		// UTF-8 unless set before. A null value throws NullPointerException.
		if(value.equals("GB")){ //简体中文
			setXmlEncoding("GB2312");
		}else if(value.equals("BIG5")){ //繁体中文
			setXmlEncoding("BIG5");
		}
		addElementValue(meta, Constant.TAG_META_LANG, value, true);
	}

	public void addType(String value) {
		addElementValue(meta, Constant.TAG_META_TYPE, value, true);
	}

	public void addSubType(String value) {
		addElementValue(meta, Constant.TAG_META_STYP, value, true);
	}
	
	public void addCustomerNumber(String value) {
		addElementValue(meta, Constant.TAG_META_CUSM, value, true);
	}
	public void addServiceType(String value) {
		addElementValue(meta, Constant.TAG_META_VTYP, value, true);
	}
	
	public void setXmlEncoding(String value){
		this.Encoding=value;
	}
	public String getXMLResult() {
		// A fresh Builder on each call keeps earlier output from being appended, but setIndent("")
		// changes the static indent for every Builder.
		Builder builder = new Builder();
		builder.setIndent("");
		builder.printDOMTree(root, false);
		// root is an element, so Builder adds no header of its own; with Lang BIG5 the result
		// starts <?xml version="1.0" encoding="BIG5"?><MSG><META>. Only the declaration text
		// changes; the returned String is not encoded here.
		String s_tmp=Header+Encoding+"\"?>"+builder.getXmlResult();
		builder=null;
		return s_tmp;
	}
	

}
