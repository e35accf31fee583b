package com.veltezo.selfdriving.net.error;

/**
 * Negative codes are connection failures and positive codes are server or decoding failures.
 * toString maps each code to fixed English text.
 */
public final class HttpException extends Exception {

	private int errorCode;

	public HttpException(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * Wrapping a cause always sets the code to INTERNAL_ERROR.
	 */
	public HttpException(Throwable e) {
		super(e);
		this.errorCode = INTERNAL_ERROR;
	}

	public final int getErrorCode() {
		return errorCode;
	}

	@Override
	public final String toString() {
		String message = null;

		switch(errorCode) {
		case SERVER_ERROR:
			message = "Service unavailable";
			break;

		case CONNECT_ERROR:
			message = "Network unavailable, unknown error";
			break;

		case CONNECT_TIMEOUT:
			message = "Network unavailable, connection timeout";
			break;

		case UNKNOWN_HOST:
			message = "Network unavailable, unknown host";
			break;

		case HTTPS_ERROR:
			message = "Https security error";
			break;

		case INTERNAL_ERROR:
			message = "Response parse failure";
			break;

		// Any code not listed, such as a raw HTTP status, reads "Unknown error".
		default:
			message = "Unknown error";
			break;
		}

		return message;
	}

	/**
	 * Used instead of the real http response status code when the server answers with a status other than
	 * 200 or 201.
	 */
	public static final int SERVER_ERROR = 1;

	/**
	 * Used when the connection failed.
	 */
	public static final int CONNECT_ERROR = -1;

	/**
	 * Used when the connection attempt timed out.
	 */
	public static final int CONNECT_TIMEOUT = -2;

	/**
	 * Used when the host name could not be resolved.
	 */
	public static final int UNKNOWN_HOST = -3;

	public static final int HTTPS_ERROR = -4;

	/**
	 * Used when the http response entity failed to decode properly.
	 */
	public static final int INTERNAL_ERROR = 2;

}
