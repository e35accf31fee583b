/*
 * Pairs a mutable boolean flag with a mutable message string.
 */
package com.veltezo.selfdriving.state;

public final class FlagMessage {

	public boolean flag;
	public String message;

	public FlagMessage(boolean flag, String message) {
		this.flag = flag;
		this.message = message;
	}

}
