/*
 * Builds the outgoing quote request XML: the constructor adds a QUOT element under the inherited
 * root, and addCode and addDelayTime append CODE and DELAY_TIME children to it.
 */
package com.solrevik.rtq.provider.quot;

import com.solrevik.rtq.xml.XMLBuilder;

import org.w3c.dom.Element;

public class QuotBuilder extends XMLBuilder{

	private Element quotElement;

	public QuotBuilder() throws Exception
	{
		super();
		quotElement = createElement(root, QuotConstant.TAG_QUOT);
	}

	/**
	 * QUOTProvider passes every requested code in one string, each followed by ';'.
	 */
	public void addCode(String code)
	{
		addElementValue(quotElement, QuotConstant.TAG_QUOT_CODE, code, true);
	}

	public void addDelayTime(String delay)
	{
		addElementValue(quotElement, QuotConstant.TAG_QUOT_DELAY_TIME, delay, true);
	}
}
