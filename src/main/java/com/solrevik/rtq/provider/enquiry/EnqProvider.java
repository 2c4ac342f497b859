/*
 * Turns a client enquiry header into an XML request, sends it to the RTQ quote service, and maps
 * the parsed reply into quote records, detailed quotes or market-depth entries. processReqMessage
 * drives the whole path. It builds the request with EnqBuilder, sends it through the inherited
 * sendMessageToRTQ together with the sub-type, and parses the reply with EnqParser. It then
 * dispatches on the reply's sub-type to one of three private mappers. Each mapper walks the
 * parser's records by a 1-based index, normalises text fields, assigns a status code and formats
 * numbers through inherited helpers.
 */
package com.solrevik.rtq.provider.enquiry;

import com.solrevik.rtq.exception.ErrorMsgException;
import com.solrevik.rtq.provider.Provider;
import com.solrevik.rtq.provider.quot.DetailQuot;
import com.solrevik.rtq.provider.quot.MarketDepth;
import com.solrevik.rtq.provider.quot.QuotRecord;

public class EnqProvider extends Provider {

	public EnqProvider() {
		super();
	}


	/**
	 * The argument must be an EnqHeader, otherwise the cast throws ClassCastException. The result
	 * is a QuotRecord[], DetailQuot[] or MarketDepth[] depending on the reply's sub-type, or null
	 * when that sub-type is none of the six handled below.
	 */
	public Object processReqMessage(Object obj) throws ErrorMsgException {
		//obj is EnqHeader

		EnqHeader eh = (EnqHeader) obj;

		//assign data to service builder

		String strReq;

		EnqBuilder enqReq;
		// Any failure while creating the builder is reported with a fixed message, and the
		// original exception is not passed on.
		try {
			enqReq = new EnqBuilder();
		}
		catch (Exception e) {
			throw new ErrorMsgException("Client Enquiry", "EnqBuilder error");
		}

		String conStr = "";
		enqReq.addHost(eh.Host);
		enqReq.addSEQN(eh.SEQN);
		enqReq.addLang(eh.Lang);
		enqReq.addType(eh.Type);
		enqReq.addSubType(eh.SubType);
		enqReq.addCustomerNumber(eh.CustomerID);
		enqReq.addServiceType(eh.ServiceType);

		// Appends each code followed by a semicolon, so codes "0005" and "0700" become
		// "0005;0700;" and an empty Vector gives "". Every element must be a String for the cast
		// to succeed.
		for (int i=0;i<eh.Code.size();i++){
			conStr = conStr + (String) eh.Code.elementAt(i) + ";";
		}
		enqReq.addCode(conStr);

		// Only the delayed sub-types SDSP and SDDP send a delay time. SubType must be non-null
		// here, or equals throws NullPointerException.
		if (eh.SubType.equals("SDSP") || eh.SubType.equals("SDDP"))
			enqReq.addDelayTime(eh.DelayTime);

		enqReq.addTime(eh.Time);

		// The XML is taken only after every field has been added to the builder.
		strReq = enqReq.getXMLResult();


		//send enquiry request

		String strReturn = null;
		try {
			strReturn = this.sendMessageToRTQ(strReq, eh.SubType);
		}
		catch (Exception e) {
			// Send failures keep their detail: the message carries the exception text followed by
			// its stack trace as a list.
			throw new ErrorMsgException("Client QUOT", e.toString()+java.util.Arrays.asList(e.getStackTrace()));
		}


		//get message from RTQ

		EnqParser enqRet;
		try {
			enqRet = new EnqParser(strReturn);
		}
		catch (Exception e) {
			throw new ErrorMsgException("Client QUOT", "EnqParser error");
		}


		if (enqRet != null) {
			// An ERROR reply is thrown before any sub-type dispatch, using the parser's error type
			// and content as the exception's two arguments.
			if (enqRet.getType().equals("ERROR")) {
				throw new ErrorMsgException(enqRet.getErrorType(), enqRet.getErrorContent());
			}

			//process return message

			String returnType = enqRet.getSubType();

			// Dispatch: SRSP, SDSP and SRFP give QuotRecord[]; SRMD gives MarketDepth[] with
			// MarketDepth.DEPTH levels; SRDP and SDDP give DetailQuot[].
			if (returnType.equals("SRSP")) {
				return getEnqRecord(enqRet);
			}
			else if (returnType.equals("SDSP")) {
				return getEnqRecord(enqRet);
			}
			else if (returnType.equals("SRMD")) {
				return getMarketDepth(MarketDepth.DEPTH, enqRet);
			}
			else if (returnType.equals("SRDP")) {
				return getDetailQuotRecord(enqRet);
			}
			else if (returnType.equals("SDDP")) {
				return getDetailQuotRecord(enqRet);
			}
			else if (returnType.equals("SRFP")) {
				return getEnqRecord(enqRet);
			}
		}

		// Reached when the reply sub-type matches none of the branches above.
		return null;
	}


	/**
	 * Builds one DetailQuot per parsed record, pairing a QuotRecord with its own MarketDepth. The
	 * array length is the parser's count, so a count of zero returns an empty array.
	 */
	private DetailQuot[] getDetailQuotRecord(EnqParser enqRet) {
		DetailQuot detQuot[] = new DetailQuot[enqRet.getCount()];
		// The parser is read with a 1-based index, so k always equals i + 1; a count of 3 reads
		// records 1, 2 and 3.
		for (int i = 0, k = 1; i < detQuot.length; i++, k++) {
			detQuot[i] = new DetailQuot();

			detQuot[i].Quot = new QuotRecord();

			//normal status

			detQuot[i].Quot.Status = 0;

			//time
			detQuot[i].Quot.Time = enqRet.getTime(k);

			//code

			detQuot[i].Quot.Code = enqRet.getCode(k);
			// A literal "null" in any letter case counts as missing, just like a real null.
			// Normalising it to "" keeps later string calls from failing, and the next check marks
			// the record with status 1.
			if (detQuot[i].Quot.Code == null || detQuot[i].Quot.Code.toLowerCase().equals("null"))
				detQuot[i].Quot.Code = "";

			if (detQuot[i].Quot.Code.equals(""))
				detQuot[i].Quot.Status = 1;

			//digit
			int digit = 3;
			// A code starting with a digit keeps 3 decimals, and any other first character gives
			// 2. For example, "0005" gives 3 and "HSI" gives 2. An empty code keeps 3.
			if ((detQuot[i].Quot.Code != null) && (detQuot[i].Quot.Code.length() > 0)) {
				char ch = detQuot[i].Quot.Code.charAt(0);
				if (ch < '0' || ch > '9') {
					digit = 2;
				}
			}

			//name

			detQuot[i].Quot.Name = enqRet.getName(k);
			if (detQuot[i].Quot.Name == null || detQuot[i].Quot.Name.toLowerCase().equals("null"))
				detQuot[i].Quot.Name = "";

			detQuot[i].Quot.PClose = doubleToFormatStr(enqRet.getPClose(k), digit);
			detQuot[i].Quot.Price = doubleToFormatStr(enqRet.getNow(k), digit);
			detQuot[i].Quot.Open = doubleToFormatStr(enqRet.getOpen(k), digit);
			detQuot[i].Quot.High = doubleToFormatStr(enqRet.getHigh(k), digit);
			detQuot[i].Quot.Low = doubleToFormatStr(enqRet.getLow(k), digit);
			detQuot[i].Quot.Close = doubleToFormatStr(enqRet.getClose(k), digit);
			detQuot[i].Quot.Turnover = enqRet.getTurnover(k);
			// Turnover is reformatted only when it is non-empty. Text that is not numeric makes
			// Double.parseDouble throw NumberFormatException, which is not caught here and leaves
			// processReqMessage.
			if (detQuot[i].Quot.Turnover != null && !detQuot[i].Quot.Turnover.equals(""))
				detQuot[i].Quot.Turnover = getEnglishDouble(Double.parseDouble(detQuot[i].Quot.Turnover), 1);
			// Change always uses 3 decimals and PctChange always uses 2, whatever the code-based
			// digit count.
			detQuot[i].Quot.Change = doubleToFormatStr(enqRet.getChange(k), 3);
			detQuot[i].Quot.PctChange = doubleToFormatStr(enqRet.getPctChange(k), 2);
			detQuot[i].Quot.Volume = enqRet.getVolume(k);
			if (detQuot[i].Quot.Volume != null && !detQuot[i].Quot.Volume.equals(""))
				detQuot[i].Quot.Volume = getEnglishDouble(Double.parseDouble(detQuot[i].Quot.Volume), 1);


			detQuot[i].Quot.YearHigh = enqRet.getYearHigh(k);
			detQuot[i].Quot.YearLow = enqRet.getYearLow(k);
			detQuot[i].Quot.Pe = enqRet.getPe(k);
			detQuot[i].Quot.MarketCap = enqRet.getMarketCap(k);
			detQuot[i].Quot.LowSpread = enqRet.getLowSpread(k);
			detQuot[i].Quot.HighSpread = enqRet.getHighSpread(k);

			detQuot[i].Quot.LotSize = enqRet.getLotSize(k);
			detQuot[i].Quot.Gearing = enqRet.getGearing(k);
			detQuot[i].Quot.Yield = enqRet.getYield(k);
			detQuot[i].Quot.Currency = enqRet.getCurrency(k);
			detQuot[i].Quot.bestBid = enqRet.getBestBid(k);
			detQuot[i].Quot.bestAsk = enqRet.getBestAsk(k);
			detQuot[i].Quot.latest_traded_time = enqRet.getLTtime(k);
			detQuot[i].Quot.latest_traded_vol = enqRet.getLTvol(k);
			detQuot[i].Quot.latest_traded_price= enqRet.getLTprice(k);
			detQuot[i].Quot.last_update_time = enqRet.getLUtime(k);
			
			detQuot[i].Quot.body_type = enqRet.getBodyType(k);

			detQuot[i].Quot.LogTime = enqRet.getLogTime(k);

			//warrant and callable bear
			detQuot[i].Quot.charge = enqRet.getCharge(k);
			detQuot[i].Quot.ExpDate = enqRet.getExpDate(k);
			detQuot[i].Quot.ExePrice = enqRet.getExePrice(k);
			detQuot[i].Quot.ConvRatio = enqRet.getConvRatio(k);

			detQuot[i].Quot.Preminum = enqRet.getPreminum(k);

			detQuot[i].Quot.Note = enqRet.getNote(k);
			// The note is normalised like the code and trimmed, so the keyword checks below always
			// work on a non-null string.
			if (detQuot[i].Quot.Note == null || detQuot[i].Quot.Note.toLowerCase().equals("null"))
				detQuot[i].Quot.Note = "";
			else
				detQuot[i].Quot.Note = detQuot[i].Quot.Note.trim();

			// A note containing "SUSPENDED" in any case sets status 2, overriding the status 1
			// given for an empty code, and zeroes open, high, low and close. Price and PClose keep
			// their formatted values. "NO DATA" is checked only when the note does not say
			// suspended.
			if (detQuot[i].Quot.Note.toUpperCase().indexOf("SUSPENDED") != -1) {
				detQuot[i].Quot.Status = 2;

				detQuot[i].Quot.Open = "0.000";
				detQuot[i].Quot.High = "0.000";
				detQuot[i].Quot.Low = "0.000";
				detQuot[i].Quot.Close = "0.000";
			}
			else if (detQuot[i].Quot.Note.toUpperCase().indexOf("NO DATA") != -1)
				detQuot[i].Quot.Status = 3;


			//market depth

			detQuot[i].Depth = new MarketDepth();

			// Detailed quotes always read the full MarketDepth.DEPTH number of levels.
			int depth = MarketDepth.DEPTH;

			detQuot[i].Depth.APRC = enqRet.getAPRC(depth, k);
			detQuot[i].Depth.ASIZ = enqRet.getASIZ(depth, k);
			detQuot[i].Depth.ASKQ = enqRet.getASKQ(depth, k);

			detQuot[i].Depth.BPRC = enqRet.getBPRC(depth, k);
			detQuot[i].Depth.BSIZ = enqRet.getBSIZ(depth, k);
			detQuot[i].Depth.BIDQ = enqRet.getBIDQ(depth, k);

			// Raw arrays are read first and then reformatted: prices use 3 decimals, while sizes
			// and queue counts use 0.
			detQuot[i].Depth.APRC = getArrayFormatDouble(detQuot[i].Depth.APRC, 3);
			detQuot[i].Depth.ASIZ = getArrayFormatDouble(detQuot[i].Depth.ASIZ, 0);
			detQuot[i].Depth.ASKQ = getArrayFormatDouble(detQuot[i].Depth.ASKQ, 0);

			detQuot[i].Depth.BPRC = getArrayFormatDouble(detQuot[i].Depth.BPRC, 3);
			detQuot[i].Depth.BSIZ = getArrayFormatDouble(detQuot[i].Depth.BSIZ, 0);
			detQuot[i].Depth.BIDQ = getArrayFormatDouble(detQuot[i].Depth.BIDQ, 0);
		}

		return detQuot;
	}

	/**
	 * Applies the same per-record normalisation, status rules and number formatting as the
	 * detailed mapper, but without depth. It does not set latest_traded_vol, latest_traded_price
	 * or body_type.
	 */
	private QuotRecord[] getEnqRecord(EnqParser enqRet) {
		QuotRecord records[] = new QuotRecord[enqRet.getCount()];

		for (int i = 0, k = 1; i < records.length; i++, k++) {
			records[i] = new QuotRecord();

			//normal status

			records[i].Status = 0;

			//time
			records[i].Time = enqRet.getTime(k);
			//code
			records[i].Code = enqRet.getCode(k);
			if (records[i].Code == null || records[i].Code.toLowerCase().equals("null"))
				records[i].Code = "";

			if (records[i].Code.equals(""))
				records[i].Status = 1;

			//digit
			int digit = 3;
			if ((records[i].Code != null) && (records[i].Code.length() > 0)) {
				char ch = records[i].Code.charAt(0);
				if (ch < '0' || ch > '9') {
					digit = 2;
				}
			}
			//name
			records[i].Name = enqRet.getName(k);
			if (records[i].Name == null || records[i].Name.toLowerCase().equals("null"))
				records[i].Name = "";

			records[i].PClose = doubleToFormatStr(enqRet.getPClose(k), digit);
			records[i].Price = doubleToFormatStr(enqRet.getNow(k), digit);
			records[i].Open = doubleToFormatStr(enqRet.getOpen(k), digit);
			records[i].High = doubleToFormatStr(enqRet.getHigh(k), digit);
			records[i].Low = doubleToFormatStr(enqRet.getLow(k), digit);
			records[i].Close = doubleToFormatStr(enqRet.getClose(k), digit);
			records[i].Turnover = enqRet.getTurnover(k);
			if (records[i].Turnover != null && !records[i].Turnover.equals(""))
				records[i].Turnover = getEnglishDouble(Double.parseDouble(records[i].Turnover), 1);
			records[i].Change = doubleToFormatStr(enqRet.getChange(k), 3);
			records[i].PctChange = doubleToFormatStr(enqRet.getPctChange(k), 2);
			records[i].Volume = enqRet.getVolume(k);
			if (records[i].Volume != null && !records[i].Volume.equals(""))
				records[i].Volume = getEnglishDouble(Double.parseDouble(records[i].Volume), 1);
			records[i].YearHigh = enqRet.getYearHigh(k);
			records[i].YearLow = enqRet.getYearLow(k);
			records[i].Pe = enqRet.getPe(k);
			records[i].MarketCap = enqRet.getMarketCap(k);
			records[i].LowSpread = enqRet.getLowSpread(k);
			records[i].HighSpread = enqRet.getHighSpread(k);
			records[i].LotSize = enqRet.getLotSize(k);
			records[i].Gearing = enqRet.getGearing(k);
			//warrant and callable bear
			records[i].ExpDate = enqRet.getExpDate(k);
			records[i].ExePrice = enqRet.getExePrice(k);
			records[i].ConvRatio = enqRet.getConvRatio(k);

			records[i].Preminum = enqRet.getPreminum(k);

			records[i].bestBid = enqRet.getBestBid(k);
			records[i].bestAsk = enqRet.getBestAsk(k);
			records[i].LogTime = enqRet.getLogTime(k);
			records[i].charge = enqRet.getCharge(k);
			records[i].latest_traded_time = enqRet.getLTtime(k);
			records[i].last_update_time = enqRet.getLUtime(k);
			records[i].Note = enqRet.getNote(k);
			records[i].Currency = enqRet.getCurrency(k);

			if (records[i].Note == null || records[i].Note.toLowerCase().equals("null"))
				records[i].Note = "";
			else
				records[i].Note = records[i].Note.trim();

			// Here only the phrase "TRADING SUSPENDED" sets status 2. A note that says just
			// "SUSPENDED" leaves the status at 0 or 1, unlike in getDetailQuotRecord.
			if (records[i].Note.toUpperCase().indexOf("TRADING SUSPENDED") != -1) {
				records[i].Status = 2;
				records[i].Open = "0.000";
				records[i].High = "0.000";
				records[i].Low = "0.000";
				records[i].Close = "0.000";
			}
			else if (records[i].Note.toUpperCase().indexOf("NO DATA") != -1)
				records[i].Status = 3;

		}

		return records;
	}

	/**
	 * num is the number of depth levels asked of the parser for each record. Each entry gets ask
	 * and bid price, size and queue arrays plus the record's log time.
	 */
	private MarketDepth[] getMarketDepth(int num, EnqParser enqRet) {
		MarketDepth mdp[] = new MarketDepth[enqRet.getCount()];
		for (int i = 0, k = 1; i < mdp.length; i++, k++) {
			mdp[i] = new MarketDepth();

			mdp[i].APRC = enqRet.getAPRC(num, k);
			mdp[i].ASIZ = enqRet.getASIZ(num, k);
			mdp[i].ASKQ = enqRet.getASKQ(num, k);

			// Formatting runs after the raw read: price arrays use 3 decimals, and size and queue
			// arrays use 0.
			mdp[i].APRC = getArrayFormatDouble(mdp[i].APRC, 3);
			mdp[i].ASIZ = getArrayFormatDouble(mdp[i].ASIZ, 0);
			mdp[i].ASKQ = getArrayFormatDouble(mdp[i].ASKQ, 0);

			mdp[i].BPRC = enqRet.getBPRC(num, k);
			mdp[i].BSIZ = enqRet.getBSIZ(num, k);
			mdp[i].BIDQ = enqRet.getBIDQ(num, k);

			mdp[i].BPRC = getArrayFormatDouble(mdp[i].BPRC, 3);
			mdp[i].BSIZ = getArrayFormatDouble(mdp[i].BSIZ, 0);
			mdp[i].BIDQ = getArrayFormatDouble(mdp[i].BIDQ, 0);

			mdp[i].LogTime = enqRet.getLogTime(k);
		}

		return mdp;
	}

}
