/*
 * Stand-in for the ad network SDK's error: a code and a message.
 */
package com.ralnevio.exception;

public class PBException extends Exception {

	private final int mErrorCode;
	private final String mErrorMsg;

	public PBException(int errorCode, String errorMsg) {
		super(errorCode + " " + errorMsg);
		mErrorCode = errorCode;
		mErrorMsg = errorMsg;
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	public String getErrorMsg() {
		return mErrorMsg;
	}
}
