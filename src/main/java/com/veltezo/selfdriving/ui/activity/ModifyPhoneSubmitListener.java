/*
 * On submit, checks that a verification code was typed and shows a prompt toast if not. Otherwise
 * it re-reads and validates the phone number and sends the activity's processor a modify-phone
 * request. The request carries the session key, a new-number flag, the number and the code. The
 * number is written back into the activity's currentPhoneNum, which GetVerifyCodeClickListener
 * also sets, so the submitted number is the field's text at the moment of submitting.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.user.ModifyPhoneNumInputInfo;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.util.StringUtils;

/**
 * 手机号码提交监听
 *
 */
final class ModifyPhoneSubmitListener implements View.OnClickListener {

    final ModifyPhoneNumBaseActivity activity;

    private ModifyPhoneSubmitListener(ModifyPhoneNumBaseActivity activity) {
        this.activity = activity;
    }

    ModifyPhoneSubmitListener(ModifyPhoneNumBaseActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onClick(View view) {
        String verifyCodeStr = activity.verifyCode.getText() == null ? ""
                : activity.verifyCode.getText().toString();
        // The code is checked before the phone number, so an empty code shows only this prompt
        // even if the number is also invalid.
        if (StringUtils.isEmpty(verifyCodeStr)) {
            Toast.makeText(activity, activity.getString(R.string.please_input_verify_code), Toast.LENGTH_SHORT).show();
        } else {
            activity.currentPhoneNum = activity.phoneNum.getText() == null ? ""
                    : activity.phoneNum.getText().toString();
            boolean isValid = activity.isValidPhoneNumber(activity.currentPhoneNum);
            if (isValid) {
                ModifyPhoneNumInputInfo modifyPhoneNumBaseInfo = new ModifyPhoneNumInputInfo();
                modifyPhoneNumBaseInfo.setSessionID(AppSettings.getAppKey());
                if (activity.isNewNum) {
                    modifyPhoneNumBaseInfo.setIsNewNumber("1");
                } else {
                    modifyPhoneNumBaseInfo.setIsNewNumber("0");
                }
                modifyPhoneNumBaseInfo.setPhoneNumber(activity.currentPhoneNum);
                modifyPhoneNumBaseInfo.setVerifyCode(verifyCodeStr);
                activity._modifyPhoneNumProcessor.modifyPhoneNum(modifyPhoneNumBaseInfo);
            }
        }
    }
}
