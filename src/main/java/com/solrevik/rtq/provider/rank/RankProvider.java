/*
 * Sends a rank request and returns the reply as an array of Vectors, one per ranked item. Header
 * fields and the joined codes go into a RankBuilder, the XML is sent for the request's SubType,
 * and a reply whose META TYPE is ERROR is rethrown with its error type and content. Each failing
 * step becomes an ErrorMsgException.
 */
package com.solrevik.rtq.provider.rank;

import com.solrevik.rtq.exception.ErrorMsgException;
import com.solrevik.rtq.net.ParseCode;
import com.solrevik.rtq.provider.Provider;

import java.util.Vector;

public class RankProvider extends Provider {

	public Object processReqMessage(Object o) throws ErrorMsgException {
		RankHeader rh = (RankHeader) o;
		Object ob = null;
		RankBuilder rb;
		try {
			rb = new RankBuilder();
		} catch (Exception e) {
			throw new ErrorMsgException("Client Rank", "RankBuilder error");
		}
		rb.addHost(rh.Host);
		rb.addSEQN(rh.SEQN);
		rb.addLang(rh.Lang);
		rb.addType(rh.Type);
		rb.addSubType(rh.SubType);
		rb.addCustomerNumber(rh.CustomerID);
		rb.addServiceType(rh.ServiceType);
		
		String codestr="";
		for(int i=0;i<rh.Code.size();i++){
			// Each code is followed by ';', so codes A and B give "A;B;" and an empty list gives
			// an empty string; an element that is not a String throws ClassCastException.
			codestr=codestr+(String)rh.Code.elementAt(i)+";";
		}
		rb.addCode(codestr);
		
		String msg = rb.getXMLResult();
		String res = null;
		try {
			res = sendMessageToRTQ(msg, rh.SubType);
		} catch (Exception e1) {
			throw new ErrorMsgException("Client Rank",
					"sendMessageToRTQ error");
		}
		RankParser rp = null;
		try {
			rp = new RankParser(res);
		} catch (Exception e) {
			throw new ErrorMsgException("Client Rank","RankParser error");
		}
		if (rp != null) {
			if (rp.getType().equals(RankConstant.TAG_ERROR)) {
				throw new ErrorMsgException(rp.getErrorType(), rp
						.getErrorContent());
			} else {
				ob=getRankRecord(rp);
			}
		}
		return ob;
	}

	private Vector[] getRankRecord(RankParser rp) {
		int count=Integer.parseInt(rp.getCount());
		
		Vector[] records=new Vector[count];
		// j runs one ahead of i, so child 0 of RANK is skipped: COUNT 2 reads children 1 and 2,
		// and each code string goes to ParseCode.DecodePacket with ';' to fill records[i].
		for (int i=0,j=1;i<count;i++,j++){
			records[i]=new Vector();
			ParseCode.DecodePacket(";", rp.getCode(j), records[i]);
		}
		return records;
	}
}
