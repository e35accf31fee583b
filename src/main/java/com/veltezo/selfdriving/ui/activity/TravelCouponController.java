/*
 * Manages the travel coupon option on the fill-order screen, which needs an SMS code before it
 * applies. A click on the coupon row toggles its check and shows the code layout until a code is
 * confirmed. The resend view requests an SMS at most three times and starts a 60-second countdown
 * on TravelCouponCountdownHandler, and the confirm view submits the typed code. The results arrive
 * through the callbacks of VerificationCodeProcessor2.
 */
package com.veltezo.selfdriving.ui.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.processor.VerificationCodeProcessor2;
import com.veltezo.selfdriving.processor.VerificationCodeListener2;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.StringUtils;

/**
 * Travel coupon verification controller
 * 
 * 
 */
final class TravelCouponController implements TextWatcher, android.view.View.OnClickListener, VerificationCodeListener2
{
    /**
     * This is set only once a code is confirmed; together with the checkbox it decides
     * isCouponChecked.
     */
    private boolean couponApplied;

    private boolean couponVerified;

    /**
     * Seconds left before a resend is allowed; the countdown handler reads and decrements it.
     */
    int countdownSeconds;

    Handler handler;

    final GroupOnlineFillOrderExtraInfoActivity activity;

    private VerificationCodeProcessor2 couponVerifier;

    /**
     * Counts the SMS sends so far; afterTextChanged does nothing until it is above zero.
     */
    private int sendCount;

    public TravelCouponController(GroupOnlineFillOrderExtraInfoActivity grouponlinefillorderextrainfoactivity)
    {
        activity = grouponlinefillorderextrainfoactivity;
        couponApplied = false;
        couponVerified = false;
        countdownSeconds = 0;
        sendCount = 0;
        handler = new TravelCouponCountdownHandler(this);
        couponVerifier = new VerificationCodeProcessor2(grouponlinefillorderextrainfoactivity);
        couponVerifier.registerListener(this);
    }

    /**
     * Hide coupon confirm layout
     */
    private void hideCouponConfirm()
    {
        activity.mTravelCouponConfirmLayout.setVisibility(8);
        activity.updateTotalCost();
        // getCurrentFocus can return null, and the catch swallows that and any other failure to
        // hide the keyboard.
        try
        {
            ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), 2);
        }
        catch (Exception exception)
        {
        }
    }

    /**
     * True only when a code has been confirmed and the box is still checked, so unchecking after
     * verification drops the coupon.
     */
    public final boolean isCouponChecked()
    {
        return couponApplied && activity.mTravelCouponSelectView.isChecked();
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        // After a first send, a non-empty code shows the confirm button in place of the resend
        // countdown, and an empty one swaps them back.
        if (sendCount > 0)
            if (editable.toString().length() > 0)
            {
                activity.mTravelCouponConfirmButton.setVisibility(0);
                activity.mResendCountdownView.setVisibility(8);
            }
            else
            {
                activity.mTravelCouponConfirmButton.setVisibility(4);
                activity.mResendCountdownView.setVisibility(0);
            }
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // do nothing
    }

    @Override
    public final void onClick(View view)
    {
        switch (view.getId())
        {
        default:
            break;
        case R.id.ll_use_travel_coupon:
            boolean flag = activity.mTravelCouponSelectView.isChecked();
            activity.mTravelCouponSelectView.setChecked(!flag);
            // A verified coupon only toggles its check here; hideCouponConfirm also recalculates
            // the total.
            if (couponVerified)
            {
                hideCouponConfirm();
                break;
            }
            // Before verification, the first click reveals the code layout; once it is showing,
            // later clicks only recalculate the total.
            if (activity.mTravelCouponConfirmLayout.getVisibility() != View.VISIBLE && !couponVerified)
            {
                activity.mTravelCouponConfirmLayout.setVisibility(0);
                break;
            }
            activity.updateTotalCost();
            break;
        case R.id.tv_send_confirmrequest:
            String s = activity.mTravelCouponVerificationEdit.getText().toString();
            // An empty code shakes the field and sends nothing.
            if (StringUtils.isNullOrEmpty(s))
            {
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.shake);
                activity.mTravelCouponVerificationEdit.startAnimation(animation);
                return;
            }
            couponVerifier.confirmVerificationCode(s);
            activity.showProgressDialog(R.string.loading);
            break;
        case R.id.tv_resend_getverifynumber:
            // For example, sends 1, 2 and 3 are allowed as sendCount rises to 3. A fourth click
            // hides the code layout, shows a no-more note and disables the resend view.
            if (sendCount < 3)
            {
                activity.mResendCountdownView.setEnabled(false);
                couponVerifier.sendSmsVerificationCode();
                activity.showProgressDialog(R.string.verification_code_is_sending);
                sendCount = 1 + sendCount;
                countdownSeconds = 60;
                // Message 0 sent now starts the countdown ticks at 60.
                handler.sendEmptyMessage(0);
                return;
            }
            TextView textview = (TextView) activity.findViewById(R.id.compat_hint);
            textview.setText(R.string.gift_card_verification_no_more_note);
            textview.setVisibility(View.VISIBLE);
            activity.mTravelCouponConfirmLayout.setVisibility(8);
            activity.mResendCountdownView.setEnabled(false);
            break;
        }
    }

    @Override
    public final void onCodeConfirmed(boolean flag)
    {
        activity.dismissProgressDialog();
        if (flag)
        {
            couponVerified = true;
            activity.mUseTravelCouponLayout.setEnabled(true);
            activity.mTravelCouponSelectView.setEnabled(true);
            activity.mTravelCouponSelectView.setChecked(true);
            couponApplied = true;
            activity.updateTravelCouponReduce();
            activity.updateTotalCost();
            hideCouponConfirm();
            return;
        }
        else
        {
            // A rejected code leaves all state and the code layout unchanged.
            DialogHelper.showShortToastRes(activity, R.string.verification_error);
            return;
        }
    }

    @Override
    public final void onSmsCodeSent(boolean flag)
    {
        activity.dismissProgressDialog();
        if (flag)
        {
            DialogHelper.showShortToastRes(activity, R.string.vetification_code_send_success);
            return;
        }
        else
        {
            DialogHelper.showShortToastRes(activity, R.string.vetification_code_send_failed);
            return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // do nothing
    }
}
