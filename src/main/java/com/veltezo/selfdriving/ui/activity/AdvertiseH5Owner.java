/*
 * Holds a reference to an AdvertiseH5Activity and defines no behavior.
 */
package com.veltezo.selfdriving.ui.activity;

final class AdvertiseH5Owner {
	final AdvertiseH5Activity activity;

	AdvertiseH5Owner(AdvertiseH5Activity activity) {
		this.activity = activity;
	}
}
