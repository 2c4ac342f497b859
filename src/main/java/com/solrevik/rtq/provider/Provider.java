/*
 * Base class for the request providers. The constructor loads two endpoint URLs, two service-type
 * strings and a timeout from /ServerRTQ.properties on the classpath. sendMessageToRTQ sends a
 * request string to one of the two SOAP endpoints, choosing it by whether the subtype occurs in
 * ServiceType1 or ServiceType2. The other helpers turn doubles or numeric strings into
 * fixed-decimal text, rounding half-up through BigDecimal, and can scale large values into K, M or
 * B units.
 */
package com.solrevik.rtq.provider;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Properties;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.Constants;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.message.SOAPHeaderElement;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.solrevik.rtq.xml.Constant;

/**
 * Provider
 * 
 * 
 */
public class Provider {

	/** The connection timeout in milliseconds */
	private int Timeout = 20 * 1000;

	/** The realtimeQuoteService url1. */
	private String serviceUrl1;

	/** The realtimeQuoteService url2. */
	private String serviceUrl2;

	/** The serviceType1 */
	private String serviceType1;

	/** The serviceType2 */
	private String serviceType2;

	/** The Constant log_info. */
	protected static Log log_info = LogFactory.getLog(Constant.LOG_INFO);

	/** The Constant log_debug. */
	protected static Log log_debug = LogFactory.getLog(Constant.LOG_DEBUG);

	/**
	 * constructor
	 */
	public Provider() {
		// Configuration is loaded before any request is sent. A failure while loading is only
		// logged, so any field assigned after the failing step keeps its earlier value.
		this.systemInitfile();
	}

	/**
	 * send message to RTQ WebService
	 */
	protected String sendMessageToRTQ(String reqMessage, String subType)
			throws Exception {

		String res = "FAILED";
		Call call = (Call) new Service().createCall();
		call.setTimeout(new Integer(this.Timeout));
		// Endpoint choice is a substring test, and ServiceType1 is checked first. With
		// ServiceType1 "A,B" and subtype "B", URL1 is chosen. An empty subType matches at index 0,
		// and when neither list contains the subtype no endpoint is set.
		if(serviceType1.indexOf(subType) != -1){
			call.setTargetEndpointAddress(new URL(this.serviceUrl1));
			// The operation's namespace is the endpoint URL itself.
			call.setOperationName(new QName(this.serviceUrl1, "getRTQMessage"));
		}
		else if(this.serviceType2.indexOf(subType) != -1){
			call.setTargetEndpointAddress(new URL(this.serviceUrl2));
			call.setOperationName(new QName(this.serviceUrl2, "getRTQMessage"));
		}
		
		// Credentials are sent as two SOAP header elements with an empty namespace.
		SOAPHeaderElement userIDHeader = new SOAPHeaderElement("", "USERID",
				"YOUR_USERID");
		SOAPHeaderElement passwdHeader = new SOAPHeaderElement("", "PASSWD",
				"YOUR_PASSWORD");
		call.addHeader(userIDHeader);
		call.addHeader(passwdHeader);
		
		// One string input named rtqReq and a string return type are declared, so invoke takes a
		// one-element array and its result can be cast to String.
		call.addParameter("rtqReq", Constants.XSD_STRING,
				ParameterMode.IN);
		call.setReturnType(Constants.XSD_STRING);

		 // The initial "FAILED" is always replaced by invoke's result, and exceptions from invoke
		 // reach the caller.
		 res = (String) call.invoke(new Object[] { reqMessage });
		
		reqMessage = null;

		call = null;

		return res;
	}

	/**
	 * Change double value data to format string
	 * 
	 * @param values
	 * @param decimal
	 */
	protected String[] getArrayFormatDouble(String[] values, int decimal) {
		// A null or empty input yields this fresh array of five null entries, not an empty array.
		String[] result = new String[5];
		if (values != null && values.length > 0) {
			String[] format = new String[values.length];
			for (int i = 0; i < format.length; i++) {
				// Blank entries are written back into the caller's array as "0.0", so the input is
				// changed in place. With decimal 2 such an entry formats as "0.00".
				if (values[i] == null || values[i].equals(""))
					values[i] = "0.0";
				format[i] = this.doubleToFormatStr(values[i], decimal);
			}
			return format;
		} else
			return result;
	}

	/**
	 * Change double value data to English format string
	 * 
	 * @param dValue
	 * @param decimal
	 */
	protected String getEnglishDouble(double dValue, int decimal) {
		// Values below 1000, negative ones included, are returned by plain concatenation without
		// rounding, so 999.5 gives "999.5".
		if (dValue < 1000)
			return "" + dValue;
		else {
			// Each step divides by 1000 and stops at the first quotient under 1000, with B as the
			// top unit. For 1234567 at decimal 2: 1234.567, then 1.234567, rounded to 1.23, giving
			// "1.23M".
			dValue = dValue / 1000;
			String strUnit = "";
			if (dValue < 1000) {
				dValue = this.round(dValue, decimal);
				strUnit = "K";
			} else {
				dValue = dValue / 1000;
				if (dValue < 1000) {
					dValue = this.round(dValue, decimal);
					strUnit = "M";
				} else {
					dValue = dValue / 1000;
					dValue = this.round(dValue, decimal);
					strUnit = "B";
				}
			}
			return this.doubleToFormatStr(dValue, decimal) + strUnit;
		}
	}

	/**
	 * Change double value data to the string format
	 * 
	 * @param dValue
	 * @param decimal
	 */
	protected String doubleToFormatStr(double dValue, int decimal) {
		// The pattern is "0." followed by decimal zeros, or "0" when decimal is below 1. For
		// decimal 3 the pattern is "0.000", so 3.14159 becomes "3.142", printed with the default
		// locale's decimal separator.
		dValue = this.round(dValue, decimal);
		String strFormat = "0.";
		if (decimal < 1) {
			strFormat = "0";
		}
		for (int i = 0; i < decimal; i++) {
			strFormat = strFormat + "0";
		}

		DecimalFormat df = new DecimalFormat(strFormat);
		return df.format(dValue);

	}

	/**
	 * Change double value data to the string format
	 * 
	 * @param strValue
	 * @param decimal
	 */
	protected String doubleToFormatStr(String strValue, int decimal) {
		if (strValue != null && strValue.length() > 0) {
			// getDouble value &getUnit
			String strUnit = "";
			String strNum = "";
			// Scanning keeps leading digits, '.', '-' and '+', then stops at the first other
			// character and keeps only that character as the unit. "12.345KB" at decimal 1 gives
			// "12.3K".
			for (int i = 0; i < strValue.length(); i++) {
				char cChar = strValue.charAt(i);
				if ((cChar >= '0' && cChar <= '9') || cChar == '.'
						|| cChar == '-' || cChar == '+')
					strNum = strNum + cChar;
				else {
					strUnit = strUnit + cChar;
					break;
				}
			}
			// Input with no leading numeric characters becomes zero: "N/A" at decimal 2 gives
			// "0.00N".
			if (strNum.length() <= 0) {
				strNum = "0.0";
			}
			// Sequences such as "1-2" or ".." make parseDouble throw NumberFormatException, which
			// is not caught here.
			double dValue = Double.parseDouble(strNum);
			// format data & add unit
			return this.doubleToFormatStr(dValue, decimal) + strUnit;
		}
		return "";
	}

	/**
	 * Round double
	 * 
	 * @param f
	 * @param decimal
	 */
	protected double round(double f, int decimal) {
		// new BigDecimal(double) keeps the exact binary value, so 2.675, stored slightly below
		// that, rounds to 2.67 at two decimals. A negative decimal rounds to tens, hundreds and so
		// on.
		BigDecimal bigDecimal = new BigDecimal(f);
		return bigDecimal.setScale(decimal,
				BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * Initial configuration
	 */
	private void systemInitfile() {

		// getResourceAsStream returns null when the file is absent, and the resulting failure in
		// load is caught below.
		InputStream fis = this.getClass().getResourceAsStream(
				"/ServerRTQ.properties");
		Properties props = new Properties();
		try {
			props.load(fis);

			// Missing keys default to empty strings.
			this.serviceUrl1 = props.getProperty("ServiceURL1", "");
			this.serviceUrl2 = props.getProperty("ServiceURL2", "");

			this.serviceType1 = props.getProperty("ServiceType1", "");
			this.serviceType2 = props.getProperty("ServiceType2", "");

			
			// A non-numeric Timeout throws after the URLs and types are already set, leaving the
			// 20-second default.
			this.Timeout = Integer.parseInt(props.getProperty("Timeout",
					"" + 20 * 1000));

		} catch (Exception e) {
			log_debug.debug(e.toString());
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					log_debug.debug(e.toString());
				}
				fis = null;
			}
			if (props != null)
				props = null;
		}
	}

}
