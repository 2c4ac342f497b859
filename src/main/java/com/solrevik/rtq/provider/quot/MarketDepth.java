/*
 * Order-book depth of one code, one array entry per level; the initial arrays hold DEPTH null
 * slots until QUOTProvider replaces them with parser results.
 */
package com.solrevik.rtq.provider.quot;

public class MarketDepth {
	public static final int DEPTH = 5;
	public String[] APRC = new String[DEPTH];
	public String[] ASIZ = new String[DEPTH];
	public String[] ASKQ = new String[DEPTH];
	public String[] BPRC = new String[DEPTH];
	public String[] BSIZ = new String[DEPTH];
	public String[] BIDQ = new String[DEPTH];
	public String LogTime = "";
}
