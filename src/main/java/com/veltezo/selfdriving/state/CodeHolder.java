/*
 * Wraps one immutable int code in an object.
 */
package com.veltezo.selfdriving.state;

public final class CodeHolder {

	public final int code;

	public CodeHolder(int code) {
		this.code = code;
	}

}
