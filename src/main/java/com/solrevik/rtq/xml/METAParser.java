/*
 * Parses a response string into a DOM when constructed and gives read access to its META header
 * and ERROR block. The constructor keeps the document, its root element and the root's META child;
 * each META getter returns the text of one named META child, or null when META, the child or its
 * text is absent. The ERROR child is looked up on first use and then kept.
 */
package com.solrevik.rtq.xml;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class METAParser {
	/**
	 * Shared by all instances and created by the first constructor call, which also turns off
	 * external entities and external DTD loading.
	 */
	protected static DocumentBuilderFactory factory;
	protected static Log log_info = LogFactory.getLog(Constant.LOG_INFO);
	protected static Log log_debug = LogFactory.getLog(Constant.LOG_DEBUG);
	protected DocumentBuilder builder;
	protected Document doc;
	protected Node root;
	protected Node meta;
	/**
	 * Stays null until getErrorType or getErrorContent finds ERROR; when the root has none, it
	 * stays null and is searched for again on each call.
	 */
	protected Node error;

	public METAParser(String msg) throws Exception {
		if (factory == null) {
			factory = DocumentBuilderFactory.newInstance();
			// 不解析外部实体和外部DTD
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			} catch (ParserConfigurationException e) {
				// 解析器不支持这些特性
			}
		}
		builder = factory.newDocumentBuilder();
		// The string is read as characters, so the encoding the document declares is not applied.
		InputSource is = new InputSource(new StringReader(msg));
		// Malformed input makes parse throw, and the constructor passes that on.
		doc = builder.parse(is);
		is = null;
		root = getRoot();
		meta = getNode(root, Constant.TAG_META);
	}

	protected Node getRoot() {
		return doc.getDocumentElement();
	}

	/**
	 * Searches direct children only and returns the first match by name, or null; a null node
	 * gives null.
	 */
	protected Node getNode(Node node, String itemName) {
		if (node == null)
			return null;
		NodeList nl = node.getChildNodes();
		if (nl == null)
			return null;
		for (int i = 0; i < nl.getLength(); i++) {
			Node tmp = nl.item(i);
			if (tmp.getNodeName().equals(itemName)) {
				return tmp;
			}
		}
		return null;
	}

	protected NodeList getChildNode(Node node) {
		if (node == null)
			return null;

		// Returns all child nodes, text nodes included, not only elements.
		return node.getChildNodes();
	}

	private String getNodeText(Node node) {
		if (node != null) {
			Node tmp = node.getFirstChild();
			// Only a first child of text type counts: <HOST>abc</HOST> gives "abc", while <HOST/>
			// or a CDATA first child gives null.
			if (tmp != null && tmp.getNodeType() == Node.TEXT_NODE) {
				return tmp.getNodeValue();
			}
		}
		return null;
	}

	public String getNodeValue(Node node, String itemName) {
		if (node == null)
			return null;

		// Same result as getNodeText on getNode(node, itemName), but public, so subclasses can
		// read fields of item nodes that may be null.
		Node tmp = getNode(node, itemName);
		if (tmp != null) {
			tmp = tmp.getFirstChild();
			if (tmp != null && tmp.getNodeType() == Node.TEXT_NODE) {
				return tmp.getNodeValue();
			}
		}
		return null;
	}
	
	public String getHost() {
		return getNodeText(getNode(meta, Constant.TAG_META_HOST));
	}

	public String getSEQN() {
		return getNodeText(getNode(meta, Constant.TAG_META_SEQN));
	}
	
	public String getLang() {
		return getNodeText(getNode(meta, Constant.TAG_META_LANG));
	}

	public String getType() {
		return getNodeText(getNode(meta, Constant.TAG_META_TYPE));
	}

	public String getSubType() {
		return getNodeText(getNode(meta, Constant.TAG_META_STYP));
	}
	
	public String getCustomerNumber() {
		return getNodeText(getNode(meta, Constant.TAG_META_CUSM));
	}
	
	public String getServiceType() {
		return getNodeText(getNode(meta, Constant.TAG_META_VTYP));
	}

	public String getErrorType() {
		if (error == null) {
			error = getNode(root, Constant.TAG_ERROR);
		}
		return getNodeText(getNode(error, Constant.TAG_ERROR_TYPE));
	}

	public String getErrorContent() {
		if (error == null) {
			error = getNode(root, Constant.TAG_ERROR);
		}
		return getNodeText(getNode(error, Constant.TAG_ERROR_CONTENT));
	}
}
