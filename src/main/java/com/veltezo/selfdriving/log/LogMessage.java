/*
 * Pairs a formatted log text with an optional Throwable; the one-argument constructor leaves the
 * cause null.
 */
package com.veltezo.selfdriving.log;

public final class LogMessage {

	private String message;
	private Throwable cause;

	public LogMessage(String message) {
		this(message, null);
	}

	public LogMessage(String message, Throwable cause) {
		this.message = message;
		this.cause = cause;
	}

	public final String getMessage() {
		return message;
	}

	public final Throwable getCause() {
		return cause;
	}

}
