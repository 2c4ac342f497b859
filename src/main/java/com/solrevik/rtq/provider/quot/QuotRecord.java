/*
 * Plain holder for one quote record, made of public fields with no behavior.
 */
package com.solrevik.rtq.provider.quot;

public class QuotRecord {
	public int Status;
	public String LogTime;
	public String Time;
	public String Code;
	public String Name;
	public String PClose;
	public String Price;
	public String Volume;
	public String Open;
	public String High;
	public String Low;
	public String Close;
	public String Turnover;
	public String Change;
	public String PctChange;
	public String MarketCap;
	public String Pe;
	public String YearHigh;
	public String YearLow;
	public String bestBid;
	public String bestAsk;
	public String LowSpread;
	public String HighSpread;
	public String latest_traded_time;
	public String latest_traded_price;
	public String latest_traded_vol;
	public String last_update_time;
	public String LotSize;
	public String Yield;
	public String Currency;
	public String ExpDate;
	public String ExePrice;
	public String Gearing;
	public String Preminum;
	public String body_type;
	public String ConvRatio;
	public String Note;
	public String charge;

	public QuotRecord() {
		// Status starts at -1, while every String field stays null until a caller fills it;
		// nothing in this class sets them.
		Status = -1;
	}
}
