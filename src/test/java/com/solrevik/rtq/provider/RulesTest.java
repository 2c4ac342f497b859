/*
 * Pins the rules the jobs rest on: suspended-code status, client-side errors, number formatting,
 * packet splitting, the XML encoding declaration and ERROR replies read back. Quote, K-line and
 * rank cases reuse ProvidersTest's helpers against the shared stub; the rest call the classes
 * directly.
 */
package com.solrevik.rtq.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import com.solrevik.rtq.exception.ErrorMsgException;
import com.solrevik.rtq.net.ParseCode;
import com.solrevik.rtq.provider.quot.DetailQuot;
import com.solrevik.rtq.provider.quot.QuotRecord;
import com.solrevik.rtq.xml.METAParser;
import com.solrevik.rtq.xml.XMLBuilder;
import com.solrevik.rtq.xml.XMLException;

/**
 * The rules and error paths that the jobs rest on.
 */
public class RulesTest {

	@BeforeClass
	public static void startStub() throws Exception {
		Stub.start();
	}

	@Test
	public void statusFollowsNote() throws Exception {
		QuotRecord[] r = (QuotRecord[]) ProvidersTest.quote("SRSP", new String[] { "0011", "0941", "0388" });
		// 0011 reads as status 2 with open, high, low and close zeroed while the price stays.
		assertEquals("2 0.000 0.000 0.000 0.000 118.900",
				r[0].Status + " " + r[0].Open + " " + r[0].High + " " + r[0].Low + " " + r[0].Close + " " + r[0].Price);
		// a snapshot needs "TRADING SUSPENDED"; "SUSPENDED AFTER CLOSE" stays normal
		assertEquals("0 72.500", r[1].Status + " " + r[1].Open);
		assertEquals(3, r[2].Status);
		// 0941, normal in a snapshot, reads as status 2 in a detail quote, again with open zeroed.
		DetailQuot[] d = (DetailQuot[]) ProvidersTest.quote("SRDP", new String[] { "0941" });
		assertEquals("2 0.000 73.050", d[0].Quot.Status + " " + d[0].Quot.Open + " " + d[0].Quot.Price);
	}

	@Test
	public void emptyKLineIsRecordError() throws Exception {
		try {
			// No K-line row is dated on or after 20270101, so the stub sends empty DATA.
			ProvidersTest.kline("0005", "20270101");
			fail("no ErrorMsgException");
		} catch (ErrorMsgException e) {
			assertEquals("Client KDraw: Record error", e.getMessage());
		}
	}

	@Test
	public void subTypeInNoServiceTypeCannotBeSent() throws Exception {
		try {
			ProvidersTest.rank("XXXX", new String[] { "VOL" });
			fail("no ErrorMsgException");
		} catch (ErrorMsgException e) {
			assertEquals("Client Rank: sendMessageToRTQ error", e.getMessage());
		}
	}

	@Test
	public void numberFormatting() {
		Provider p = new Provider();
		// The number is padded and the suffix kept: 12.5K at 2 digits gives 12.50K; N/A becomes
		// 0.00N; 2.5 at 0 digits rounds up to 3.
		assertEquals("12.50K", p.doubleToFormatStr("12.5K", 2));
		assertEquals("0.00N", p.doubleToFormatStr("N/A", 2));
		assertEquals("3", p.doubleToFormatStr("2.5", 0));
		// Below 1000 the value stays plain; larger values take K, M or B, e.g. 1234567 at 2 digits
		// gives 1.23M.
		assertEquals("999.0", p.getEnglishDouble(999, 2));
		assertEquals("1.5K", p.getEnglishDouble(1500, 1));
		assertEquals("1.23M", p.getEnglishDouble(1234567, 2));
		assertEquals("2.5B", p.getEnglishDouble(2500000000.0, 1));
	}

	@Test
	public void decodePacket() {
		Vector v = new Vector();
		// Items are trimmed and must end with the delimiter, so the trailing "c" is dropped.
		assertTrue(ParseCode.DecodePacket("|", "a | b|c", v));
		assertEquals(Arrays.asList(new String[] { "a", "b" }), v);
		assertFalse(ParseCode.DecodePacket("|", "", v));
	}

	@Test
	public void encodingFollowsLang() throws Exception {
		XMLBuilder gb = new XMLBuilder();
		gb.addLang("GB");
		assertTrue(gb.getXMLResult().startsWith("<?xml version=\"1.0\" encoding=\"GB2312\"?><MSG><META><LANG>GB</LANG>"));
		XMLBuilder big5 = new XMLBuilder();
		big5.addLang("BIG5");
		assertTrue(big5.getXMLResult().startsWith("<?xml version=\"1.0\" encoding=\"BIG5\"?>"));
	}

	@Test
	public void errorReplyReadsBack() throws Exception {
		XMLException x = new XMLException();
		x.addType("ERROR");
		x.addErrorType("Server");
		x.addErrorContent("Bad request");
		METAParser p = new METAParser(x.getXMLResult());
		assertEquals("ERROR Server Bad request", p.getType() + " " + p.getErrorType() + " " + p.getErrorContent());
		// Without an ERROR element, error type and content are both null.
		METAParser plain = new METAParser(new XMLBuilder().getXMLResult());
		assertEquals(null, plain.getErrorType());
		assertEquals(null, plain.getErrorContent());
	}
}
