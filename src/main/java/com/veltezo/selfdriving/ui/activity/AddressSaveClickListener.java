/*
 * On save, reads the detail address text and has the activity validate it. If it passes, builds a
 * modify-profile request from the activity's current province id, city id and that text, and hands
 * it to the activity's user-info processor. A failed check sends nothing.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;

import com.veltezo.selfdriving.model.entity.user.ModifyAddressInputInfo;
import com.veltezo.selfdriving.model.entity.user.UserProfileAddress;
import com.veltezo.selfdriving.session.AppSettings;

/**
 * 保存地址点击监听
 *
 */
final class AddressSaveClickListener implements View.OnClickListener {

    final ModifyAddressActivity activity;

    private AddressSaveClickListener(ModifyAddressActivity activity) {
        this.activity = activity;
    }

    AddressSaveClickListener(ModifyAddressActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onClick(View view) {
        // A null Editable is treated as empty text, so isValid receives a non-null string.
        String addressStr = activity.addressDetail.getText() == null ? ""
                : activity.addressDetail.getText().toString();
        boolean isValid = activity.isValid(addressStr);
        if (isValid) {
            ModifyAddressInputInfo modifyAddrInputInfo = new ModifyAddressInputInfo();
            modifyAddrInputInfo.setSessionID(AppSettings.getAppKey());
            UserProfileAddress userProfile = new UserProfileAddress();
            // The province and city ids are whatever the spinner listeners last stored on the
            // activity.
            userProfile.setProvinceId(activity.currentProvinceId);
            userProfile.setCityId(activity.currentCityId);
            userProfile.setAdditionalAddress(activity.addressDetail.getText().toString());
            modifyAddrInputInfo.setUserProfile(userProfile);
            activity._modifyUserInfoProcessor.modifyUserInfo(modifyAddrInputInfo);
        }

    }

}
