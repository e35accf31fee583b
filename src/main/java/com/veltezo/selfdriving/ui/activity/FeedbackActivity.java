/*
 * Collects feedback text and contact details and submits them through an UpgradeProcessor that has
 * this activity registered as its listener. A click on submit hides the keyboard, checks the text,
 * starts the submission and shows a progress dialog. onFeedback closes that dialog and shows
 * either a success dialog or a failure toast. onDestroy destroys the processor and drops the view
 * references.
 */
package com.veltezo.selfdriving.ui.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.upgrade.UpgradeDataInfo;
import com.veltezo.selfdriving.processor.UpgradeListener;
import com.veltezo.selfdriving.processor.UpgradeProcessor;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.AppUtils;

/**
 * 意见反馈界面
 */
public class FeedbackActivity extends BaseActivity implements UpgradeListener {

    /**
     * 意见反馈Text
     */
    EditText mEtFeedback = null;

    /**
     * 联系方式Text
     */
    EditText mEtContact = null;

    /**
     * 提交意见按钮
     */
    Button mSubmitFeedback = null;

    /**
     * Header后退按钮
     */
    TextView mHeaderBack;
    /**
     * 处理更新的对象
     */
    UpgradeProcessor mSettingProcessor = null;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        mEtFeedback = (EditText) findViewById(R.id.feedback_et_feedback);
        mEtContact = (EditText) findViewById(R.id.feedback_et_contact);
        mSubmitFeedback = (Button) findViewById(R.id.feedback_btn_submitFeedback);
        View view = findViewById(R.id.ll_header);
        mHeaderBack = (TextView) view.findViewById(R.id.tv_header_back);
        ((TextView) view.findViewById(R.id.tv_header_title)).setText(R.string.customer_feedback);
        // The base-class helper attaches the click handling, so clicks on both views arrive in
        // onClick.
        setOnClickListener(mSubmitFeedback, mHeaderBack);
    }

    @Override
    protected void initData() {
        super.initData();
        mSettingProcessor = new UpgradeProcessor(this);
        mSettingProcessor.registerListener(this);
    }

    @Override
    public void onClick(View v) {
        // The views are matched by object equality. After either branch, super.onClick still runs
        // for the same view.
        if (v.equals(mSubmitFeedback)) {
            AppUtils.hideSoftInput(this, mEtFeedback);

            // canSendFeedback runs first, so blank text shakes and focuses the field. Submission
            // happens only when the processor and both fields are present.
            if (canSendFeedback(mEtFeedback.getText().toString()) && mSettingProcessor != null
                    && mEtFeedback != null && mEtContact != null) {
                mSettingProcessor
                        .submitFeedback(mEtFeedback.getText().toString(), mEtContact.getText()
                                .toString());
                DialogHelper.showProgressDialog2(this,R.string.processing_please_wait);
            }
        } else if (v.equals(mHeaderBack)) {
            super.onBackPressed();
        }
        super.onClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The processor is destroyed and cleared so that no feedback result is delivered to this
        // activity after it is gone.
        if (mSettingProcessor != null) {
            mSettingProcessor.destroy();
            mSettingProcessor = null;
        }
        mEtContact = null;
        mEtFeedback = null;
        mSubmitFeedback = null;
    }

    /**
     * 判断是否可以发送反馈
     */
    boolean canSendFeedback(String content) {

        // Only null, "" and a single space are rejected. Two spaces or a lone newline pass and are
        // submitted.
        if (content == null || "".equals(content) || " ".equals(content)) {

            Animation animation = AnimationUtils.loadAnimation(this, R.anim.feedback_text_shake);
            mEtFeedback.startAnimation(animation);
            mEtFeedback.requestFocus();
            return false;
        } else {
            return true;
        }

    }

    /**
     * Both outcomes close the progress dialog that the submit click opened. Success shows the
     * confirmation dialog, and failure shows a short toast.
     */
    @Override
    public void onFeedback(boolean isSummited) {
        if (isSummited) {
            DialogHelper.dismissProgressDialog2(this);
            showDialog();

        } else {
            DialogHelper.dismissProgressDialog2(this);
            DialogHelper.showShortToastRes(this, R.string.feedback_commit_failed);
        }

    }

    @Override
    public void onCheckUpgrade(UpgradeDataInfo data) {

    }

    /**
     * The dialog's only button is wired to a FeedbackExitListener built with this activity.
     */
    void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.commit_succeed);
        builder.setMessage(R.string.feedback_with_you);
        builder.setPositiveButton(R.string.yes, new FeedbackExitListener(this));
        builder.create().show();
    }

}
