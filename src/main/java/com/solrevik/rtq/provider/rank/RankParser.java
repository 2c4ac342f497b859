/*
 * Reads a rank response; the field initializers below run after super(msg) returns, so root is
 * already parsed when RANK is looked up.
 */
package com.solrevik.rtq.provider.rank;

import com.solrevik.rtq.xml.METAParser;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RankParser extends METAParser {

	public RankParser(String msg) throws Exception {
		super(msg);
	}
	
	private Node rankNode=getNode(root,RankConstant.TAG_RANK);
	private NodeList childNode=getChildNode(rankNode);
	
	public String getCount(){
		// COUNT comes back as raw text, or null when it is absent.
		return getNodeValue(rankNode,RankConstant.TAG_COUNT);
	}
	
	public String getCode(int itemnum){
		return getNodeValue(childNode.item(itemnum),RankConstant.TAG_RANK_CODE);
	}
}
