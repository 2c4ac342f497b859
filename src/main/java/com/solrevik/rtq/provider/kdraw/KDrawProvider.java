/*
 * Performs one KDraw round trip. The KDrawHeader is copied into a KDrawBuilder request, sent with
 * sendMessageToRTQ together with SubType, and the reply is parsed by KDrawParser, whose DATA text
 * is returned as a String. Every failure surfaces as an ErrorMsgException, and builder, transport
 * and parser exceptions are replaced by fixed "Client KDraw" messages that drop the original
 * cause.
 */
package com.solrevik.rtq.provider.kdraw;

import com.solrevik.rtq.exception.ErrorMsgException;
import com.solrevik.rtq.provider.Provider;

public class KDrawProvider extends Provider{

	/**
	 * FLAG separates items in the server's DATA text, and processReqMessage rewrites each
	 * occurrence to DLMT, a pair of non-printing control characters.
	 */
	private static String FLAG = ";;";
	private static String DLMT = "\u001E\u001F";

	public KDrawProvider()
	{
		super();
	}

	public Object processReqMessage(Object myReqHead) throws ErrorMsgException{

		KDrawBuilder builder = null;

		// A myReqHead that is not a KDrawHeader throws ClassCastException here, before any request
		// is built.
		KDrawHeader header = (KDrawHeader)myReqHead;

		try
		{
			builder = new KDrawBuilder();
		}catch(Exception e){
			throw new ErrorMsgException("Client KDraw", "KDrawBuilder error");
		}

		builder.addHost(header.Host);
		builder.addSEQN(header.SEQN);
		builder.addLang(header.Lang);
		builder.addType(header.Type);
		builder.addSubType(header.SubType);
		builder.addCustomerNumber(header.CustomerID);
		builder.addServiceType(header.ServiceType);
		builder.addKDrawType(header.KDrawType);
		builder.addKDrawVariety(header.KDrawVariety);
		builder.addKDrawChartType(header.KDrawChartType);
		builder.addKDrawTimeType(header.KDrawTimeType);
		builder.addKDrawStartTime(header.KDrawStartTime);
		String xmlStr = builder.getXMLResult();

		builder = null;

		String respXML = null;

		try
		{
			respXML = sendMessageToRTQ(xmlStr, header.SubType);
		}catch(Exception e){
			throw new ErrorMsgException("Client KDraw", "sendMessageToRTQ error");
		}


		KDrawParser parser = null;

		try
		{
			parser = new KDrawParser(respXML);
		}catch(Exception e){
			throw new ErrorMsgException("Client KDraw", "KDrawParser error");
		}

		String result = "";

		if(parser != null)
		{
			// A response of type ERROR becomes an exception carrying the server's own error type
			// and content.
			if(parser.getType().equals("ERROR"))
			{
				throw new ErrorMsgException(parser.getErrorType(),parser.getErrorContent());
			}
			result = parser.getData();
		}
		// Null or empty DATA is treated as a failed query rather than returned.
		if(result==null || result.equals("")){
			throw new ErrorMsgException("Client KDraw", "Record error");
		}

		// replaceAll takes a regex, but ";;" has no metacharacters and matches literally, so
		// "a;;b" becomes a, DLMT, b. Matches are non-overlapping from the left, so ";;;" yields
		// DLMT followed by a single ';'.
		return result.replaceAll(FLAG, DLMT);
	}

}
