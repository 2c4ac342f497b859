/*
 * Carries the KDraw request fields that KDrawProvider copies into KDrawBuilder, next to the common
 * fields from MyHeader.
 */
package com.solrevik.rtq.provider.kdraw;

import com.solrevik.rtq.util.MyHeader;

public class KDrawHeader extends MyHeader{
	/**
	 * Defaults are empty strings, so unset fields reach the builder as "" rather than null.
	 */
	public String KDrawType = "";
	public String KDrawVariety = "";
	public String KDrawChartType = "";
	public String KDrawTimeType = "";
	public String KDrawStartTime ="";
}
