/*
 * Shows the outcome screen after a booking fails and offers next steps. getIntentData reads the
 * product id, product type and an optional list of failure reasons from the launching intent.
 * initContentView relies on those fields already being set: it picks a prompt text and a set of
 * visible buttons from the product type. onClick then calls the phone popup, closes the screen,
 * reopens the product or returns home. The phone popup is created once, reused on later taps, and
 * dismissed in onPause.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.constant.HomeTabType;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.ToastUtils;

import java.util.List;

/**
 * 下单失败页面
 */
public class BookFailedActivity extends BaseActivity {
    /**
     * Zero until the "productId" extra is read; for some product types it also becomes the format
     * argument of the prompt text.
     */
    private int mProductId;
    private int mProductType;
    private PopupWindow mPhoneCallPopWindow;

    private TextView mPromptTextView;
    private View mPhoneView;
    private TextView mRebookButton;
    private TextView mSeeRouteButton;
    private TextView mBackToHomeButton;

    /**
     * Stays null when the intent carries no "book_failed_reason" extra, which makes the prompt
     * fall back to a resource string.
     */
    private List<String> mFailureReasons = null;

    /**
     * 填充下单失败原因
     *
     * @param failureReason
     *          下单失败原因
     * @param failureVacation
     *          缺省提示文字的资源ID
     * @param leftSeatCount
     *          缺省提示文字的格式化参数，不大于0时不使用
     */
    private void setBookFailurePrompt(List<String> failureReason, int failureVacation, int leftSeatCount) {
        // A null list and an empty list are treated the same and both fall through to the resource
        // text.
        if(failureReason != null && failureReason.size() != 0) {
            // 显示不可预订原因
            StringBuilder stringBuilder = new StringBuilder(getString(R.string.unsubscribe_prompt_title));
            // Each reason goes on its own line after the title, so ["A", "B"] yields title +
            // "A\nB\n", ending with a newline.
            for (String reason : failureReason) {
                stringBuilder.append(reason);
                stringBuilder.append("\n");
            }

            mPromptTextView.setText(stringBuilder.toString());
        } else {
            // A count of zero or less uses the plain resource string; only a positive value is
            // passed to getString as a format argument.
            if (leftSeatCount <= 0) {
                mPromptTextView.setText(getString(failureVacation));
            } else {
                mPromptTextView.setText(getString(failureVacation, leftSeatCount));
            }
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_book_failed;
    }

    @Override
    protected void gestureTouchEvent(MotionEvent event) {
    }

    /**
     * Each extra is read only when present, so a missing extra leaves the field at its default of
     * 0 or null.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent.hasExtra("productId")) {
            mProductId = intent.getIntExtra("productId", 0);
        }

        if (intent.hasExtra("productType")) {
            mProductType = intent.getIntExtra("productType", 0);
        }

        if(intent.hasExtra("book_failed_reason")) {
            // The cast is unchecked, so the extra has to hold a serialized List of strings.
            mFailureReasons = (List<String>)intent.getSerializableExtra("book_failed_reason");
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mPromptTextView = (TextView) findViewById(R.id.tv_book_failed_prompt);
        // Types 1, 2, 3, 6, 8 and 9 pass mProductId as the format argument, so an id of 0 shows
        // the unformatted prefix4 text. Every other type, including the default 0, uses prefix3
        // with -1, which always gives the plain text.
        switch (mProductType) {
            case 1:
            case 2:
            case 3:
            case 6:
            case 8:
            case 9:
                setBookFailurePrompt(mFailureReasons, R.string.book_failed_prompt_prefix4, mProductId);
                break;
            case 4:
            case 10:
            default:
                setBookFailurePrompt(mFailureReasons, R.string.book_failed_prompt_prefix3, -1);
                break;
        }

        mPhoneView = findViewById(R.id.ll_book_failed_phone);
        mRebookButton = (TextView) findViewById(R.id.tv_book_failed_btn_rebook);
        mSeeRouteButton = (TextView) findViewById(R.id.tv_book_failed_btn_see_route);
        mBackToHomeButton = (TextView) findViewById(R.id.tv_book_failed_btn_back_home);
        //  重新预订按钮默认显示
        mRebookButton.setVisibility(View.VISIBLE);
        // Rebook stays visible for every type. This switch decides whether the phone entry and the
        // home button show and what label the second button carries.
        switch (mProductType) {
            case 1:
            case 2:
            case 3:
            case 8:
                mPhoneView.setVisibility(View.VISIBLE);
                mSeeRouteButton.setVisibility(View.VISIBLE);
                mSeeRouteButton.setText(getString(R.string.see_product_detail));
                mBackToHomeButton.setVisibility(View.VISIBLE);
                break;
            // Types 4 and 10 hide both the phone entry and the home button and turn the second
            // button into a research action.
            case 4:
            case 10:
                mPhoneView.setVisibility(View.GONE);
                mSeeRouteButton.setVisibility(View.VISIBLE);
                mSeeRouteButton.setText(getString(R.string.book_failed_research));
                mBackToHomeButton.setVisibility(View.GONE);
                break;
            case 6:
                mPhoneView.setVisibility(View.VISIBLE);
                mSeeRouteButton.setVisibility(View.VISIBLE);
                mSeeRouteButton.setText(getString(2131101325));
                mBackToHomeButton.setVisibility(View.VISIBLE);
                break;
            case 9:
                mPhoneView.setVisibility(View.VISIBLE);
                mSeeRouteButton.setVisibility(View.VISIBLE);
                mSeeRouteButton.setText(getString(2131101329));
                mBackToHomeButton.setVisibility(View.VISIBLE);
                break;
            default:
                mPhoneView.setVisibility(View.VISIBLE);
                mSeeRouteButton.setVisibility(View.VISIBLE);
                mSeeRouteButton.setText(getString(R.string.see_product_detail));
                mBackToHomeButton.setVisibility(View.VISIBLE);
                break;
        }

        // All four views report to this activity's onClick, including ones hidden above, so their
        // ids must match the cases there.
        setOnClickListener(mPhoneView, mRebookButton, mSeeRouteButton, mBackToHomeButton);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        TextView titleView = (TextView) findViewById(R.id.tv_book_bar_title_center);
        titleView.setText(R.string.book_failed_title);
    }

    /**
     * 显示拨打电话的popwindow
     */
    private void showPhoneCallPopupWindow(View v) {
        // The popup is built once for the current product id and reused after that. The isShowing
        // check stops a second tap from stacking another show animation.
        if (mPhoneCallPopWindow == null) {
            mPhoneCallPopWindow = DialogHelper.createPriceWindow(this, this.mProductId, 0);
        }
        if (!mPhoneCallPopWindow.isShowing()) {
            DialogHelper.showPopupWithAnimation(this, mPhoneCallPopWindow, v);
        }
    }

    /**
     * super.onClick runs first for every view, before the ids handled here.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_book_failed_phone:
                ToastUtils.trackEvent(this, 1, 7, 0, 0);
                showPhoneCallPopupWindow(view);
                break;
            case R.id.tv_book_failed_btn_rebook:
                finish();
                break;
            // CLEAR_TOP lets the product screen be reused if it is already on the back stack. This
            // screen then finishes so it does not stay beneath it.
            case R.id.tv_book_failed_btn_see_route:
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                AppUtils.openProductWithIntent(this, intent, mProductId, mProductType);
                finish();
                break;
            // Going home also finishes this screen so it is not left on the back stack.
            case R.id.tv_book_failed_btn_back_home:
                jumpToHomeActivity(HomeTabType.HOME);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The toast and the tracking event fire on every creation, including recreation after a
     * configuration change.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.showToast(this, R.string.book_failed_tip);
        ToastUtils.trackEvent(this, 7, 0, 0, 0);
    }

    /**
     * Dismissing here keeps the popup from staying attached after the activity leaves the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (this.mPhoneCallPopWindow != null && this.mPhoneCallPopWindow.isShowing()) {
            this.mPhoneCallPopWindow.dismiss();
        }
    }
}
