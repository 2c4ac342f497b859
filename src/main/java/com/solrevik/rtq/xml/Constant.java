/*
 * Shared names for request and response XML: MSG is the root, META holds TYPE, HOST, STYP, LANG,
 * SEQN, CUSM and VTYP, and ERROR holds TYPE and CONTENT. TYPE serves both META and ERROR, told
 * apart by parent. The LOG names are logger names given to LogFactory by METAParser.
 */
package com.solrevik.rtq.xml;

public class Constant {
	public static final String RTQ_STATUS_FAILED="FAILED";
	public static final String RTQ_STATUS_AUTHFAIL="AUTHFAIL";

	public static final String RTQ_STATUS_SUCCESS="SUCCESS";
	
	public static final String RTQ_STATUS_RESEND="RESEND";
	
	public static final String LOG_INFO="LOG_INFO";
	public static final String LOG_DEBUG="LOG_DEBUG";
	
	public static final String TAG_MSG="MSG";
	public static final String TAG_COUNT="COUNT";
	public static final String TAG_ITEM="ITEM";
	public static final String TAG_META="META";
	public static final String TAG_META_TYPE="TYPE";
	public static final String TAG_META_HOST="HOST";
	public static final String TAG_META_STYP="STYP";
	public static final String TAG_META_LANG="LANG";
	public static final String TAG_META_SEQN="SEQN";
	public static final String TAG_META_CUSM="CUSM";
	public static final String TAG_META_VTYP="VTYP";
	public static final String TAG_UNKNOWN="UNKNOWN";
	public static final String TAG_ERROR="ERROR";
	public static final String TAG_ERROR_TYPE="TYPE";
	public static final String TAG_ERROR_CONTENT="CONTENT";
}
