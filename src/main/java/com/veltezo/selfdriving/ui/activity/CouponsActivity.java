/*
 * Lists three account balances in a ListView whose rows are positional: index 0 holds the coupon
 * value, 1 the travel coupon value and 2 the cash value. The rows start from String extras of the
 * launching Intent and are overwritten from AccountCouponProcessor each time the activity resumes.
 * A full-screen recharge popup takes one amount (id 0) or two (id 1); chargeCoupon and
 * chargeTravelCoupon send the request through the processor, and onCouponCharge and
 * onTravelCouponCharge write the new value into row 0 or row 1. The processor is created in
 * initData and destroyed in onDestroy.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.user.MyAccountInfo;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.processor.AccountCouponProcessor;
import com.veltezo.selfdriving.processor.AccountListener;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 优惠券
 * 
 */
public class CouponsActivity extends BaseActivity implements AccountListener{

    private static final int COUPONS_LIST_SIZE = 3;
    
    /**
     * Each key is read with getStringExtra, so the caller has to put String values; an extra of
     * another type reads back as null.
     */
    public static final String KEY_COUPONS_VALUE = "key_coupons_value";
    
    public static final String KEY_TRAVEL_VALUE = "key_travel_value";
    
    public static final String KEY_CASH_VALUE = "key_cash_value";

    public static final String KEY_TRAVEL_H5_URL = "key_travel_h5_url";
    
    Context mContext;

    private ListView mCouponsListView;

    /**
     * Filled by getIntentData with three entries in row order; it stays empty when there is no
     * Intent.
     */
    private List<String> mInitData = new ArrayList<String>();

    String mTravelCouponH5Url;

    private AccountCouponProcessor myAccountProcessor;

    private void openKeyboard() {
        // A new Timer runs ShowSoftInputTask 300 ms later on its own thread, after
        // showRechargePopupWindow has already shown the popup.
        Timer timer = new Timer();
        timer.schedule(new ShowSoftInputTask(this), 300);
    }

    public PopupWindow createRechargePopupWindow(Context context, final int id) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.my_account_recharge, null);

        TextView cancel = (TextView) contentView.findViewById(R.id.account_recharge_cancel);
        TextView confirm = (TextView) contentView.findViewById(R.id.account_recharge_confirm);
        EditText couponsET = (EditText) contentView.findViewById(R.id.et_coupons);
        EditText travelET = (EditText) contentView.findViewById(R.id.et_travel);
        TextView titleTV = (TextView) contentView.findViewById(R.id.tv_title);
        TextView textView = (TextView) contentView.findViewById(R.id.textView);

        // Id 0 hides the second field and its label, id 1 shows them; any other id keeps the
        // layout's defaults and sets no title.
        if (id == 0) {
            titleTV.setText(mContext.getResources().getString(R.string.account_recharge_coupons));
            textView.setVisibility(View.GONE);
            travelET.setVisibility(View.GONE);
        } else if (id == 1) {
            titleTV.setText(mContext.getResources().getString(R.string.account_recharge_travel));
            textView.setVisibility(View.VISIBLE);
            travelET.setVisibility(View.VISIBLE);
        }
        final PopupWindow popupWindow = new PopupWindow(contentView);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(0);
        // On older Android versions a PopupWindow only reacts to outside touches when it has a
        // background drawable, so this pairs with setOutsideTouchable below.
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_output));
        popupWindow.setOutsideTouchable(true);

        contentView.setOnClickListener(new CouponPopupDismissListener(this, popupWindow));

        cancel.setOnClickListener(new CouponPopupCloseListener(this, popupWindow));

        // The confirm listener gets both fields, the id and the popup, so one listener class
        // serves both popup kinds.
        confirm.setOnClickListener(new CouponChargeClickListener(this, couponsET, id, popupWindow, travelET));

        return popupWindow;
    }

    public void showRechargePopupWindow(Context context, PopupWindow popupWindow, View view) {
        if (popupWindow != null) {
            View llcontainer = popupWindow.getContentView().findViewById(R.id.item_popupwindows);
            // The popup is shown, animated and given the keyboard only when its layout has the
            // item_popupwindows container; otherwise nothing happens.
            if (llcontainer != null) {
                popupWindow.showAsDropDown(view);
    
                Animation slideUp = AnimationUtils.loadAnimation(context, R.anim.abc_slide_in_bottom);
                llcontainer.setAnimation(slideUp);
                slideUp.start();
                openKeyboard();
            }
        }
    }

    /** put edittext click event in activity, deal with it */
    public void chargeCoupon(EditText et, PopupWindow popupWindow) {
        // Only emptiness is checked; the text goes to the processor as typed, without a number
        // check. An empty field shows a toast and leaves the popup open.
        String money = et.getText().toString();
        if (money != null && money.length() > 0) {
            myAccountProcessor.chargeCoupon(AppSettings.getAppKey(), money);
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } else {
            Toast.makeText(this, R.string.account_please_input_money, Toast.LENGTH_SHORT).show();
        }
    }

    /** put edittext click event in activity, deal with it */
    public void chargeTravelCoupon(EditText etCoupons, EditText etTravel, PopupWindow popupWindow) {
        String money1 = etCoupons.getText().toString();
        String money2 = etTravel.getText().toString();
        // Both fields must be non-empty; if either is empty a toast is shown and the popup stays
        // open.
        if (money1 != null && money2 != null && money1.length() > 0 && money2.length() > 0) {
            myAccountProcessor.chargeTravelCoupon(AppSettings.getAppKey(), money1, money2);
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } else {
            Toast.makeText(this, R.string.account_please_input_travel_info, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRetrieve(MyAccountInfo myAccount) {
        if (myAccount != null) {
            // The account's coupon, travel and cash values replace the rows' values.
            CouponOptionAdapter adapter = (CouponOptionAdapter) mCouponsListView.getAdapter();
            List<String> items = adapter.getItems();
            // For example, a coupon value of 120 becomes the string "120" in row 0.
            items.set(0, String.valueOf(myAccount.getCouponValue()));
            items.set(1, String.valueOf(myAccount.getTravelCouponValue()));
            items.set(2, String.valueOf(myAccount.getCashValue()));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Failures are ignored, so the rows keep their previous values.
     */
    @Override
    public void onRetrieveFailed(HttpException error) {
    }

    @Override
    public void onCouponCharge(boolean success, int result, String errorMessage) {
        if (success) {
            CouponOptionAdapter adapter = (CouponOptionAdapter) mCouponsListView.getAdapter();
            List<String> items = adapter.getItems();

            // Only row 0 changes; for example, a result of 80 replaces the coupon row with "80"
            // and leaves travel and cash as they were.
            items.set(0, String.valueOf(result));
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTravelCouponCharge(boolean success, int couponMoney, String errorMessage) {
        if (success) {
            CouponOptionAdapter adapter = (CouponOptionAdapter) mCouponsListView.getAdapter();
            List<String> items = adapter.getItems();
            // Only the travel row, index 1, takes the new amount.
            items.set(1, String.valueOf(couponMoney));
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_coupons;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        
        Intent intent = getIntent();
        if (intent != null) {
            String couponValue = intent.getStringExtra(KEY_COUPONS_VALUE);
            String travelValue = intent.getStringExtra(KEY_TRAVEL_VALUE);
            String cashValue = intent.getStringExtra(KEY_CASH_VALUE);
            mTravelCouponH5Url = intent.getStringExtra(KEY_TRAVEL_H5_URL);
            
            mInitData.add(couponValue);
            mInitData.add(travelValue);
            mInitData.add(cashValue);
        }
    }
    
    @Override
    protected void initContentView() {
        super.initContentView();
        
        mContext = this;

        mCouponsListView = (ListView) mRootLayout.findViewById(R.id.lv_coupon);
        // The adapter is built on mInitData, the list getIntentData fills from the Intent extras.
        mCouponsListView.setAdapter(new CouponOptionAdapter(this, mInitData, (byte) 0));
    }
    
    @Override
    protected void initData() {
        // Both onResume and onDestroy check this processor for null before they use it.
        myAccountProcessor = new AccountCouponProcessor(this);
        myAccountProcessor.registerListener(this);
    }
    
    @Override
    protected void initHeaderView() {
        super.initHeaderView();

        TextView titleTV = (TextView) mRootLayout.findViewById(R.id.tv_header_title);
        titleTV.setText(getResources().getString(R.string.card_coupons));

        // The header's left button is hidden, so this screen shows no back button in its header.
        View leftV = (View) mRootLayout.findViewById(R.id.btn_header_left);
        if (leftV != null) {
            leftV.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ToastUtils.showShortToastRes(this, R.string.description_coupons_view_coupons);

    }

    @Override
    protected void onDestroy() {
        if (myAccountProcessor != null) {
            // The processor is destroyed before super.onDestroy.
            myAccountProcessor.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (myAccountProcessor != null) {
            // The account is fetched again on every resume, so balances changed on other screens
            // show up when the user returns.
            myAccountProcessor.retrieveAccount(AppSettings.getAppKey());
        }
    }
}
