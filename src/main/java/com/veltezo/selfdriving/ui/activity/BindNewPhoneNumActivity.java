/*
 * Reuses the phone-number form of ModifyPhoneNumBaseActivity for the step that enters a new
 * number. It relabels the form and header, marks the entry as a new number and hides the
 * old-number prompt. After the inherited success handling, it opens ShowUserInfoActivity with
 * currentPhoneNum under INTENT_BIND_NEW_NUM_SUCCESS.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.view.View;

import com.veltezo.selfdriving.R;

public class BindNewPhoneNumActivity extends ModifyPhoneNumBaseActivity {

    public static final String INTENT_BIND_NEW_NUM_SUCCESS = "bind_new_num_success";

    @Override
    protected void initContentView() {
        super.initContentView();

        phoneNumTypeView.setText(getString(R.string.bind_new_phone_num_step2_new_num_hint));
        // LOGIC: 必须要填写新手机号
        isNewNum = true;

        phoneNum.setFocusable(true);
        oldNumAbortedPrompt.setVisibility(View.GONE);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        headerTitleView.setText(getString(R.string.modify_phone_num_step2_header_title));
    }

    @Override
    public void modifyPhoneNumSuccess() {
        // The inherited handling runs before ShowUserInfoActivity is started.
        super.modifyPhoneNumSuccess();

        Intent intent = new Intent();
        intent.setClass(this, ShowUserInfoActivity.class);
        intent.putExtra(INTENT_BIND_NEW_NUM_SUCCESS, currentPhoneNum);
        startActivity(intent);
    }
}
