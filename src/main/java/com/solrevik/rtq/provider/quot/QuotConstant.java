/*
 * Tag names and subtype values for the quote XML exchange. QuotBuilder writes QUOT with CODE and
 * DELAY_TIME children. QUOTProvider compares the request subtype and the response subtype against
 * the six S-prefixed values, which decides whether a delay is sent and what result type is built.
 */
package com.solrevik.rtq.provider.quot;

import com.solrevik.rtq.xml.Constant;

public class QuotConstant extends Constant{

	public static final String TAG_QUOT = "QUOT";
	/**
	 * SRSP, SDSP and SRFP responses become QuotRecord arrays, SRMD a MarketDepth array, and SRDP
	 * and SDDP DetailQuot arrays; SDSP and SDDP requests also carry DELAY_TIME.
	 */
	public static final String TAG_QUOT_SRSP = "SRSP";
	public static final String TAG_QUOT_SRFP = "SRFP";
	public static final String TAG_QUOT_SDSP = "SDSP";
	public static final String TAG_QUOT_SRMD = "SRMD";
	public static final String TAG_QUOT_SRDP = "SRDP";
	public static final String TAG_QUOT_SDDP = "SDDP";
	public static final String TAG_QUOT_TIME = "TIME";
	public static final String TAG_QUOT_CODE = "CODE";
	public static final String TAG_QUOT_PCLOSE = "PCLOSE";
	public static final String TAG_QUOT_NOW = "NOW";
	public static final String TAG_QUOT_OPEN = "OPEN";
	public static final String TAG_QUOT_HIGH = "HIGH";
	public static final String TAG_QUOT_LOW = "LOW";
	public static final String TAG_QUOT_CLOSE = "CLOSE";
	public static final String TAG_QUOT_VOL = "VOL";
	public static final String TAG_QUOT_TUR = "TUR";
	public static final String TAG_QUOT_CHG = "CHG";
	public static final String TAG_QUOT_PCHG = "PCHG";
	public static final String TAG_QUOT_NAME = "NAME";
    public static final String TAG_QUOT_YEARH = "YEARH";
	public static final String TAG_QUOT_YEARL = "YEARL";
	public static final String TAG_QUOT_PE = "PE";
	public static final String TAG_QUOT_MAKCAP = "MAKCAP";
	public static final String TAG_QUOT_LOWSP = "LOWSP";
	public static final String TAG_QUOT_HIGHSP = "HIGHSP";
	public static final String TAG_QUOT_LOTSI = "LOTSI";
	public static final String TAG_QUOT_GEAR = "GEAR";
	public static final String TAG_QUOT_EXPDA = "EXPDA";
	public static final String TAG_QUOT_EXEPR = "EXEPR";
	public static final String TAG_QUOT_CONRA = "CONRA";
	public static final String TAG_QUOT_PREMU = "PREMU";
	/**
	 * Written by QuotBuilder.addDelayTime, only for SDSP and SDDP requests.
	 */
	public static final String TAG_QUOT_DELAY_TIME = "DELAY_TIME";
	public static final String TAG_QUOT_NOTE = "NOTE";

	public static final String TAG_QUOT_YIELD = "YIELD";
	public static final String TAG_QUOT_CURRENCY = "CURRENCY";

	public static final String TAG_QUOT_BESTBID = "BESTBID";
	public static final String TAG_QUOT_BESTASK = "BESTASK";

	public static final String TAG_QUOT_LATEST_TRADED_TIME = "LATEST_TRADED_TIME";
	public static final String TAG_QUOT_LATEST_TRADED_VOL = "LATEST_TRADED_VOL";
	public static final String TAG_QUOT_LATEST_TRADED_PRICE = "LATEST_TRADED_PRICE";
	public static final String TAG_QUOT_LAST_UPDATE_TIME = "LAST_UPDATE_TIME";
	public static final String TAG_QUOT_BOND_TYPE = "BOND_TYPE";

	public static final String TAG_LOGTIME = "LOGTIME";

	/**
	 * Depth tags matching the six array fields of MarketDepth; QUOTProvider formats the APRC and
	 * BPRC arrays to three decimals and the other four to none.
	 */
	public static final String TAG_MKDP_APRC = "APRC";
	public static final String TAG_MKDP_ASIZ = "ASIZ";
	public static final String TAG_MKDP_ASKQ = "ASKQ";
	public static final String TAG_MKDP_BPRC = "BPRC";
	public static final String TAG_MKDP_BSIZ = "BSIZ";
	public static final String TAG_MKDP_BIDQ = "BIDQ";

}
