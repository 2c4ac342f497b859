/*
 * Quote request fields added to MyHeader: the codes to query and a delay value.
 */
package com.solrevik.rtq.provider.quot;

import com.solrevik.rtq.util.MyHeader;

import java.util.Vector;

public class QuotHeader extends MyHeader{

	/**
	 * Raw Vector whose elements QUOTProvider casts to String, so any other element type throws
	 * ClassCastException there.
	 */
	public Vector Code = new Vector();
	public String DelayTime = "";
}
