/*
 * Fields shared by request headers, each starting as an empty string rather than null.
 */
package com.solrevik.rtq.util;

public class MyHeader {
	public String Host;
	public String SEQN;
	public String Lang;
	public String Type;
	public String SubType;
	public String CustomerID;
	public String ServiceType;
	
	public MyHeader(){
		Host="";
		SEQN="";
		Lang="";
		Type="";
		SubType="";
		CustomerID="";
		ServiceType="";
	}
}
