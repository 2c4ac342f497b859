/*
 * Builds a chart request: the constructor adds a CHAR element under XMLBuilder's root, and the add
 * methods append single-value children to that element.
 */
package com.solrevik.rtq.provider.chart;

import com.solrevik.rtq.xml.XMLBuilder;

import org.w3c.dom.Element;

public class ChartBuilder extends XMLBuilder{
	private Element chartNode;
	
	public ChartBuilder()throws Exception{
		super();
		// chartNode has to exist before any add call, so it is created right after super() has set
		// up root.
		chartNode = this.createElement(this.root, ChartConstant.TAG_CHART);
	}
	
	public void addCode(String code){
		this.addElementValue(chartNode, ChartConstant.TAG_CHART_CODE, code, true);
	}
	public void addWidth(String width){
		this.addElementValue(chartNode, ChartConstant.TAG_CHART_WIDTH, width, true);
	}
	public void addHeight(String height){
		this.addElementValue(chartNode, ChartConstant.TAG_CHART_HEIGHT, height, true);
	}
	public void addInterval(String interval){
		this.addElementValue(chartNode, ChartConstant.TAG_CHART_INTERVAL, interval, true);
	}
}
