/*
 * Tag names for the KDraw XML exchange: KDrawBuilder writes KDRAW with TYPE, VARIETY, CHARTTYPE,
 * TIMETYPE and STARTTIME children, and KDrawParser reads DATA from the KDRAW element of the
 * response.
 */
package com.solrevik.rtq.provider.kdraw;

import com.solrevik.rtq.xml.Constant;

public class KDrawConstant extends Constant{

	public static final String TAG_KDRAW = "KDRAW";
	public static final String TAG_KDRAW_DATA = "DATA";
	public static final String TAG_KDRAW_TYPE = "TYPE";
	public static final String TAG_KDRAW_VARIETY = "VARIETY";
	public static final String TAG_KDRAW_CHART_TYPE = "CHARTTYPE";
	public static final String TAG_KDRAW_TIME_TYPE = "TIMETYPE";
	public static final String TAG_KDRAW_START_TIME = "STARTTIME";
}
