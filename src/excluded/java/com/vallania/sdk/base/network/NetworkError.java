/*
 * Network failure that carries a reason code from the constants below and an optional HTTP status.
 * Each constructor fixes the reason: NO_FILL for the no-argument, status-only and response forms,
 * UNSPECIFIED for the message-with-cause and status-with-message forms, and the caller's value for
 * the rest. Only the three forms that take a status can set httpStatus; all others leave it null.
 */
package com.vallania.sdk.base.network;

import com.vallania.sdk.base.common.campaign.EnumUnboxingUtility;
import com.vallania.sdk.base.network.volley.VolleyError;

public final class NetworkError extends VolleyError {

	public static final int WARMING_UP = 1;

	/** No ads found for ad unit. */
	public static final int NO_FILL = 2;

	public static final int NO_FILL_ERROR_UNIT_ID = 3;

	public static final int BLACK_DEVICE = 4;

	public static final int BAD_HEADER_DATA = 5;

	public static final int BAD_BODY = 6;

	public static final int TRACKING_FAILURE = 7;

	public static final int UNSPECIFIED = 8;

	public static final int TIME_OUT = 9;

	public static final int TOO_SHORT = 10;

	public final int reason;
	public final Integer httpStatus;

	public NetworkError(final int reason, final EnumUnboxingUtility marker) {
		this.reason = reason;
		this.httpStatus = null;
	}

	public NetworkError(final String msg, final int reason) {
		super(msg);
		this.reason = reason;
		this.httpStatus = null;
	}

	public NetworkError(final String message, final Throwable cause) {
		super(message, cause);
		this.reason = UNSPECIFIED;
		httpStatus = null;
	}

	public NetworkError() {
		super("No ads found for ad unit.");
		this.reason = NO_FILL;
		httpStatus = null;
	}

	/**
	 * Keeps the reason at NO_FILL while recording the status, so new NetworkError(404) reads as
	 * NO_FILL with httpStatus 404.
	 */
	public NetworkError(final int statusCode) {
		this.reason = NO_FILL;
		httpStatus = Integer.valueOf(statusCode);
	}

	public NetworkError(final int statusCode, final String message) {
		super(message);
		this.reason = UNSPECIFIED;
		httpStatus = Integer.valueOf(statusCode);
	}

	public NetworkError(final com.vallania.sdk.base.network.volley.j response) {
		super(response);
		this.reason = NO_FILL;
		// A null response leaves httpStatus null instead of dereferencing it.
		httpStatus = response != null ? Integer.valueOf(response.a) : null;
	}

	public NetworkError(final Throwable cause, final int reason) {
		super(cause);
		this.reason = reason;
		httpStatus = null;
	}

	@Override
	public final String toString() {
		// Example: reason TIME_OUT with status 504 prints SDKNetworkError{mReason=TIME_OUT,
		// httpStatus=504}. With no stored status, the inherited a() value is printed in its place.
		return new StringBuilder("SDKNetworkError{mReason=").append(codeToString(this.reason))
				.append(", httpStatus=")
				.append(this.httpStatus != null ? this.httpStatus.intValue() : a())
				.append('}')
				.toString();
	}

	/**
	 * Codes outside 1 to 10 return the four-letter text "null", not a null reference, so the
	 * result can always be appended.
	 */
	static final String codeToString(int code) {
		String str;
		switch(code) {
			case BAD_BODY: str = "BAD_BODY"; break;
			case BAD_HEADER_DATA: str = "BAD_HEADER_DATA"; break;
			case BLACK_DEVICE: str = "BLACK_DEVICE"; break;
			case WARMING_UP: str = "WARMING_UP"; break;
			case NO_FILL: str = "NO_FILL"; break;
			case NO_FILL_ERROR_UNIT_ID: str = "NO_FILL_ERROR_UNIT_ID"; break;
			case TIME_OUT: str = "TIME_OUT"; break;
			case TOO_SHORT: str = "TOO_SHORT"; break;
			case TRACKING_FAILURE: str = "TRACKING_FAILURE"; break;
			case UNSPECIFIED: str = "UNSPECIFIED"; break;
			default: str = "null"; break;
		}
		return str;
	}
}
