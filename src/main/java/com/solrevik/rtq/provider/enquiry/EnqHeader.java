/*
 * Enquiry request fields on top of MyHeader. Code is a Vector that can hold several codes, Time
 * starts as "0" and DelayTime starts empty.
 */
package com.solrevik.rtq.provider.enquiry;

import com.solrevik.rtq.util.MyHeader;

import java.util.Vector;

public class EnqHeader extends MyHeader{
	
	public Vector Code;
	
	public String Time;
	
	public String DelayTime;
	
	public EnqHeader(){
		Code = new Vector();
		Time = "0";
		DelayTime = "";
	}

}
