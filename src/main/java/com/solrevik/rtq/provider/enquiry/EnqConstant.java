/*
 * Tag names for enquiry requests and replies, added to the shared tags in Constant. EnqBuilder
 * writes CODE, TIME and DELAY_TIME under ENQUIRY, and EnqParser reads the per-item tags from the
 * children of that element.
 */
package com.solrevik.rtq.provider.enquiry;

import com.solrevik.rtq.xml.Constant;

public class EnqConstant extends Constant{

	public static final String TAG_ENQ = "ENQUIRY";
	public static final String TAG_ENQ_CODE = "CODE";
	
	/**
	 * Per-item flags, read by getEspecial, getInTime and getCharge.
	 */
	public static final String TAG_ENQ_ESPECIAL = "ESPECIAL";
	public static final String TAG_ENQ_INTIME = "INTIME";
	public static final String TAG_ENQ_CHARGE = "CHARGE";
	
	/**
	 * Price and trading fields of one item, each read by a matching EnqParser getter: CHG by
	 * getChange and PCHG by getPctChange. TIME is also written into requests by addTime.
	 */
	public static final String TAG_ENQ_TIME = "TIME";
	public static final String TAG_ENQ_SRSP = "SRSP";
	public static final String TAG_ENQ_SRFP = "SRFP";
	public static final String TAG_ENQ_SDSP = "SDSP";
	public static final String TAG_ENQ_SRMD = "SRMD";
	public static final String TAG_ENQ_SRDP = "SRDP";
	public static final String TAG_ENQ_SDDP = "SDDP";
	public static final String TAG_ENQ_PCLOSE = "PCLOSE";
	public static final String TAG_ENQ_NOW = "NOW";
	public static final String TAG_ENQ_OPEN = "OPEN";
	public static final String TAG_ENQ_HIGH = "HIGH";
	public static final String TAG_ENQ_LOW = "LOW";
	public static final String TAG_ENQ_CLOSE = "CLOSE";
	public static final String TAG_ENQ_VOL = "VOL";
	public static final String TAG_ENQ_TUR = "TUR";
	public static final String TAG_ENQ_CHG = "CHG";
	public static final String TAG_ENQ_PCHG = "PCHG";
	public static final String TAG_ENQ_NAME = "NAME";
	
	/**
	 * Further per-item figures, read by getYearHigh through getPreminum.
	 */
	public static final String TAG_ENQ_YEARH = "YEARH";
	public static final String TAG_ENQ_YEARL = "YEARL";
	public static final String TAG_ENQ_PE = "PE";
	public static final String TAG_ENQ_MAKCAP = "MAKCAP";
	public static final String TAG_ENQ_LOWSP = "LOWSP";
	public static final String TAG_ENQ_HIGHSP = "HIGHSP";
	public static final String TAG_ENQ_LOTSI = "LOTSI";
	public static final String TAG_ENQ_GEAR = "GEAR";
	public static final String TAG_ENQ_EXPDA = "EXPDA";
	public static final String TAG_ENQ_EXEPR = "EXEPR";
	public static final String TAG_ENQ_CONRA = "CONRA";
	public static final String TAG_ENQ_PREMU = "PREMU";
	
	/**
	 * DELAY_TIME is written into requests by addDelayTime, and the others here are read from
	 * replies.
	 */
	public static final String TAG_ENQ_DELAY_TIME = "DELAY_TIME";
	public static final String TAG_ENQ_NOTE = "NOTE";
	public static final String TAG_ENQ_YIELD = "YIELD";
	public static final String TAG_ENQ_CURRENCY = "CURRENCY";
	public static final String TAG_ENQ_BESTBID = "BESTBID";
	public static final String TAG_ENQ_BESTASK = "BESTASK";
	public static final String TAG_ENQ_LATEST_TRADED_TIME = "LATEST_TRADED_TIME";
	public static final String TAG_ENQ_LATEST_TRADED_VOL = "LATEST_TRADED_VOL";
	public static final String TAG_ENQ_LATEST_TRADED_PRICE = "LATEST_TRADED_PRICE";
	public static final String TAG_ENQ_LAST_UPDATE_TIME = "LAST_UPDATE_TIME";
	
	/**
	 * Read by getBodyType and getLogTime. LOGTIME has no ENQ prefix in its name but is read per
	 * item like the others.
	 */
	public static final String TAG_ENQ_BOND_TYPE = "BOND_TYPE";
	public static final String TAG_LOGTIME = "LOGTIME";
	
	/**
	 * Depth-ladder prefixes. EnqParser appends a level number to each, so levels 0 to 2 of APRC
	 * are the tags APRC0, APRC1 and APRC2.
	 */
	public static final String TAG_MKDP_APRC = "APRC";
	public static final String TAG_MKDP_ASIZ = "ASIZ";
	public static final String TAG_MKDP_ASKQ = "ASKQ";
	public static final String TAG_MKDP_BPRC = "BPRC";
	public static final String TAG_MKDP_BSIZ = "BSIZ";
	public static final String TAG_MKDP_BIDQ = "BIDQ";
}
