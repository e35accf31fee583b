/*
 * Carries an immutable boolean flag together with a message string and a detail string.
 */
package com.veltezo.selfdriving.state;

public final class FlaggedMessage {

	public final boolean flag;
	public final String message;
	public final String detail;

	public FlaggedMessage(boolean flag, String message, String detail) {
		this.flag = flag;
		this.message = message;
		this.detail = detail;
	}

}
