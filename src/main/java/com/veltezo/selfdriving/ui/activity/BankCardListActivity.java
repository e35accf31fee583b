/*
 * Lists the user's bank cards, showing either a card list or an empty-state layout.
 * BankCardListProcessor requests the list with the session key and reports back to
 * onBankCardListLoaded. A progress dialog covers each load and is dismissed by that callback. The
 * list reloads when the activity is created and on every new intent. Both add buttons open the
 * bind-card check screen.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.bankcard.BankCardListData;
import com.veltezo.selfdriving.model.entity.bankcard.BankCardListRequest;
import com.veltezo.selfdriving.processor.BankCardListListener;
import com.veltezo.selfdriving.processor.BankCardListProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

/**
  * @Description: 银行卡列表页面
 */
public class BankCardListActivity extends BaseActivity implements BankCardListListener {

    /**
     * 储蓄卡
     */
    public static final int BANKCARD_TYPE_DEBITCARD = 1;
    
    /**
     * 信用卡
     */
    public static final int BANKCARD_TYPE_CREDITCARD = 2;
    
    private View mCardLayout;
    private View mEmptyLayout;
    private Button mBottomButton;
    private Button mEmptyBottomButton;
    private ListView mCardListView;
    
    /**
     * Holds this activity; it is passed to the adapter alongside the activity itself.
     */
    private Context mContext;
    
    private BankCardGroupAdapter mBankCardListAdapter;
    
    private BankCardListProcessor mGetBankCardListProcessor;

    @Override
    protected void initContentView() {
        super.initContentView();
        // setBolckFling is enabled for this screen.
        setBolckFling(true);
        
        mContext = this;
        mCardLayout = findViewById(R.id.ll_card_group);
        mEmptyLayout = findViewById(R.id.rl_empty_bank_card_list);
        mCardListView = (ListView) findViewById(R.id.lv_bank_card_list);
        mBottomButton = (Button) findViewById(R.id.btn_add_bankcard_bottom);
        mEmptyBottomButton = (Button) findViewById(R.id.btn_add_bankcard);

        mBankCardListAdapter = new BankCardGroupAdapter(this, mContext);
        mCardListView.setAdapter(mBankCardListAdapter);

        setOnClickListener(mBottomButton, mEmptyBottomButton);
        
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bankcard_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Shows a toast once per creation, not on each reload.
        ToastUtils.show(this, R.string.security_security);
    }

    @Override
    protected void initData() {
        // The activity is both the context and the listener, so results always return to
        // onBankCardListLoaded.
        mGetBankCardListProcessor = new BankCardListProcessor(this, this);
        loadBankCardList();
    }
    
    private void loadBankCardList() {
        BankCardListRequest request = new BankCardListRequest();
        request.setSessionID(AppSettings.getAppKey());
        mGetBankCardListProcessor.loadBankCardList(request);
        // The dialog is shown after the request is queued; onBankCardListLoaded dismisses it on
        // both success and error.
        this.showProgressDialog(R.string.loading);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When an existing instance receives a new intent, for example after a card is unbound,
        // the list is fetched again.
        loadBankCardList();
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        TextView headerTitleView = (TextView) mRootLayout.findViewById(R.id.tv_head_title);
        headerTitleView.setText(this.getResources().getString(R.string.bank_card_list));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_bankcard_bottom:
            // The bottom button and the empty-state button both lead to BindBankCardCheckActivity.
            case R.id.btn_add_bankcard:
                Intent intent = new Intent(this, BindBankCardCheckActivity.class);
                startActivity(intent);
                break;
            default:
                super.onClick(v);
                break;
        }


    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initData has created the processor.
        if (mGetBankCardListProcessor != null) {
            mGetBankCardListProcessor.destroy();
        }
        super.onDestroy();
    }
    
    @Override
    public void onBankCardListLoaded(BankCardListData bankCardListData, String errorMsg) {
        
        this.dismissProgressDialog();
        
        if (bankCardListData == null) {
            // A transport failure arrives with "" and was already toasted by the base task.
            if (!StringUtils.isEmpty(errorMsg)) {
                Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        
        // Both layouts are hidden first, so exactly one is visible after each successful load.
        mCardLayout.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.GONE);
        
        // getBankCardList must not return null here, because isEmpty is called on it.
        if (bankCardListData == null || bankCardListData.getBankCardList().isEmpty()) {
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mCardLayout.setVisibility(View.VISIBLE);
            
            // The adapter receives the new groups before notifyDataSetChanged, so the list redraws
            // with the latest load.
            mBankCardListAdapter.setGroups(bankCardListData.getBankCardList());
            mBankCardListAdapter.notifyDataSetChanged();
        }
        
    }



}
