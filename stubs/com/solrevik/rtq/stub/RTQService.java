/*
 * Stand-in for the RTQ web service, the outside market-data server that can't be had here. It
 * answers getRTQMessage from the data files quotes.csv (one snapshot per code) and kline.csv
 * (K-line rows) in stubs/. RTQStub serves it over SOAP.
 */
package com.solrevik.rtq.stub;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Vector;

import org.w3c.dom.Element;

import com.solrevik.rtq.net.ParseCode;
import com.solrevik.rtq.xml.METAParser;
import com.solrevik.rtq.xml.XMLBuilder;
import com.solrevik.rtq.xml.XMLException;

public class RTQService {

	/** quotes.csv: the field names of its first line, then one row per code */
	private static Vector quotes = read("/quotes.csv");
	private static String[] fields = (String[]) quotes.remove(0);
	/** kline.csv: a line of column names, then one row per code and date */
	private static Vector klines = read("/kline.csv");

	public String getRTQMessage(String rtqReq) throws Exception {
		Request req = null;
		try {
			req = new Request(rtqReq);
			return answer(req, req.getType());
		} catch (Exception e) {
			return error(req, "Server", "Bad request: " + e);
		}
	}

	private String answer(Request req, String type) throws Exception {
		Reply reply = new Reply();
		copyMeta(reply, req, type);
		if ("QUOT".equals(type) || "ENQUIRY".equals(type)) {
			Element body = reply.child(null, type);
			Vector codes = split(req.get(type, "CODE"));
			reply.value(body, "COUNT", "" + codes.size());
			for (int i = 0; i < codes.size(); i++) {
				Element item = reply.child(body, "ITEM");
				String[] row = find((String) codes.elementAt(i));
				for (int f = 0; row != null && f < fields.length; f++) {
					if (row[f].length() > 0)
						reply.value(item, fields[f], row[f]);
				}
			}
		} else if ("CHAR".equals(type)) {
			String code = req.get(type, "CODE");
			if (find(code) == null)
				return error(req, "CHAR", "No such code: " + code);
			reply.value(reply.child(null, type), "URL", "chart/" + code + ".png?width="
					+ req.get(type, "WDTH") + "&height=" + req.get(type, "HIGH") + "&interval="
					+ req.get(type, "ITVL"));
		} else if ("KDRAW".equals(type)) {
			String code = req.get(type, "VARIETY");
			String start = req.get(type, "STARTTIME");
			String data = "";
			for (int i = 1; i < klines.size(); i++) {
				String[] row = (String[]) klines.elementAt(i);
				if (row[0].equals(code) && (start == null || row[1].compareTo(start) >= 0)) {
					String line = row[1];
					for (int f = 2; f < row.length; f++)
						line += "," + row[f];
					data += (data.length() > 0 ? ";;" : "") + line;
				}
			}
			reply.value(reply.child(null, type), "DATA", data);
		} else if ("RANK".equals(type)) {
			Element body = reply.child(null, type);
			Vector names = split(req.get(type, "CODE"));
			reply.value(body, "COUNT", "" + names.size());
			for (int i = 0; i < names.size(); i++) {
				int col = column((String) names.elementAt(i));
				Vector sorted = new Vector();
				for (int r = 0; r < quotes.size(); r++) {
					String[] row = (String[]) quotes.elementAt(r);
					int at = 0;
					while (at < sorted.size() && number((String[]) sorted.elementAt(at), col) >= number(row, col))
						at++;
					sorted.insertElementAt(row, at);
				}
				String list = "";
				for (int r = 0; r < sorted.size(); r++)
					list += ((String[]) sorted.elementAt(r))[0] + ";";
				reply.value(reply.child(body, "ITEM"), "CODE", list);
			}
		} else {
			return error(req, "Server", "Unknown TYPE: " + type);
		}
		return reply.getXMLResult();
	}

	/** An ERROR reply: META TYPE "ERROR", and an ERROR element beside META. */
	private String error(Request req, String type, String content) throws Exception {
		XMLException error = new XMLException();
		copyMeta(error, req, "ERROR");
		error.addErrorType(type);
		error.addErrorContent(content);
		return error.getXMLResult();
	}

	/** The reply's META repeats the request's, with the TYPE given. */
	private void copyMeta(XMLBuilder reply, Request req, String type) {
		if (req != null) {
			reply.addHost(text(req.getHost()));
			reply.addSEQN(text(req.getSEQN()));
			reply.addLang(text(req.getLang()));
		}
		reply.addType(text(type));
		if (req != null) {
			reply.addSubType(text(req.getSubType()));
			reply.addCustomerNumber(text(req.getCustomerNumber()));
			reply.addServiceType(text(req.getServiceType()));
		}
	}

	private static String text(String value) {
		return value == null ? "" : value;
	}

	/** Items each ended by ';', as the providers send codes and field names. */
	private static Vector split(String list) {
		Vector items = new Vector();
		ParseCode.DecodePacket(";", list, items);
		return items;
	}

	private static String[] find(String code) {
		for (int r = 0; r < quotes.size(); r++) {
			String[] row = (String[]) quotes.elementAt(r);
			if (row[0].equals(code))
				return row;
		}
		return null;
	}

	private static int column(String name) throws Exception {
		for (int f = 0; f < fields.length; f++) {
			if (fields[f].equals(name))
				return f;
		}
		throw new Exception("No such field: " + name);
	}

	/** An empty value ranks as 0. */
	private static double number(String[] row, int col) {
		return row[col].length() == 0 ? 0 : Double.parseDouble(row[col]);
	}

	private static Vector read(String file) {
		Vector rows = new Vector();
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(
					RTQService.class.getResourceAsStream(file), "UTF-8"));
			String line;
			while ((line = in.readLine()) != null) {
				if (line.length() > 0)
					rows.add(line.split(",", -1));
			}
			in.close();
		} catch (Exception e) {
			throw new RuntimeException("Cannot read " + file + ": " + e);
		}
		return rows;
	}

	/** Reads the request: the META through METAParser, and the fields under the TYPE's element. */
	static class Request extends METAParser {
		Request(String msg) throws Exception {
			super(msg);
		}

		String get(String element, String tag) {
			return getNodeValue(getNode(root, element), tag);
		}
	}

	/** Builds the reply: MSG, its META, and the TYPE's element beside META. */
	static class Reply extends XMLBuilder {
		Reply() throws Exception {
			super();
		}

		Element child(Element parent, String tag) {
			return createElement(parent == null ? root : parent, tag);
		}

		void value(Element parent, String tag, String value) {
			addElementValue(parent, tag, value, true);
		}
	}
}
