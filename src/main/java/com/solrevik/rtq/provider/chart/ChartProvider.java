/*
 * Runs one chart request from start to finish. It copies the common and chart fields of a
 * ChartHeader into a ChartBuilder, then sends the XML routed by SubType. The reply is parsed with
 * ChartParser and its URL is returned. Each failing stage is rethrown as an ErrorMsgException
 * tagged "Client CHAR" that names the stage, and an ERROR reply is rethrown with the server's
 * error type and content.
 */
package com.solrevik.rtq.provider.chart;

import com.solrevik.rtq.exception.ErrorMsgException;
import com.solrevik.rtq.provider.Provider;

public class ChartProvider extends Provider{

	private static String AirwapURL = "";
	
	public Object processReqMessage(Object obj) throws ErrorMsgException{
		// Any argument that is not a ChartHeader throws ClassCastException, which is not wrapped.
		ChartHeader header = (ChartHeader)obj;
		obj = null;
		ChartBuilder reqBuilder = null;
		try{
			reqBuilder = new ChartBuilder();
		}catch(Exception ex){throw new ErrorMsgException("Client CHAR","ChartBuilder error");}
		reqBuilder.addHost(header.Host);
		reqBuilder.addSEQN(header.SEQN);
		reqBuilder.addLang(header.Lang);
		reqBuilder.addType(header.Type);
		reqBuilder.addSubType(header.SubType);
		reqBuilder.addCustomerNumber(header.CustomerID);
		reqBuilder.addServiceType(header.ServiceType);
		
		reqBuilder.addCode(header.Code);
		reqBuilder.addWidth(header.Width);
		reqBuilder.addHeight(header.Height);
		reqBuilder.addInterval(header.Interval);
		
		String reqXML = reqBuilder.getXMLResult();
		reqBuilder = null;
		String resXML = "";
		try{
			resXML = this.sendMessageToRTQ(reqXML,header.SubType);
			reqXML = null;
		}catch(Exception ex){throw new ErrorMsgException("Client CHAR","sendMessageToRTQ error");}
		ChartParser parser = null;
		try{
			parser = new ChartParser(resXML);
		}catch(Exception ex){throw new ErrorMsgException("Client CHAR","ChartParser error");}
		resXML = null;
		String url = "";
		// parser is non-null here, because a constructor failure has already thrown.
		if(parser != null){
			if(parser.getType().equals("ERROR"))
				throw new ErrorMsgException(parser.getErrorType(),parser.getErrorContent());
			url = parser.getURL();
			parser = null;
		}
		return url;
	}
}
