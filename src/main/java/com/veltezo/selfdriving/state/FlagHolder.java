/*
 * Holds one mutable boolean flag that starts out true.
 */
package com.veltezo.selfdriving.state;

public final class FlagHolder {

	public boolean enabled = true;

}
