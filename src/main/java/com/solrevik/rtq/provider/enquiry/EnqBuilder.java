/*
 * Builds an enquiry request: the constructor adds an ENQUIRY element under XMLBuilder's root, and
 * the add methods append code, time and delay-time children to it.
 */
package com.solrevik.rtq.provider.enquiry;

import com.solrevik.rtq.xml.XMLBuilder;

import org.w3c.dom.Element;

public class EnqBuilder extends XMLBuilder{
	
	private Element enqElement;
	
	public EnqBuilder() throws Exception{
		super();
		// enqElement is created right after super(), so every add method has a parent to write
		// into.
		enqElement = this.createElement(this.root, EnqConstant.TAG_ENQ);
	}
	
	/** add code */
	public void addCode(String code){
		this.addElementValue(enqElement, EnqConstant.TAG_ENQ_CODE, code, true);
	}
	/** add time */
	public void addTime(String time){
		this.addElementValue(enqElement, EnqConstant.TAG_ENQ_TIME, time, true);
	}
	/** add delayTime */
	public void addDelayTime(String delaytime){
		this.addElementValue(enqElement, EnqConstant.TAG_ENQ_DELAY_TIME, delaytime, true);
	}
	
}
