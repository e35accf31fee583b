/*
 * Shows the terms for one order in a WebView and submits the user's choices. The page reports item
 * checkbox changes through the "signnotice" JavaScript bridge into options, and the user also
 * gives an email and ticks an agreement box. getIntentData reads the order id, product type, name
 * and price, and finishes when the id or type is missing. Loading the notice gives a URL for the
 * WebView and enables submit. A successful submit opens OrderPayActivity with the same four extras
 * and closes this screen.
 */
package com.veltezo.selfdriving.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.order.SignNoticeResponse;
import com.veltezo.selfdriving.model.entity.order.SubmitSignResponse;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.processor.SignNoticeListener;
import com.veltezo.selfdriving.processor.SignNoticeProcessor;
import com.veltezo.selfdriving.processor.SubmitSignListener;
import com.veltezo.selfdriving.processor.SubmitSignProcessor;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 补签单条款展示和提交，由一个WebView和一个EditText，一个CheckBox组成
 * 
 * 
 */
@SuppressLint("JavascriptInterface")
public class SignNoticeActivity extends BaseActivity implements SignNoticeListener, SubmitSignListener{

    WebView mWebView;

    SignNoticeProcessor mSignNoticeLoad;

    SubmitSignProcessor mSubmitProcessor;

    EditText mEmail;

    CheckBox mCheckBox;

    /**
     * -1 marks a missing order id, and getIntentData finishes on it. mProductType uses the same
     * sentinel.
     */
    int mOrderId = -1;

    int mProductType = -1;

    int mOrderPrice = 0;
    
    String mProductName = null;

    SignNoticeResponse mSignContent = null;

    Button mSubmit = null;

    TextView mTvProductName = null;
    
    /**
     * Filled by WebAppInterface each time the page reports a click, keyed by the item title with
     * the checked flag as value. A repeated title overwrites its earlier value.
     */
    Map<String, Integer> options = new HashMap<String, Integer>();

    /**
     * Turns each recorded option into "key:value", so title "A" with flag 1 becomes "A:1". The
     * list order follows the HashMap's iteration order. The email is sent exactly as typed.
     */
    final void doSubmit() {
        List<String> checkout = new ArrayList<String>();
        
        
        for (String key : options.keySet()) {
			checkout.add(key + ":" + options.get(key)); //保留字段在前拼接key和value，顺序不能乱
		}
        
        mSubmitProcessor.submitSign(mOrderId, mEmail.getEditableText().toString(), checkout);
        
    }
    
    /**
     * When the box is unchecked, it shakes and false is returned; otherwise the result is true.
     */
    public boolean checkAgree(){
        if(!mCheckBox.isChecked()){
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            mCheckBox.startAnimation(shake);
            return false;
        }else{
            return true;
        }
    }
    
    /**
     * Only tests for emptiness and does not check the email's format. An empty field shakes and
     * returns false.
     */
    public boolean checkEmail(){
        if (StringUtils.isEmpty(mEmail.getEditableText().toString())) {
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            mEmail.startAnimation(shake);
            return false;
        }else{
            return true;
        }
    }
    
    @Override
    protected int getContentLayout() {
        return R.layout.activity_sign_notice;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            mOrderId = intent.getIntExtra("order_id", -1);
            mProductType = intent.getIntExtra("productType", -1);
            mProductName = intent.getStringExtra("productName");
            // Price defaults to 0 and the name may be null; neither causes finish.
            mOrderPrice = intent.getIntExtra("order_price", 0);
            if (mOrderId == -1 || mProductType == -1) {
                finish();
            }
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.sign_notice_title);
        mTvProductName = (TextView) findViewById(R.id.tv_product_name);
        mTvProductName.setText(mProductName);
        mWebView = (WebView) findViewById(R.id.wv_notice);
        // JavaScript must be on for the page to call signnotice.onItemClicked, which writes into
        // options.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new WebAppInterface(this, this), "signnotice");
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new SignNoticeWebViewClient(this));

        mSignNoticeLoad = new SignNoticeProcessor(getApplicationContext());
        mSignNoticeLoad.registerListener(this);
        mSignNoticeLoad.signNotice(mOrderId, mProductType);

        mSubmitProcessor = new SubmitSignProcessor(getApplicationContext());
        mSubmitProcessor.registerListener(this);

        mSubmit = (Button) findViewById(R.id.btn_sure);
        // Submit stays disabled until the notice has loaded.
        mSubmit.setEnabled(false);
        mSubmit.setOnClickListener(new SignNoticeSubmitListener(this));

        mEmail = (EditText) findViewById(R.id.et_user_email);
        mCheckBox = (CheckBox) findViewById(R.id.cb_sign_clause);
    }

    @Override
    public void onLoadFailed(HttpException error) {
        // Submit stays disabled after a load failure, so nothing can be submitted.
        Toast.makeText(getApplicationContext(), R.string.load_sign_notice_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLoadSuccess(SignNoticeResponse response) {
        mSignContent = response;
        mWebView.loadUrl(response.getUrl());
        mSubmit.setEnabled(true);
    }

    @Override
    public void onSubmitFailed(HttpException error) {
        Toast.makeText(getApplicationContext(), R.string.submit_sign_failed, Toast.LENGTH_LONG).show();
        // Submit is enabled again after a failure so the user can retry.
        mSubmit.setEnabled(true);
    }

    @Override
    public void onSubmitSuccess(SubmitSignResponse response) {
        Intent intent = new Intent();
        // Passes the same order id, product type, name and price on to the payment screen.
        intent.putExtra("order_id", mOrderId);
        intent.putExtra("productType", mProductType);
        intent.putExtra("productName", mProductName);
        intent.putExtra("order_price", mOrderPrice);
        intent.setClass(getApplicationContext(), OrderPayActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is destroyed before the base class teardown runs.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
