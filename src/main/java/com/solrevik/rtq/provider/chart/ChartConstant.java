/*
 * Tag names for chart messages, added to the shared tags in Constant. ChartBuilder writes the
 * code, size and interval tags, and ChartParser reads URL.
 */
package com.solrevik.rtq.provider.chart;

import com.solrevik.rtq.xml.Constant;

public class ChartConstant extends Constant{
	
	public static final String TAG_CHART = "CHAR";
	public static final String TAG_CHART_URL = "URL";
	public static final String TAG_CHART_CODE = "CODE";
	public static final String TAG_CHART_WIDTH = "WDTH";
	public static final String TAG_CHART_HEIGHT = "HIGH";
	public static final String TAG_CHART_COUNTRY = "COUNTRY";
	public static final String TAG_CHART_MONTH = "MONTH";
	public static final String TAG_CHART_INTERVAL = "ITVL";
}
