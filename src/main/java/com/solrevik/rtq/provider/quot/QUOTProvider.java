/*
 * Runs one quote request to the server and converts the reply into typed records.
 * processReqMessage builds the request from a QuotHeader and sends it with sendMessageToRTQ. It
 * then picks a converter by the subtype the response reports: getQuotRecord, getMarketDepth or
 * getDetailQuotRecord. Each converter walks the parser's records by a 1-based index and formats
 * numbers through the inherited doubleToFormatStr and getArrayFormatDouble. The caller receives an
 * Object and must cast it to the array type matching that subtype.
 */
package com.solrevik.rtq.provider.quot;

import com.solrevik.rtq.exception.ErrorMsgException;
import com.solrevik.rtq.provider.Provider;

public class QUOTProvider extends Provider {

	public QUOTProvider()
	{
		super();
	}

	/**
	 * Returns QuotRecord[], MarketDepth[] or DetailQuot[] depending on the response subtype, or
	 * null for any other subtype; failures to build, send or parse become ErrorMsgException.
	 */
	public Object processReqMessage(Object myReqHead) throws ErrorMsgException{
		// A myReqHead that is not a QuotHeader throws ClassCastException here, before any request
		// is built.
		QuotHeader header = (QuotHeader)myReqHead;

		QuotBuilder builder = null;

		try
		{
			builder = new QuotBuilder();
		}catch(Exception e){
			throw new ErrorMsgException("Client QUOT", "QuotBuilder error");
		}

		builder.addHost(header.Host);
		builder.addSEQN(header.SEQN);
		builder.addLang(header.Lang);
		builder.addType(header.Type);
		builder.addSubType(header.SubType);
		builder.addCustomerNumber(header.CustomerID);
		builder.addServiceType(header.ServiceType);

		// Joins the codes with a ';' after each one, so ["0001", "0005"] gives "0001;0005;", and
		// an empty Vector sends an empty string.
		String temp = "";
		for(int i=0;i<header.Code.size();i++)
		{
			temp += (String)header.Code.elementAt(i) + ";";
		}

		builder.addCode(temp);

		// Only the SDSP and SDDP request subtypes carry a delay value.
		if(header.SubType.equals(QuotConstant.TAG_QUOT_SDSP) || header.SubType.equals(QuotConstant.TAG_QUOT_SDDP))
		{
			builder.addDelayTime(header.DelayTime);
		}

		String message = builder.getXMLResult();

		builder = null;

		String respXML = null;

		try
		{
			respXML = sendMessageToRTQ(message, header.SubType);
		}catch(Exception e){
			// Unlike the other failures, this one keeps the cause, appending the exception text
			// and its stack frames to the message.
			throw new ErrorMsgException("Client QUOT", e.toString()+java.util.Arrays.asList(e.getStackTrace()));
		}

		QuotParser parser = null;

		try
		{
			parser = new QuotParser(respXML);
		}catch(Exception e){
			throw new ErrorMsgException("Client QUOT", "QuotParser error");
		}

		if(parser != null)
		{
			if(parser.getType().equals("ERROR"))
			{
				throw new ErrorMsgException(parser.getErrorType(),parser.getErrorContent());
			}

			// Dispatch uses the subtype from the response, not header.SubType, so the result type
			// follows what the server returned.
			String returnType = parser.getSubType();

			if(returnType.equals(QuotConstant.TAG_QUOT_SRSP))
			{
				return getQuotRecord(parser);
			}else if (returnType.equals(QuotConstant.TAG_QUOT_SDSP))
			{
				return getQuotRecord(parser);
			}else if(returnType.equals(QuotConstant.TAG_QUOT_SRMD))
			{
				return getMarketDepth(MarketDepth.DEPTH, parser);
			}else if(returnType.equals(QuotConstant.TAG_QUOT_SRDP))
			{
				return getDetailQuotRecord(parser);
			}else if(returnType.equals(QuotConstant.TAG_QUOT_SDDP))
			{
				return getDetailQuotRecord(parser);
			}else if(returnType.equals(QuotConstant.TAG_QUOT_SRFP))
			{
				return getQuotRecord(parser);
			}
		}

		// Reached for any response subtype not listed above.
		return null;
	}

	/**
	 * Builds one DetailQuot per record, filling the quote part by the same rules as getQuotRecord
	 * plus Yield, latest traded volume and body type, and the depth part as getMarketDepth does.
	 */
	private DetailQuot[] getDetailQuotRecord(QuotParser parser)
	{
		// Length comes from parser.getCount(), so a count of zero yields an empty array rather
		// than null.
		DetailQuot[] records = new DetailQuot[parser.getCount()];

		// i indexes the output from 0 while j is the parser's record number from 1; both advance
		// together, so parser record j lands in slot j-1.
		for(int i=0,j=1;i<records.length;i++,j++)
		{
			records[i] = new DetailQuot();
			// Replaces the QuotRecord the DetailQuot constructor already created.
			records[i].Quot = new QuotRecord();
			// status: 0 normal, 1 not existent, 2 suspended, 3 no data
			records[i].Quot.Status = 0;

			records[i].Quot.Time = parser.getTime(j);
			records[i].Quot.Code = parser.getCode(j);

			if(records[i].Quot.Code==null||records[i].Quot.Code.toLowerCase().equals("null")) records[i].Quot.Code = "";

			// Status 1 can still be overwritten by the note checks below; an empty code whose note
			// says NO DATA ends with status 3.
			if(records[i].Quot.Code.equals(""))
			{
				records[i].Quot.Status = 1;
			}

			// codes not starting with a digit use two decimals
			int digit = 3;

			// An empty code skips this check and keeps three decimals.
			if(records[i].Quot.Code!=null && records[i].Quot.Code.length()>0)
			{
				char c = records[i].Quot.Code.charAt(0);
				if(c<'0' || c>'9')
				{
					digit = 2;
				}
			}

			records[i].Quot.Name = parser.getName(j);
			if(records[i].Quot.Name==null||records[i].Quot.Name.toLowerCase().equals("null")) records[i].Quot.Name = "";
			// Prices use digit decimals, while Change below is always formatted to 3 decimals and
			// PctChange to 2, whatever the code.
			records[i].Quot.PClose = doubleToFormatStr(parser.getPClose(j), digit);
			records[i].Quot.Price = doubleToFormatStr(parser.getNow(j), digit);
			records[i].Quot.Open = doubleToFormatStr(parser.getOpen(j), digit);
			records[i].Quot.High = doubleToFormatStr(parser.getHigh(j), digit);
			records[i].Quot.Low = doubleToFormatStr(parser.getLow(j), digit);
			records[i].Quot.Close = doubleToFormatStr(parser.getClose(j), digit);

			records[i].Quot.Turnover = parser.getTurnover(j);
			// Only non-empty values are parsed; text that Double.parseDouble cannot read throws
			// NumberFormatException, which nothing in this class catches.
			if ((records[i].Quot.Turnover != null)&& (!records[i].Quot.Turnover.equals(""))){
				records[i].Quot.Turnover = this.getEnglishDouble(Double.parseDouble(records[i].Quot.Turnover),1);
			}
			records[i].Quot.Change = doubleToFormatStr(parser.getChange(j), 3);
			records[i].Quot.PctChange = doubleToFormatStr(parser.getPctChange(j), 2);
			records[i].Quot.Volume = parser.getVolume(j);
			if ((records[i].Quot.Volume != null)&& (!records[i].Quot.Volume.equals(""))){
				records[i].Quot.Volume = this.getEnglishDouble(Double.parseDouble(records[i].Quot.Volume),1);
			}
			records[i].Quot.YearHigh = parser.getYearHigh(j);
			records[i].Quot.YearLow = parser.getYearLow(j);
			records[i].Quot.Pe = parser.getPe(j);
			records[i].Quot.MarketCap = parser.getMarketCap(j);

			records[i].Quot.LowSpread = parser.getLowSpread(j);
			records[i].Quot.HighSpread = parser.getHighSpread(j);
			records[i].Quot.LotSize = parser.getLotSize(j);
			records[i].Quot.Gearing = parser.getGearing(j);
			records[i].Quot.Yield = parser.getYield(j);

			records[i].Quot.Currency = parser.getCurrency(j);

			records[i].Quot.bestBid = parser.getBestBid(j);
			records[i].Quot.bestAsk = parser.getBestAsk(j);

			records[i].Quot.latest_traded_time = parser.getLTtime(j);
			records[i].Quot.latest_traded_vol = parser.getLTvol(j);
			records[i].Quot.latest_traded_price = parser.getLTprice(j);
			records[i].Quot.last_update_time = parser.getLUtime(j);
			records[i].Quot.body_type = parser.getBodyType(j);

			records[i].Quot.LogTime = parser.getLogTime(j);

			records[i].Quot.ExpDate = parser.getExpDate(j);
			records[i].Quot.ExePrice = parser.getExePrice(j);
			records[i].Quot.ConvRatio = parser.getConvRatio(j);
			records[i].Quot.Preminum = parser.getPreminum(j);
			records[i].Quot.Note = parser.getNote(j);
			// Note is turned into a trimmed non-null string so the status checks below can call
			// toUpperCase on it.
			if (records[i].Quot.Note==null||records[i].Quot.Note.toLowerCase().equals("null"))
			{
				records[i].Quot.Note = "";
			}
			else
			{
				records[i].Quot.Note = records[i].Quot.Note.trim();
			}

			// Here any note containing SUSPENDED sets status 2, and the else-if means it takes
			// precedence over NO DATA. Open, high, low and close become fixed "0.000" strings that
			// bypass doubleToFormatStr, while Price and PClose keep their formatted values.
			if(records[i].Quot.Note.toUpperCase().indexOf("SUSPENDED")!=-1)
			{
				records[i].Quot.Status = 2;
				records[i].Quot.Open = "0.000";
				records[i].Quot.High = "0.000";
				records[i].Quot.Low = "0.000";
				records[i].Quot.Close = "0.000";
			}

			else if(records[i].Quot.Note.toUpperCase().indexOf("NO DATA")!=-1)
			{
				records[i].Quot.Status = 3;
			}

			int depth = MarketDepth.DEPTH;

			// Replaces the constructor's MarketDepth; its arrays are then swapped for what the
			// parser returns for DEPTH levels.
			records[i].Depth = new MarketDepth();

			records[i].Depth.APRC = parser.getAPRC(depth,j);
			records[i].Depth.ASIZ = parser.getASIZ(depth,j);
			records[i].Depth.ASKQ = parser.getASKQ(depth,j);
			records[i].Depth.BPRC = parser.getBPRC(depth,j);
			records[i].Depth.BSIZ = parser.getBSIZ(depth,j);
			records[i].Depth.BIDQ = parser.getBIDQ(depth,j);

			// APRC and BPRC are reformatted to three decimals, and the size and queue arrays to
			// none.
			records[i].Depth.APRC = getArrayFormatDouble(records[i].Depth.APRC,3);
			records[i].Depth.ASIZ = getArrayFormatDouble(records[i].Depth.ASIZ,0);
			records[i].Depth.ASKQ = getArrayFormatDouble(records[i].Depth.ASKQ,0);
			records[i].Depth.BPRC = getArrayFormatDouble(records[i].Depth.BPRC,3);
			records[i].Depth.BSIZ = getArrayFormatDouble(records[i].Depth.BSIZ,0);
			records[i].Depth.BIDQ = getArrayFormatDouble(records[i].Depth.BIDQ,0);
		}

		return records;
	}


	/**
	 * Builds one QuotRecord per response record with the same code, name, price and status rules
	 * as getDetailQuotRecord, but without Yield, latest traded volume, body type or depth.
	 */
	private QuotRecord[] getQuotRecord(QuotParser parser)
	{
		QuotRecord[] records = new QuotRecord[parser.getCount()];



		for(int i=0,j=1;i<records.length;i++,j++)
		{
			records[i] = new QuotRecord();
			// status: 0 normal, 1 not existent, 2 suspended, 3 no data
			records[i].Status = 0;

			records[i].Time = parser.getTime(j);
			records[i].Code = parser.getCode(j);

			if (records[i].Code==null||records[i].Code.toLowerCase().equals("null")){
				records[i].Code = "";
			}

			if(records[i].Code.equals(""))
			{
				records[i].Status = 1;
			}

			// codes not starting with a digit use two decimals
			int digit = 3;

			if(records[i].Code!=null && records[i].Code.length()>0)
			{
				char c = records[i].Code.charAt(0);
				if(c<'0' || c>'9')
				{
					digit = 2;
				}
			}

			records[i].Name = parser.getName(j);
			if(records[i].Name==null||records[i].Name.toLowerCase().equals("null")) records[i].Name = "";
			records[i].PClose = doubleToFormatStr(parser.getPClose(j), digit);
			records[i].Price = doubleToFormatStr(parser.getNow(j), digit);
			records[i].Open = doubleToFormatStr(parser.getOpen(j), digit);
			records[i].High = doubleToFormatStr(parser.getHigh(j), digit);
			records[i].Low = doubleToFormatStr(parser.getLow(j), digit);
			records[i].Close = doubleToFormatStr(parser.getClose(j), digit);

			records[i].Turnover = parser.getTurnover(j);
			if ((records[i].Turnover != null)&& (!records[i].Turnover.equals(""))){
				records[i].Turnover = this.getEnglishDouble(Double.parseDouble(records[i].Turnover),1);
			}
			records[i].Change = doubleToFormatStr(parser.getChange(j), 3);
			records[i].PctChange = doubleToFormatStr(parser.getPctChange(j), 2);
			records[i].Volume = parser.getVolume(j);
			if ((records[i].Volume != null)&& (!records[i].Volume.equals(""))){
				records[i].Volume = this.getEnglishDouble(Double.parseDouble(records[i].Volume),1);
			}
			records[i].YearHigh = parser.getYearHigh(j);
			records[i].YearLow = parser.getYearLow(j);
			records[i].Pe = parser.getPe(j);
			records[i].MarketCap = parser.getMarketCap(j);

			records[i].LowSpread = parser.getLowSpread(j);
			records[i].HighSpread = parser.getHighSpread(j);
			records[i].LotSize = parser.getLotSize(j);
			records[i].Gearing = parser.getGearing(j);
			records[i].ExpDate = parser.getExpDate(j);
			records[i].ExePrice = parser.getExePrice(j);
			records[i].ConvRatio = parser.getConvRatio(j);
			records[i].Preminum = parser.getPreminum(j);

			records[i].bestBid = parser.getBestBid(j);
			records[i].bestAsk = parser.getBestAsk(j);
			records[i].LogTime = parser.getLogTime(j);

			records[i].latest_traded_time = parser.getLTtime(j);
			records[i].last_update_time = parser.getLUtime(j);
			records[i].latest_traded_price = parser.getLTprice(j);

			records[i].Note = parser.getNote(j);
			records[i].Currency = parser.getCurrency(j);

			if (records[i].Note==null||records[i].Note.toLowerCase().equals("null"))
			{
				records[i].Note = "";
			}
			else
			{
				records[i].Note = records[i].Note.trim();
			}
			// Only the phrase TRADING SUSPENDED sets status 2 here, so a note saying just
			// SUSPENDED leaves the status as set above, unlike in getDetailQuotRecord.
			if(records[i].Note.toUpperCase().indexOf("TRADING SUSPENDED")!=-1)
			{
				records[i].Status = 2;
				records[i].Open = "0.000";
				records[i].High = "0.000";
				records[i].Low = "0.000";
				records[i].Close = "0.000";
			}

			else if(records[i].Note.toUpperCase().indexOf("NO DATA")!=-1)
			{
				records[i].Status = 3;
			}
		}

		return records;
	}

	/**
	 * Builds one MarketDepth per response record, asking the parser for num levels of each of the
	 * six arrays; processReqMessage passes MarketDepth.DEPTH, which is 5.
	 */
	private MarketDepth[] getMarketDepth(int num,QuotParser parser)
	{
		MarketDepth[] records = new MarketDepth[parser.getCount()];

		for(int i=0,j=1;i<records.length;i++,j++)
		{
			records[i] = new MarketDepth();

			records[i].APRC = parser.getAPRC(num,j);
			records[i].ASIZ = parser.getASIZ(num,j);
			records[i].ASKQ = parser.getASKQ(num,j);
			records[i].BPRC = parser.getBPRC(num,j);
			records[i].BSIZ = parser.getBSIZ(num,j);
			records[i].BIDQ = parser.getBIDQ(num,j);

			records[i].APRC = getArrayFormatDouble(records[i].APRC,3);
			records[i].ASIZ = getArrayFormatDouble(records[i].ASIZ,0);
			records[i].ASKQ = getArrayFormatDouble(records[i].ASKQ,0);
			records[i].BPRC = getArrayFormatDouble(records[i].BPRC,3);
			records[i].BSIZ = getArrayFormatDouble(records[i].BSIZ,0);
			records[i].BIDQ = getArrayFormatDouble(records[i].BIDQ,0);

			// LogTime is copied as returned, without formatting.
			records[i].LogTime = parser.getLogTime(j);

		}

		return records;

	}

}
