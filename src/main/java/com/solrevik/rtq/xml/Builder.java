package com.solrevik.rtq.xml;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Serializes a DOM tree into xmlString. Attribute values are written as element text, not as
 * attributes.
 */
public class Builder {
	private String xmlString = "";
	private int indentLevel = 0;
	private String XmlHeader = "<?xml version=\"1.0\" ?>";
	private int currentlevel = 0;
	/**
	 * Static, so setIndent changes the indent for every Builder instance.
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

	/**
	 * With flag true the node's own tags are left out: a document skips the XML header, and an
	 * element keeps only its children's output.
	 */
	private void printDOMTree(Node node, int level, boolean flag) {
		int addnode = level;
		int k = 0;
		int i_close = 0;
		String s_close = "";
		short short1 = node.getNodeType();
		switch (short1) {
		case 9: // 文档节点 DOCUMENT_NODE
			k++;
			if (!flag || k > 1) {
				xmlString = xmlString + XmlHeader;
			} else {
				i_close = 9;
			}
			printDOMTree(((Document) (node)).getDocumentElement(), addnode + 1,false);
			break;

		case 1: // 元素节点 ELEMENT_NODE
			k++;
			if (flag && k <= 1) {
				i_close = 1;
				s_close = "</" + node.getNodeName() + ">";
			} else {
				currentlevel = addnode;
				xmlString = xmlString + printIndent(addnode);
				xmlString = xmlString + "<";
				xmlString = xmlString + node.getNodeName();
				xmlString = xmlString + ">";
				// 属性值作为元素内容输出
				NamedNodeMap namednodemap = node.getAttributes();
				for (int l = 0; l < namednodemap.getLength(); l++) {
					Node node2 = namednodemap.item(l);
					xmlString = xmlString + escapeText(node2.getNodeValue());
					node.setNodeValue(node2.getNodeValue());
				}
			}
			NodeList nodelist = node.getChildNodes();
			if (nodelist != null) {
				int j = nodelist.getLength();
				for (int i = 0; i < j; i++) {
					printDOMTree(nodelist.item(i), addnode + 1, false);
				}
			}
			break;

		case 7: // 处理指令节点 PROCESSING_INSTRUCTION_NODE
			k++;
			xmlString = xmlString + "<?";
			xmlString = xmlString + node.getNodeName();
			String s1 = node.getNodeValue();
			xmlString = xmlString + " ";
			xmlString = xmlString + s1;
			xmlString = xmlString + "?>";
			break;

		case 3: // 文本节点 TEXT_NODE
			k++;
			xmlString = xmlString + escapeText(node.getNodeValue());
			break;

		case 4: // 指示区段结点 CDATA_SECTION_NODE "< ![CDATA[...]]>"
			k++;
			xmlString = xmlString + "<![CDATA[";
			xmlString = xmlString + node.getNodeValue();
			xmlString = xmlString + "]]>";
			break;

		case 5: // 实体引用节点 ENTITY_REFERENCE_NODE "&xx;"
			k++;
			xmlString = xmlString + "&";
			xmlString = xmlString + node.getNodeName();
			xmlString = xmlString + ";";
			break;

		case 2: // '\002'
		case 6: // '\006'
		case 8: // '\b'
		case 10: // '\n'
		case 11: // '\013'
		default:
			break;
		}

		if (short1 == 1) {
			k++;
			// currentlevel moves when a nested element opens. Leaf elements therefore close on the
			// same line, and parents close on a new indented one.
			if (currentlevel != addnode) {
				xmlString = xmlString + printIndent(addnode);
			}
			xmlString = xmlString + "</";
			xmlString = xmlString + node.getNodeName();
			xmlString = xmlString + ">";
		}
		// The closing tag was appended just above; cutting s_close.length() characters from the
		// end removes it.
		if (flag && i_close == 1) {
			int m = xmlString.length();
			int o = s_close.length();
			xmlString = xmlString.substring(0, m - o);
		}
	}

	/**
	 * Quotes are not escaped, because the result is only written as element text.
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

	/**
	 * Level 3 with indent " " gives three spaces; level 0 or below gives "".
	 */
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
