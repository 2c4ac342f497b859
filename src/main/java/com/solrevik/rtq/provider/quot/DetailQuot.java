/*
 * Pairs the quote fields and order-book depth of one code; QUOTProvider returns arrays of these
 * for SRDP and SDDP responses.
 */
package com.solrevik.rtq.provider.quot;

public class DetailQuot {
	public QuotRecord Quot;
    public MarketDepth Depth;

    public DetailQuot(){
    	Quot = new QuotRecord();
    	Depth = new MarketDepth();
    }
}
