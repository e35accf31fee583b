/*
 * Shows a SafetyTip passed in the intent as a Serializable extra. Its notice text is shown, along
 * with two underlined links that open the tip's two URLs through AppUtils.openUrl.
 */
package com.veltezo.selfdriving.ui.activity;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.onlinebook.SafetyTip;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

/**
 * Online book safety tip page.
 */
public class OnlineBookSafetyTipActivity extends BaseActivity {

    /**
     * Callers must put a SafetyTip under this key.
     */
    public static final String INTENT_SAFETY_TIP = "intent_safety_tip";

    /**
     * Must be non-null: initContentView and onClick read from it without a check.
     */
    private SafetyTip mSafetyTip;

    @Override
    protected int getContentLayout() {
        return 2130903096;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        mSafetyTip = (SafetyTip) getIntent().getSerializableExtra(INTENT_SAFETY_TIP);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        TextView tvNotice = (TextView) findViewById(R.id.tv_safe_job_content);
        TextView tvUnderlineOne = (TextView) findViewById(R.id.tv_safe_job_notice_one);
        TextView tvUnderlineTwo = (TextView) findViewById(R.id.tv_safe_job_notice_two);

        tvNotice.setText(mSafetyTip.getNotice());
        tvUnderlineOne.setText(getString(2131100161));
        // OR-ing the underline flag keeps the paint's existing flags rather than replacing them.
        tvUnderlineOne.getPaint().setFlags(tvUnderlineOne.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvUnderlineTwo.setText(getString(2131100162));
        tvUnderlineTwo.getPaint().setFlags(tvUnderlineTwo.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Registers both link views so that their taps reach onClick below.
        setOnClickListener(tvUnderlineOne, tvUnderlineTwo);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        TextView txtViewTitle = (TextView) findViewById(R.id.tv_header);
        txtViewTitle.setText(getString(2131101164));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Taps on other view ids do nothing here. For either link, an empty URL from the tip also
        // makes the tap do nothing.
        switch (v.getId()) {
            case R.id.tv_safe_job_notice_one:
                // go to user civilized ledge page
                if (!StringUtils.isEmpty(mSafetyTip.getCivilizedLedgeUrl())) {
                    // Opened with the application context rather than the activity.
                    AppUtils.openUrl(getApplicationContext(), mSafetyTip.getCivilizedLedgeUrl());
                }
                break;
            case R.id.tv_safe_job_notice_two:
                // go to safe notice page
                if (!StringUtils.isEmpty(mSafetyTip.getSafeNoticeUrl())) {
                    AppUtils.openUrl(getApplicationContext(), mSafetyTip.getSafeNoticeUrl());
                }
                break;
        }
    }
}
