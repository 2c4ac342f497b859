package com.solrevik.rtq.net;

import java.util.Vector;

/**
 * ParseCode
 * 
 */
public class ParseCode {

	/**
	 * DecodePacket
	 * 
	 * @param flag
	 *            token
	 * @param rawdata
	 *            content
	 * @param dataVector
	 *            all datas
	 * @return boolean result true or false
	 */
	public static boolean DecodePacket(String flag, String rawdata,
			Vector dataVector) {
		// Returns false only for null or empty rawdata or a null dataVector; with no flag in
		// rawdata it still returns true and adds nothing.
		if (rawdata == null || rawdata.length() <= 0 || dataVector == null)
			return false;

		int index = 0;
		int start = 0;
		String temp = "";

		// Each field must be closed by flag, and text after the last flag is never added. Example:
		// "a | b|c" with "|" adds "a" and "b".
		while ((index = rawdata.indexOf(flag, index)) != -1) {
			temp = rawdata.substring(start, index);
			temp = temp.trim();
			index += flag.length();
			start = index;
			dataVector.add(temp);
		}
		return true;
	}

}
