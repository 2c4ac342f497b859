/*
 * Rank request header: the MyHeader fields plus a Code list that starts empty.
 */
package com.solrevik.rtq.provider.rank;

import com.solrevik.rtq.util.MyHeader;

import java.util.Vector;

public class RankHeader extends MyHeader {
	public Vector Code;
	
	public RankHeader(){
		super();
		this.Code = new Vector();
	}
}
