/*
 * Serializes a DOM node into a string that grows in xmlString and is read by getXmlResult.
 * printDOMTree walks the tree depth first, one level deeper per child, and writes element tags,
 * text, CDATA, processing instructions and entity references; other node types add nothing.
 * Attribute values are written as element content, not as attributes.
 */
package com.solrevik.rtq.xml;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Builder {
	/**
	 * Never cleared, so printing twice with one instance appends the second tree after the first.
	 */
	private String xmlString = "";
	private int indentLevel = 0;
	private String XmlHeader = "<?xml version=\"1.0\" ?>";
	/**
	 * Level of the most recently opened element; a closing tag gets indentation only when a deeper
	 * element was opened after its own start tag.
	 */
	private int currentlevel = 0;
	/**
	 * Static, so setIndent changes the indent used by every Builder.
	 */
	protected static String STANDARD_INDENT = " ";

	//打印节点
	public void printDOMTree(Node node) {
		printDOMTree(node, indentLevel, false);
	}
	
	//打印节点
	public void printDOMTree(Node node, boolean flag) {
		printDOMTree(node, indentLevel, flag);
	}

	private void printDOMTree(Node node, int level, boolean flag) {
		int i_close = 0;
		String s_close = "";
		short nodeType = node.getNodeType();
		switch (nodeType) {
		case Node.DOCUMENT_NODE: // 文档节点
			if (!flag) {
				xmlString = xmlString + XmlHeader;
			} else {
				i_close = Node.DOCUMENT_NODE;
			}
			printDOMTree(((Document) node).getDocumentElement(), level + 1, false);
			break;

		case Node.ELEMENT_NODE: // 元素节点
			// With flag set, the start tag is not written and the closing tag is trimmed off at
			// the end, leaving only the content; children are always printed with flag false.
			if (flag) {
				i_close = Node.ELEMENT_NODE;
				s_close = "</" + node.getNodeName() + ">";
			} else {
				currentlevel = level;
				xmlString = xmlString + printIndent(level);
				xmlString = xmlString + "<";
				xmlString = xmlString + node.getNodeName();
				xmlString = xmlString + ">";
				// 属性值作为元素内容输出
				NamedNodeMap attributes = node.getAttributes();
				for (int l = 0; l < attributes.getLength(); l++) {
					Node attribute = attributes.item(l);
					// An element with attribute CODE="A&B" prints <CODE>A&amp;B</CODE>, the
					// escaped value placed right after the start tag.
					xmlString = xmlString + escapeText(attribute.getNodeValue());
					node.setNodeValue(attribute.getNodeValue());
				}
			}
			NodeList nodelist = node.getChildNodes();
			if (nodelist != null) {
				for (int i = 0; i < nodelist.getLength(); i++) {
					printDOMTree(nodelist.item(i), level + 1, false);
				}
			}
			break;

		case Node.PROCESSING_INSTRUCTION_NODE: // 处理指令节点
			xmlString = xmlString + "<?";
			xmlString = xmlString + node.getNodeName();
			xmlString = xmlString + " ";
			xmlString = xmlString + node.getNodeValue();
			xmlString = xmlString + "?>";
			break;

		case Node.TEXT_NODE: // 文本节点
			xmlString = xmlString + escapeText(node.getNodeValue());
			break;

		case Node.CDATA_SECTION_NODE: // 指示区段结点 "<![CDATA[...]]>"
			xmlString = xmlString + "<![CDATA[";
			xmlString = xmlString + node.getNodeValue();
			xmlString = xmlString + "]]>";
			break;

		case Node.ENTITY_REFERENCE_NODE: // 实体引用节点 "&xx;"
			xmlString = xmlString + "&";
			xmlString = xmlString + node.getNodeName();
			xmlString = xmlString + ";";
			break;

		default:
			break;
		}

		if (nodeType == Node.ELEMENT_NODE) {
			// For a leaf such as <CODE>x</CODE>, currentlevel still equals level, so no indent
			// goes before the closing tag; a parent at level 1 with a child at level 2 gets
			// indent(1) first.
			if (currentlevel != level) {
				xmlString = xmlString + printIndent(level);
			}
			xmlString = xmlString + "</";
			xmlString = xmlString + node.getNodeName();
			xmlString = xmlString + ">";
		}
		if (flag && i_close == Node.ELEMENT_NODE) {
			xmlString = xmlString.substring(0, xmlString.length() - s_close.length());
		}
	}

	/**
	 * Only &, < and > are replaced; quotes pass through unchanged.
	 */
	private static String escapeText(String value) {
		if (value == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	private String printIndent(int l) {
		String s = "";
		if (l > 0) {
			for (int i = 0; i < l; i++) {
				s = s + STANDARD_INDENT;
			}
		}
		return s;
	}

	//设置缩进距离
	protected void setIndent(String astring) {
		STANDARD_INDENT = astring;
	}

	protected String getXmlResult() {
		return xmlString;
	}

	protected void setBeginLevel(int l) {
		indentLevel = l;
	}
	
	//设置xml头
	protected void setXmlHeader(String astring) {
		this.XmlHeader = astring;
	}
}
