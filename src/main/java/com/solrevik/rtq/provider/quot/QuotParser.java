/*
 * Reads quote records out of a response XML string. The METAParser constructor parses the string
 * and sets root and META, then this constructor finds the QUOT child of the root and keeps its
 * child list, which every per-record getter shares. Each getter takes an index into that list and
 * returns the text of one named field, or null when the index, the field or its text is absent.
 * The bid and ask getters read numbered level fields into an array.
 */
package com.solrevik.rtq.provider.quot;

import com.solrevik.rtq.xml.METAParser;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class QuotParser extends METAParser {
	/**
	 * The QUOT child of the root, or null when the response has none; COUNT is read from it.
	 */
	protected Node quotNode;
	/**
	 * Every child node of QUOT in document order, COUNT and any text nodes between elements
	 * included, so an item index counts all of them; null when QUOT is missing, and then each item
	 * getter throws NullPointerException.
	 */
	private NodeList childNode;

	/**
	 * 构造函数，根据仓库返回的行情xml配置包生成解析类
	 * @param msg
	 * @throws Exception
	 */
	public QuotParser(String msg) throws Exception {
		super(msg);
		// root is filled in by super(msg), so this lookup has to come after it.
		quotNode = getNode(root, "QUOT");
		childNode = getChildNode(quotNode);
	}

	/**
	 * 行情xml配置包记录数
	 * @return
	 */
	public int getCount() {
		// Integer.parseInt throws NumberFormatException when COUNT is missing or has no leading
		// text node, since getNodeValue then gives null.
		return Integer.parseInt(getNodeValue(quotNode, "COUNT"));
	}

	/*
	 * 解析行情xml包 股票数据部分
	 */

	public String getTime(int itemnum) {
		// item(itemnum) gives null for an index outside the list, and getNodeValue turns that into
		// null; an index that lands on a text node or on COUNT also gives null, as neither has a
		// TIME child.
		return getNodeValue(childNode.item(itemnum), "TIME");
	}

	public String getCode(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "CODE");
	}

	public String getName(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "NAME");
	}

	public String getPClose(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "PCLOSE");
	}

	public String getNow(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "NOW");
	}

	public String getOpen(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "OPEN");
	}

	public String getHigh(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "HIGH");
	}

	public String getLow(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "LOW");
	}

	public String getClose(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "CLOSE");
	}

	public String getVolume(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "VOL");
	}

	public String getTurnover(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "TUR");
	}

	public String getChange(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "CHG");
	}

	public String getPctChange(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "PCHG");
	}

	public String getYearHigh(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "YEARH");
	}

	public String getYearLow(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "YEARL");
	}

	public String getPe(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "PE");
	}

	public String getMarketCap(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "MAKCAP");
	}

	public String getLowSpread(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "LOWSP");
	}

	public String getHighSpread(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "HIGHSP");
	}

	/*
	 * 解析行情xml包 衍生品数据部分
	 */

	public String getLotSize(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "LOTSI");
	}

	public String getGearing(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "GEAR");
	}

	public String getExpDate(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "EXPDA");
	}

	public String getExePrice(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "EXEPR");
	}

	public String getConvRatio(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "CONRA");
	}

	public String getPreminum(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "PREMU");
	}

	public String getNote(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "NOTE");
	}

	/*
	 * 解析行情xml包 债券数据部分
	 */

	public String getYield(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "YIELD");
	}

	/*
	 * 解析行情xml包 其它部分
	 */

	public String getCurrency(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "CURRENCY");
	}

	public String getBestBid(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "BESTBID");
	}

	public String getBestAsk(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "BESTASK");
	}

	public String getLTtime(int itemnum) {
		// The tag is matched against the whole node name with String.equals, so the match is exact
		// and case-sensitive.
		return getNodeValue(childNode.item(itemnum), "LATEST_TRADED_TIME");
	}

	public String getLTvol(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "LATEST_TRADED_VOL");
	}

	public String getLTprice(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "LATEST_TRADED_PRICE");
	}

	public String getLUtime(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "LAST_UPDATE_TIME");
	}

	public String getBodyType(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "BOND_TYPE");
	}

	public String getLogTime(int itemnum) {
		return getNodeValue(childNode.item(itemnum), "LOGTIME");
	}

	/*
	 * 解析行情xml包 其它部分
	 */

	/**
	 * 获取买价BPRC字段，参数 num表示层数
	 * @param num 层数
	 * @param itemnum 行号
	 * @return 
	 */
	public String[] getBPRC(int num, int itemnum) {
		// Reads num order-book levels from tags named by the prefix plus the level, starting at 0:
		// num 3 reads BPRC0, BPRC1 and BPRC2. A missing level leaves null in its slot, num 0 gives
		// an empty array, and a negative num throws NegativeArraySizeException.
		String[] tmp = new String[num];

		for (int i = 0; i < tmp.length; i++) {
			// i is appended as a decimal string, so level 10 reads BPRC10.
			tmp[i] = getNodeValue(childNode.item(itemnum), "BPRC" + i);
		}
		return tmp;
	}

	/**
	 * 获取买量BSIZ字段，参数 num表示层数
	 * @param num 层数
	 * @param itemnum 行号
	 * @return 
	 */
	public String[] getBSIZ(int num, int itemnum) {
		String[] tmp = new String[num];

		for (int i = 0; i < tmp.length; i++) {
			tmp[i] = getNodeValue(childNode.item(itemnum), "BSIZ" + i);
		}
		return tmp;
	}

	/**
	 * 获取买户数BIDQ字段，参数 num表示层数
	 * @param num 层数
	 * @param itemnum 行号
	 * @return 
	 */
	public String[] getBIDQ(int num, int itemnum) {
		String[] tmp = new String[num];

		for (int i = 0; i < tmp.length; i++) {
			tmp[i] = getNodeValue(childNode.item(itemnum), "BIDQ" + i);
		}
		return tmp;
	}

	/**
	 * 获取卖价APRC字段，参数 num表示层数
	 * @param num 层数
	 * @param itemnum 行号
	 * @return 
	 */
	public String[] getAPRC(int num, int itemnum) {
		// The ask side uses the same scheme, reading APRC0 up to level num minus one.
		String[] tmp = new String[num];

		for (int i = 0; i < tmp.length; i++) {
			tmp[i] = getNodeValue(childNode.item(itemnum), "APRC" + i);
		}
		return tmp;
	}

	/**
	 * 获取卖量ASIZ字段，参数 num表示层数
	 * @param num 层数
	 * @param itemnum 行号
	 * @return 
	 */
	public String[] getASIZ(int num, int itemnum) {
		String[] tmp = new String[num];

		for (int i = 0; i < tmp.length; i++) {
			tmp[i] = getNodeValue(childNode.item(itemnum), "ASIZ" + i);
		}
		return tmp;
	}

	/**
	 * 获取卖户数ASKQ字段，参数 num表示层数
	 * @param num 层数
	 * @param itemnum 行号
	 * @return 
	 */
	public String[] getASKQ(int num, int itemnum) {
		String[] tmp = new String[num];

		for (int i = 0; i < tmp.length; i++) {
			tmp[i] = getNodeValue(childNode.item(itemnum), "ASKQ" + i);
		}
		return tmp;
	}
}
