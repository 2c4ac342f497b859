/*
 * Chart request fields on top of MyHeader. All four start empty rather than null.
 */
package com.solrevik.rtq.provider.chart;

import com.solrevik.rtq.util.MyHeader;

public class ChartHeader extends MyHeader{

	public String Code;
	
	public String Width;
	
	public String Height;
	
	public String Interval;
	
	public ChartHeader(){
		Code = "";
		Width = "";
		Height = "";
		Interval = "";
	}
}
