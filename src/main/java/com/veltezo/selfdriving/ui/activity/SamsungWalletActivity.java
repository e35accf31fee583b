/*
 * Lets the user add a voucher to Samsung Wallet, or open it there, through one button whose action
 * and icon follow a three-value status. At start the activity registers a wallet broadcast
 * receiver and sets the status from whether the wallet is installed. It then asks
 * CouponTicketProcessor whether a voucher can be fetched, while a progress dialog is shown. A
 * voucher ticket arrives either from onCanFetchVoucher when its result is false, or from
 * onGetVoucher. Both paths cache the ticket and pass it to processWalletTicket, which shows the
 * serial number and checks the wallet if loading is still pending. onCheckResult and onLoaded then
 * move the status.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.component.wallet.samsung.SamsungWalletHelper;
import com.veltezo.selfdriving.component.wallet.samsung.SamsungWalletReceiver;
import com.veltezo.selfdriving.component.wallet.samsung.TicketCallback;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.wallet.CanFetchTicket;
import com.veltezo.selfdriving.model.entity.wallet.CouponTicketData;
import com.veltezo.selfdriving.processor.CouponTicketListener;
import com.veltezo.selfdriving.processor.CouponTicketProcessor;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;

/**
 * Samsung wallet activity
 */
public class SamsungWalletActivity extends BaseActivity implements TicketCallback, CouponTicketListener {

    private static final String LOG_TAG = SamsungWalletActivity.class.getSimpleName();

    /**
     * The three status values are used by setWalletStatus to pick an icon and by onClick to pick
     * an action.
     */
    private static final int STATUS_NOT_INSTALLED = 0;

    private static final int STATUS_TO_LOAD = 1;

    private static final int STATUS_TO_VIEW = 2;

    /**
     * Defaults to 0, which is STATUS_NOT_INSTALLED, until initContentView sets it from the install
     * check.
     */
    private int mWalletStatus;

    /**
     * Null until processWalletTicket runs, and onClick passes it to the wallet helper as it is.
     */
    private String mTicketId;

    private TextView mVocherIdTextView;

    private ImageButton mWalletButton;

    private CouponTicketProcessor mSamsungWalletProcessor;

    private SamsungWalletReceiver mSamsungWalletReceiver;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mVocherIdTextView = (TextView) findViewById(R.id.tv_voucher_id);
        mWalletButton = (ImageButton) findViewById(R.id.ib_wallet);
        mWalletButton.setOnClickListener(this);

        mSamsungWalletProcessor = new CouponTicketProcessor(this);
        mSamsungWalletProcessor.registerListener(this);

        mSamsungWalletReceiver = new SamsungWalletReceiver();
        mSamsungWalletReceiver.setListener(this);
        // Registered here and unregistered in onDestroy; the receiver reports back to this
        // activity through setListener.
        registerReceiver(mSamsungWalletReceiver, SamsungWalletReceiver.intentFilter);

        // Initial status: download when the wallet is installed, or the store link when it is not.
        // A later ticket check can raise it to view.
        if (SamsungWalletHelper.isWalletInstalled(this)) {
            setWalletStatus(STATUS_TO_LOAD);
        } else {
            setWalletStatus(STATUS_NOT_INSTALLED);
        }

        mSamsungWalletProcessor.checkCanFetchVoucher();
        // The progress dialog stays up until a voucher callback dismisses it.
        DialogHelper.showProgressDialog2(this, R.string.please_wait);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        TextView headerTextView = (TextView) findViewById(R.id.tv_header);
        headerTextView.setText(R.string.wallet_samsung_pay);
    }

    @Override
    public void onCheckResult(boolean checkResult) {
        // True means the ticket is already in the wallet, so the button switches to view; false
        // means it still has to be loaded.
        if (checkResult) {
            // already loaded to wallet
            setWalletStatus(STATUS_TO_VIEW);
        } else {
            // need to load to wallet
            setWalletStatus(STATUS_TO_LOAD);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The processor is destroyed and the receiver unregistered, which pairs with the setup in
        // initContentView.
        mSamsungWalletProcessor.destroy();
        unregisterReceiver(mSamsungWalletReceiver);
    }

    @Override
    public void onClick(View v) {
        // Taps on the wallet button act by status, and all other views fall through to the base
        // handler.
        if (v.getId() == R.id.ib_wallet) {
            if (mWalletStatus == STATUS_NOT_INSTALLED) {
                SamsungWalletHelper.openWalletStore(this);
            } else if (mWalletStatus == STATUS_TO_LOAD) {
                SamsungWalletHelper.downloadTicket(this, mTicketId);
            } else if (mWalletStatus == STATUS_TO_VIEW) {
                SamsungWalletHelper.viewTicket(this, mTicketId);
            }
        } else {
            super.onClick(v);
        }
    }

    /**
     * Stores the status and swaps the button icon; a value other than the three constants is
     * stored but leaves the icon unchanged.
     */
    private void setWalletStatus(int walletStatus) {
        mWalletStatus = walletStatus;
        if (mWalletStatus == STATUS_NOT_INSTALLED) {
            mWalletButton.setImageResource(R.drawable.icon_samsung_download);
        } else if (mWalletStatus == STATUS_TO_LOAD) {
            mWalletButton.setImageResource(R.drawable.icon_samsung_wallet);
        } else if (mWalletStatus == STATUS_TO_VIEW) {
            mWalletButton.setImageResource(R.drawable.icon_samsung_view);
        }
    }

    @Override
    public void onCanFetchVoucher(CanFetchTicket data, boolean fromCache) {
        // A null reply ends the wait with an error toast and no ticket.
        if (data == null) {
            DialogHelper.dismissProgressDialog2(this);
            DialogHelper.showShortToastRes(this, R.string.error_voucher);
        } else if (!data.getResult()) {
            SamsungWalletHelper.cacheTicket(this, data);
            processWalletTicket(data);
        } else {
            DialogHelper.dismissProgressDialog2(this);

            mVocherIdTextView.setText(R.string.voucher_id_for_payment);
            // A true result shows the voucher-id text, and only fresh data opens the install
            // dialog. With fromCache true, only the text changes.
            if (!fromCache) {
                SamsungWalletHelper.showInstallDialog(this, mSamsungWalletProcessor);
            }
        }
    }

    @Override
    public void onGetVoucher(CouponTicketData data, boolean success, String failMsg) {
        // The progress dialog is dismissed first, whatever the reply holds.
        DialogHelper.dismissProgressDialog2(this);
        if (data == null) {
            // show error message
            DialogHelper.showShortToastRes(this, R.string.error_voucher);
        } else {
            // The voucher is converted into a CanFetchTicket with result true, and its ticket id
            // and serial number are copied, so it can be cached and processed like a fetched
            // ticket.
            CanFetchTicket ticket = new CanFetchTicket();
            ticket.setResult(true);
            ticket.setTicketId(data.getTicketId());
            ticket.setSerialNo(data.getSerialNo());
            SamsungWalletHelper.cacheTicket(this, ticket);

            processWalletTicket(ticket);
        }
    }

    private void processWalletTicket(CanFetchTicket data) {
        DialogHelper.dismissProgressDialog2(this);

        mTicketId = data.getTicketId();
        Logger.debug(LOG_TAG, "Process wallet ticket: {}", mTicketId);
        mVocherIdTextView.setText(data.getSerialNo());
        mWalletButton.setVisibility(View.VISIBLE);
        // Only the to-load status asks the wallet whether the ticket is already there. In the
        // not-installed or to-view status no check is made.
        if (mWalletStatus == STATUS_TO_LOAD) {
            SamsungWalletHelper.checkTicket(this, mTicketId);
        }
    }

    @Override
    public void onLoaded() {
        // The ticket is now in the wallet, so the button switches to viewing it.
        setWalletStatus(STATUS_TO_VIEW);
    }
}
