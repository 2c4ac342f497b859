/*
 * Tag names for the RANK body, added to the shared Constant names.
 */
package com.solrevik.rtq.provider.rank;

import com.solrevik.rtq.xml.Constant;

public class RankConstant extends Constant {
	public static final String TAG_RANK = "RANK";
	public static final String TAG_RANK_CODE = "CODE";
}
