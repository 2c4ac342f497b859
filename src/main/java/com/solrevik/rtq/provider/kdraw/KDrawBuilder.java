/*
 * Builds the outgoing request XML for a KDraw query. The constructor adds a KDRAW element under
 * the root that XMLBuilder provides, and each add method appends one child value to that element,
 * so construction must succeed before any add call.
 */
package com.solrevik.rtq.provider.kdraw;

import com.solrevik.rtq.xml.XMLBuilder;

import org.w3c.dom.Element;

public class KDrawBuilder extends XMLBuilder{
	private Element kdrawNode;



	public KDrawBuilder() throws Exception{
		super();
		// Every add method below writes into kdrawNode, so it is created exactly once here, under
		// root from the superclass.
		kdrawNode = createElement(root, KDrawConstant.TAG_KDRAW);
	}

	public void addKDrawType(String type)
	{
		addElementValue(kdrawNode, KDrawConstant.TAG_KDRAW_TYPE, type, true);
	}

	public void addKDrawVariety(String variety)
	{
		addElementValue(kdrawNode, KDrawConstant.TAG_KDRAW_VARIETY, variety, true);
	}

	public void addKDrawChartType(String chartType)
	{
		addElementValue(kdrawNode, KDrawConstant.TAG_KDRAW_CHART_TYPE, chartType, true);
	}

	public void addKDrawTimeType(String timeType)
	{
		addElementValue(kdrawNode, KDrawConstant.TAG_KDRAW_TIME_TYPE, timeType, true);
	}

	public void addKDrawStartTime(String startTime)
	{
		addElementValue(kdrawNode, KDrawConstant.TAG_KDRAW_START_TIME, startTime, true);
	}

}
