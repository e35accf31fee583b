/*
 * Handles the step for the current number. It reads the number from PRE_PHONE_NUM, shows it
 * read-only with the old-number notice, and opens BindNewPhoneNumActivity after a successful
 * verification. Storing the number in currentPhoneNum makes the get-code button use type "17".
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.view.View;

import com.veltezo.selfdriving.R;

public class ModifyPrePhoneNumActivity extends ModifyPhoneNumBaseActivity {

    public static final String PRE_PHONE_NUM = "pre_phoneNum";
    private String prePhoneNum;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        prePhoneNum = getIntent().getStringExtra(PRE_PHONE_NUM);
        currentPhoneNum = prePhoneNum;
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        headerTitleView.setText(getString(R.string.title_modify_phone_num));
        rightHeaderTextView.setText(getString(R.string.modify_next_step));
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        phoneNumTypeView.setText(getString(R.string.pre_phone_num));
        phoneNum.setText(prePhoneNum);
        phoneNum.setSelection(prePhoneNum.length());
        phoneNum.setFocusable(false);
        // isNewNum is already false by default, so the base initContentView has already looked up
        // oldNumAbortedPrompt, which the next line needs.
        isNewNum = false;
        oldNumAbortedPrompt.setVisibility(View.VISIBLE);
    }

    @Override
    public void modifyPhoneNumSuccess() {
        startActivity(new Intent(ModifyPrePhoneNumActivity.this, BindNewPhoneNumActivity.class));
    }
	
}
