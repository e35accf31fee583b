/*
 * Shows a coupon voucher screen: when the content view is set up it creates a
 * CouponTicketProcessor, registers this activity as its listener, asks whether a voucher can be
 * fetched, and shows a loading dialog that both callbacks dismiss first. onCanFetchVoucher either
 * shows the cannot-fetch hint (when getResult() is true) or caches and binds the returned ticket.
 * onGetVoucher copies a fetched CouponTicketData into a CanFetchTicket, caches it and binds it the
 * same way. The processor is destroyed with the activity.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.wallet.CanFetchTicket;
import com.veltezo.selfdriving.model.entity.wallet.CouponTicketData;
import com.veltezo.selfdriving.processor.CouponTicketListener;
import com.veltezo.selfdriving.processor.CouponTicketProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.WalletTicketHelper;

public class CouponTicketActivity extends BaseActivity implements CouponTicketListener{
    
    private static final String LOG_TAG = CouponTicketActivity.class.getSimpleName();
    
    private CouponTicketProcessor mCouponVoucherProcessor;
    
    private TextView mTicketValueTextView;
    
    private TextView mVocherIdTextView;
    
    private TextView mValidityTitleTextView;
    
    private TextView mValidityTextView;
    

    @Override
    protected int getContentLayout() {
        return R.layout.activity_coupon_ticket;
    }
    
    @Override
    protected void initContentView() {
        super.initContentView();
        
        mTicketValueTextView = (TextView) findViewById(R.id.tv_ticket_value);
        mVocherIdTextView = (TextView) findViewById(R.id.tv_ticket_code);
        mValidityTitleTextView = (TextView) findViewById(R.id.tv_ticket_validate_title);
        mValidityTextView = (TextView) findViewById(R.id.tv_ticket_validate);
        
        // The listener is registered before checkCanFetchVoucher is called, so its answer reaches
        // onCanFetchVoucher here.
        mCouponVoucherProcessor = new CouponTicketProcessor(this);
        mCouponVoucherProcessor.registerListener(this);
        mCouponVoucherProcessor.checkCanFetchVoucher();
        
        DialogHelper.showProgressDialog2(this,R.string.loading);
    }
    
    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        
        ((TextView) findViewById(R.id.tv_header_title)).setText(AppSettings.getCouponActivityName());
    }
    
    /**
     * update view 
     * @param ticket 
     */
    private void bindTicketView(CanFetchTicket ticket){
        // The price shown comes from AppSettings, not from the ticket, so the ticket's own price
        // never reaches this text.
        mTicketValueTextView.setText(getResources().getString(R.string.ticket_voucher_price_format,
                AppSettings.getCouponActivityPrice()));
        mVocherIdTextView.setText(ticket.getSerialNo());
        mValidityTextView.setText(ticket.getValidity());
        
        // Both validity views are made visible again because the cannot-fetch branch of
        // onCanFetchVoucher hides them.
        mValidityTitleTextView.setVisibility(View.VISIBLE);
        mValidityTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCanFetchVoucher(CanFetchTicket ticket,boolean fromCache) {
        DialogHelper.dismissProgressDialog2(this);
        // A null ticket only shows a toast; the views keep whatever they showed before.
        if(ticket == null){
            DialogHelper.showShortToastRes(this,R.string.exception_hint_toast);
            return;
        }
        if (ticket.getResult()) {
            mVocherIdTextView.setText(R.string.coupon_ticket_cannot_fetch_hint);
            mValidityTitleTextView.setVisibility(View.GONE);
            mValidityTextView.setVisibility(View.GONE);
            
            // The ticket dialog opens only for an answer that did not come from cache.
            if(!fromCache){
                WalletTicketHelper.showTicketDialog(this, mCouponVoucherProcessor);
            }
        }else {
            WalletTicketHelper.cacheTicket(this, ticket);
            // bind the voucher info to the view
            bindTicketView(ticket);
        }
    }

    @Override
    public void onGetVoucher(CouponTicketData ticket,boolean isSuccess,String errorMessage) {
        DialogHelper.dismissProgressDialog2(this);
        // The error toast needs both a failure and a non-empty message; a failure with an empty
        // message falls through, and a non-null ticket is then cached and bound as on success.
        if(!isSuccess && !StringUtils.isEmpty(errorMessage)){
            DialogHelper.showShortToast(this,errorMessage);
            return;
        }
        
        if(ticket == null){
            DialogHelper.showShortToastRes(this,R.string.exception_hint_toast);
            return;
        }
        // build a ticket from the fetched voucher and cache it
        CanFetchTicket canFetchTicket = new CanFetchTicket();
        // The cached copy has result set to true, the same flag onCanFetchVoucher treats as the
        // cannot-fetch case.
        canFetchTicket.setResult(true);
        canFetchTicket.setTicketId(ticket.getTicketId());
        canFetchTicket.setSerialNo(ticket.getSerialNo());
        canFetchTicket.setValidity(ticket.getValidity());
        canFetchTicket.setPrice(ticket.getPrice());
        WalletTicketHelper.cacheTicket(this, canFetchTicket);
        // bind the voucher info to the view
        bindTicketView(canFetchTicket);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        mCouponVoucherProcessor.destroy();
    }
}
