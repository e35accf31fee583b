/*
 * Holds a reference to a UserCenterH5Activity and defines no behavior.
 */
package com.veltezo.selfdriving.ui.activity;

final class UserCenterH5Holder {
	final UserCenterH5Activity activity;

	UserCenterH5Holder(UserCenterH5Activity activity) {
		this.activity = activity;
	}
}
