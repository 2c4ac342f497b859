/*
 * Reads an enquiry reply. METAParser parses the document, and the constructor finds the ENQUIRY
 * node and caches its child list. Each per-item getter takes an index into that cached list and
 * returns the text of one named child of the selected node. getCount instead reads a COUNT value
 * directly under ENQUIRY, and the getters do not check their index against it. The depth-ladder
 * getters build numbered tag names and return one value per level for a single item.
 */
package com.solrevik.rtq.provider.enquiry;

import com.solrevik.rtq.xml.METAParser;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class EnqParser extends METAParser{
	
	/** ENQUIRY node */
	private Node enqNode;
	/** all child nodes of ENQUIRY node */
	private NodeList childNode ;
	/**
	 * create parser of getting value form xml
	 * @param xmlStr
	 * @throws Exception
	 */
	public EnqParser(String xmlStr) throws Exception{
		super(xmlStr);
		enqNode = this.getNode(this.root, EnqConstant.TAG_ENQ);
		// The child list is taken once here, and every getter indexes this same list.
		childNode = this.getChildNode(enqNode);
	}
	
	public int getCount(){
		// parseInt throws NumberFormatException unless the COUNT text is a plain integer,
		// including when the value is null or empty.
		return Integer.parseInt(this.getNodeValue(enqNode, "COUNT"));
	}
	public String getCode(int i) {
		// NodeList.item returns null for an index outside 0 to getLength()-1, and each getter
		// passes its result straight to getNodeValue.
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_CODE);
	}
	public String getEspecial(int i){
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_ESPECIAL);
	}
	public String getInTime(int i){
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_INTIME);
	}
	public String getCharge(int i){
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_CHARGE);
	}
	public String getTime(int i){
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_TIME);
	}
	public String getName(int i) {
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_NAME);
	}
	
	/**
	 * Price getters for one item: previous close, now, open, high, low and close, followed by
	 * volume, turnover and the two change fields.
	 */
	public String getPClose(int i){
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_PCLOSE);
	}
	public String getNow(int i){
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_NOW);
	}
	public String getOpen(int i){
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_OPEN);
	}
	public String getHigh(int i){
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_HIGH);
	}
	public String getLow(int i){
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_LOW);
	}
	public String getClose(int i){
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_CLOSE);
	}
	public String getVolume(int i){
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_VOL);
	}
	public String getTurnover(int i){
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_TUR);
	}
	public String getChange(int i){
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_CHG);
	}
	public String getPctChange(int i){
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_PCHG);
	}
	
	/**
	 * Each getter reads one tag from the same item node: TAG_ENQ_YEARH for getYearHigh,
	 * TAG_ENQ_PREMU for getPreminum, and so on.
	 */
	public String getYearHigh(int i){
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_YEARH);
	}
	public String getYearLow(int i){
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_YEARL);
	}
	public String getPe(int i){
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_PE);
	}
	public String getMarketCap(int i){
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_MAKCAP);
	}
	public String getLowSpread(int i){
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_LOWSP);
	}
	public String getHighSpread(int i){
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_HIGHSP);
	}
	public String getLotSize(int i){
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_LOTSI);
	}
	public String getGearing(int i){
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_GEAR);
	}
	public String getExpDate(int i){
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_EXPDA);
	}
	public String getExePrice(int i){
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_EXEPR);
	}
	public String getConvRatio(int i){
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_CONRA);
	}
	public String getPreminum(int i){
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_PREMU);
	}
	public String getNote(int i) {
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_NOTE);
	}
	public String getYield(int i) {
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_YIELD);
	}
	
	/**
	 * Quote fields for one item: currency, best bid and ask, latest traded time, volume and price,
	 * and last update time.
	 */
	public String getCurrency(int i) {
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_CURRENCY);
	}
	public String getBestBid(int i) {
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_BESTBID);
	}
	
	public String getBestAsk(int i) {
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_BESTASK);
	}
	public String getLTtime(int i) {
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_LATEST_TRADED_TIME);
	}
	
	public String getLTvol(int i) {
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_LATEST_TRADED_VOL);
	}
	public String getLTprice(int i) {
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_LATEST_TRADED_PRICE);
	}
	
	public String getLUtime(int i) {
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_LAST_UPDATE_TIME);
	}

	
	/**
	 * Reads the TAG_ENQ_BOND_TYPE child.
	 */
	public String getBodyType(int i) {
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_ENQ_BOND_TYPE);
	}

	/**
	 * Uses TAG_LOGTIME, looked up on the item node like the other per-item tags.
	 */
	public String getLogTime(int i) {
		return this.getNodeValue(childNode.item(i), EnqConstant.TAG_LOGTIME);
	}
	
	
	/**
	 * count sets how many levels are read and pos picks the item. Count 3 reads APRC0, APRC1 and
	 * APRC2 of item pos. Count zero returns an empty array, and a negative count throws
	 * NegativeArraySizeException.
	 */
	public String[] getAPRC(int count, int pos) {
		String[] aprc = new String[count];
		for(int i=0;i<aprc.length;i++){
			// The level number is appended to the prefix by string concatenation, so level 10
			// reads APRC10.
			aprc[i] = this.getNodeValue(childNode.item(pos), EnqConstant.TAG_MKDP_APRC+i);
		}
		return aprc;
	}
	
	/**
	 * Same scheme as getAPRC with the ASKQ prefix: count 2 reads ASKQ0 and ASKQ1.
	 */
	public String[] getASKQ(int count, int pos) {
		String[] askq = new String[count];
		for(int i=0;i<askq.length;i++){
			askq[i] = this.getNodeValue(childNode.item(pos), EnqConstant.TAG_MKDP_ASKQ+i);
		}
		return askq;
	}
	
	/**
	 * Same scheme with the ASIZ prefix, and the count is independent of the one passed to other
	 * ladder getters.
	 */
	public String[] getASIZ(int count, int pos) {
		String[] asiz = new String[count];
		for(int i=0;i<asiz.length;i++){
			asiz[i] = this.getNodeValue(childNode.item(pos), EnqConstant.TAG_MKDP_ASIZ+i);
		}
		return asiz;
	}
	
	
	/**
	 * Bid-side counterpart of getAPRC, reading BPRC0 up to BPRC(count-1).
	 */
	public String[] getBPRC(int count, int pos) {
		String[] bprc = new String[count];
		for(int i=0;i<bprc.length;i++){
			bprc[i] = this.getNodeValue(childNode.item(pos), EnqConstant.TAG_MKDP_BPRC+i);
		}
		return bprc;
	}
	
	/**
	 * Same scheme with the BSIZ prefix.
	 */
	public String[] getBSIZ(int count, int pos) {
		String[] bsiz = new String[count];
		for(int i=0;i<bsiz.length;i++){
			bsiz[i] = this.getNodeValue(childNode.item(pos), EnqConstant.TAG_MKDP_BSIZ+i);
		}
		return bsiz;
	}
	
	/**
	 * Same scheme with the BIDQ prefix, and the values come back in level order.
	 */
	public String[] getBIDQ(int count, int pos) {
		String[] bidq = new String[count];
		for(int i=0;i<bidq.length;i++){
			bidq[i] = this.getNodeValue(childNode.item(pos), EnqConstant.TAG_MKDP_BIDQ+i);
		}
		return bidq;
	}
}
