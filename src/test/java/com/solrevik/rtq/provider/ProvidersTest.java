/*
 * Exercises each provider end to end against the in-process RTQ stub, whose replies come from its
 * quotes.csv and kline.csv files. The static helpers build one request header per job and return
 * the provider's untyped result, which each test casts to the type its subtype yields; RulesTest
 * reuses these helpers. The stub must be running before any call, hence the class-level start.
 */
package com.solrevik.rtq.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import com.solrevik.rtq.exception.ErrorMsgException;
import com.solrevik.rtq.provider.chart.ChartHeader;
import com.solrevik.rtq.provider.chart.ChartProvider;
import com.solrevik.rtq.provider.enquiry.EnqHeader;
import com.solrevik.rtq.provider.enquiry.EnqProvider;
import com.solrevik.rtq.provider.kdraw.KDrawHeader;
import com.solrevik.rtq.provider.kdraw.KDrawProvider;
import com.solrevik.rtq.provider.quot.DetailQuot;
import com.solrevik.rtq.provider.quot.MarketDepth;
import com.solrevik.rtq.provider.quot.QUOTProvider;
import com.solrevik.rtq.provider.quot.QuotHeader;
import com.solrevik.rtq.provider.quot.QuotRecord;
import com.solrevik.rtq.provider.rank.RankHeader;
import com.solrevik.rtq.provider.rank.RankProvider;

/**
 * One test per job, through the providers against the RTQ stub and its data files.
 */
public class ProvidersTest {

	/**
	 * Runs once before the tests; Stub.start is guarded, so this class and RulesTest share one
	 * server.
	 */
	@BeforeClass
	public static void startStub() throws Exception {
		Stub.start();
	}

	/**
	 * Returns one result per code, in the order given, as the length checks below rely on.
	 */
	static Object quote(String subType, String[] codes) throws ErrorMsgException {
		QuotHeader header = new QuotHeader();
		header.Type = "QUOT";
		header.SubType = subType;
		header.Code.addAll(Arrays.asList(codes));
		return new QUOTProvider().processReqMessage(header);
	}

	static Object chart(String code) throws ErrorMsgException {
		ChartHeader header = new ChartHeader();
		header.Type = "CHAR";
		header.SubType = "CHAR";
		header.Code = code;
		// The stub copies width, height and interval into the chart URL, so chartUrl shows they
		// reach the request.
		header.Width = "300";
		header.Height = "200";
		header.Interval = "1D";
		return new ChartProvider().processReqMessage(header);
	}

	static Object kline(String code, String startTime) throws ErrorMsgException {
		KDrawHeader header = new KDrawHeader();
		header.Type = "KDRAW";
		header.SubType = "KDRAW";
		header.KDrawVariety = code;
		// The stub returns only rows whose date compares, as a string, at or after this start
		// time.
		header.KDrawStartTime = startTime;
		return new KDrawProvider().processReqMessage(header);
	}

	static Object rank(String subType, String[] fields) throws ErrorMsgException {
		RankHeader header = new RankHeader();
		header.Type = "RANK";
		header.SubType = subType;
		// Each entry names a field to rank by; the result holds one list of codes per name.
		header.Code.addAll(Arrays.asList(fields));
		return new RankProvider().processReqMessage(header);
	}

	@Test
	public void quoteSnapshot() throws Exception {
		QuotRecord[] r = (QuotRecord[]) quote("SRSP", new String[] { "0005", "HSI", "9999" });
		assertEquals(3, r.length);
		assertEquals("0005 SOLREVIK BANK 62.100 61.350 0.750 1.22 18.2M 1.1B 0",
				r[0].Code + " " + r[0].Name + " " + r[0].Price + " " + r[0].PClose + " " + r[0].Change
						+ " " + r[0].PctChange + " " + r[0].Volume + " " + r[0].Turnover + " " + r[0].Status);
		assertEquals("HSI 19250.12 19377.46 -61.150 98.8B 0", r[1].Code + " " + r[1].Price + " "
				+ r[1].High + " " + r[1].Change + " " + r[1].Turnover + " " + r[1].Status);
		// 9999 is not in the stub's data, so the stub sends an empty ITEM and the record comes
		// back with an empty code and status 1.
		assertEquals("", r[2].Code);
		assertEquals(1, r[2].Status);
		// a Chinese name in a reply that declares UTF-8
		assertEquals("北風能源", ((QuotRecord[]) quote("SRSP", new String[] { "0883" }))[0].Name);
	}

	@Test
	public void quoteDepth() throws Exception {
		MarketDepth[] d = (MarketDepth[]) quote("SRMD", new String[] { "0005" });
		assertEquals(1, d.length);
		// Five ask levels rise from the best price and five bid levels fall, each paired by
		// position with the arrays after it.
		assertArrayEquals(new String[] { "62.100", "62.150", "62.200", "62.250", "62.300" }, d[0].APRC);
		assertArrayEquals(new String[] { "40000", "88000", "120000", "64000", "32000" }, d[0].ASIZ);
		assertArrayEquals(new String[] { "62.050", "62.000", "61.950", "61.900", "61.850" }, d[0].BPRC);
		assertArrayEquals(new String[] { "6", "11", "9", "5", "2" }, d[0].BIDQ);
		assertEquals("20261216160800", d[0].LogTime);
	}

	@Test
	public void quoteDetail() throws Exception {
		DetailQuot[] d = (DetailQuot[]) quote("SRDP", new String[] { "0700" });
		assertEquals(1, d.length);
		assertEquals("0700 405.600 -6.600 -1.60 9.9M 0", d[0].Quot.Code + " " + d[0].Quot.Price + " "
				+ d[0].Quot.Change + " " + d[0].Quot.PctChange + " " + d[0].Quot.Volume + " " + d[0].Quot.Status);
		assertArrayEquals(new String[] { "405.400", "405.200", "405.000", "404.800", "404.600" }, d[0].Depth.BPRC);
		assertArrayEquals(new String[] { "4", "7", "12", "3", "2" }, d[0].Depth.ASKQ);
	}

	@Test
	public void enquiry() throws Exception {
		EnqHeader header = new EnqHeader();
		header.Type = "ENQUIRY";
		header.Code.add("0005");
		header.SubType = "SRSP";
		// The one header is reused with only SubType changed, and the result type follows it: SRSP
		// gives quotes, SRMD depth, SRDP detail quotes.
		QuotRecord[] r = (QuotRecord[]) new EnqProvider().processReqMessage(header);
		assertEquals("0005 SOLREVIK BANK 62.100 0", r[0].Code + " " + r[0].Name + " " + r[0].Price + " " + r[0].Status);
		header.SubType = "SRMD";
		MarketDepth[] d = (MarketDepth[]) new EnqProvider().processReqMessage(header);
		assertEquals("62.050 52000", d[0].BPRC[0] + " " + d[0].BSIZ[0]);
		header.SubType = "SRDP";
		DetailQuot[] q = (DetailQuot[]) new EnqProvider().processReqMessage(header);
		assertEquals("61.500 62.300 3", q[0].Quot.Open + " " + q[0].Depth.APRC[4] + " " + q[0].Depth.ASKQ[4]);
	}

	@Test
	public void chartUrl() throws Exception {
		assertEquals("chart/0005.png?width=300&height=200&interval=1D", chart("0005"));
	}

	@Test
	public void kLineRows() throws Exception {
		assertEquals("20261215,411,414.6,409.8,412.2,9120000\u001E\u001F20261216,413,414.8,403.2,405.6,9876543",
				kline("0700", "20261215"));
	}

	@Test
	public void rankLists() throws Exception {
		// The stub sorts highest first, keeps ties in file order and counts empty values as 0; its
		// ';'-ended list becomes one Vector of codes per field.
		Vector[] v = (Vector[]) rank("RANK", new String[] { "PCHG", "VOL" });
		assertEquals(2, v.length);
		assertEquals(Arrays.asList(new String[] { "0883", "0005", "0941", "0011", "0388", "HSI", "0700" }), v[0]);
		assertEquals(Arrays.asList(new String[] { "0005", "0941", "0700", "0883", "HSI", "0011", "0388" }), v[1]);
	}

	@Test
	public void serverErrorReachesCaller() throws Exception {
		try {
			// An unknown chart code gets an ERROR reply, whose error type and content form the
			// exception message as "type: content".
			chart("9999");
			fail("no ErrorMsgException");
		} catch (ErrorMsgException e) {
			assertEquals("CHAR: No such code: 9999", e.getMessage());
		}
	}
}
