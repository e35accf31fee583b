/*
 * Holds a reference to an AdvertiseH5Activity and defines no behavior.
 */
package com.veltezo.selfdriving.ui.activity;

final class AdvertiseH5Holder {
	final AdvertiseH5Activity activity;

	AdvertiseH5Holder(AdvertiseH5Activity activity) {
		this.activity = activity;
	}
}
