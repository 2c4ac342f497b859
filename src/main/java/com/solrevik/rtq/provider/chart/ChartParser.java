/*
 * Parses a chart reply: METAParser reads the document, the constructor finds the CHAR node, and
 * getURL reads its URL child.
 */
package com.solrevik.rtq.provider.chart;

import com.solrevik.rtq.xml.METAParser;

import org.w3c.dom.Node;

public class ChartParser extends METAParser{
	
	protected Node chartNode;
	
	public ChartParser(String xmlStr)throws Exception{
		super(xmlStr);
		chartNode = this.getNode(this.root, ChartConstant.TAG_CHART);
	}
	
	public String getURL(){
		return this.getNodeValue(chartNode, ChartConstant.TAG_CHART_URL);
	}
}
