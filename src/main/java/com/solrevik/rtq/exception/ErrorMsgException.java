package com.solrevik.rtq.exception;

/**
 * Thrown by the providers. The message carries the error type and its content, e.g. the type and
 * text of an ERROR reply from the RTQ web service.
 */
public class ErrorMsgException extends Exception {

	public ErrorMsgException(String type, String content) {
		super(type + ": " + content);
	}
}
