/*
 * Reads a KDraw response: the constructor finds the KDRAW element under the root once, and getData
 * returns the text of its DATA child.
 */
package com.solrevik.rtq.provider.kdraw;

import com.solrevik.rtq.xml.METAParser;

import org.w3c.dom.Node;

public class KDrawParser extends METAParser{
	private Node kdrawNode;

	public KDrawParser(String xmlStr) throws Exception{
		super(xmlStr);
		kdrawNode = getNode(getRoot(), KDrawConstant.TAG_KDRAW);
	}

	public String getData()
	{
		return getNodeValue(kdrawNode, KDrawConstant.TAG_KDRAW_DATA);
	}
}
