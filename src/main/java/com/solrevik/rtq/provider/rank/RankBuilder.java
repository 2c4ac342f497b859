/*
 * Builds a rank request: RANK is added under MSG after META, and addCode adds a CODE child holding
 * the value.
 */
package com.solrevik.rtq.provider.rank;

import com.solrevik.rtq.xml.XMLBuilder;

import org.w3c.dom.Element;

public class RankBuilder extends XMLBuilder {
	private Element rank;

	public RankBuilder() throws Exception {
		super();
		rank = createElement(root, RankConstant.TAG_RANK);
	}

	public void addCode(String value) {
		addElementValue(rank, RankConstant.TAG_RANK_CODE, value, true);
	}
}
