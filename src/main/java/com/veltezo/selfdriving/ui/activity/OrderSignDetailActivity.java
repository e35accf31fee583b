/*
 * Shows a contract image in a swipeable pager. The image URL comes from the Intent under
 * CONTRACT_URL and is handed to SignImageAdapter when the view is built, with the first page
 * selected and fading edges turned off.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.ui.adapter.SignImageAdapter;
import com.veltezo.selfdriving.ui.customview.HackyViewPager;

public class OrderSignDetailActivity extends BaseActivity {

    /**
     * Callers must store the contract URL under this key. Without it, mContractUrl is null when it
     * is passed to the adapter.
     */
    public static final String CONTRACT_URL = "contract_url";

    private String mContractUrl;

    private HackyViewPager mPictureView;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_sign_detail;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        mContractUrl = intent.getStringExtra(CONTRACT_URL);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mPictureView = (HackyViewPager) findViewById(R.id.vp_picture_sign_detail);
        // The adapter is built from the URL read in getIntentData, so getIntentData must run
        // before initContentView.
        SignImageAdapter signImageAdapter = new SignImageAdapter(this, mContractUrl);
        mPictureView.setAdapter(signImageAdapter);
        mPictureView.setVerticalFadingEdgeEnabled(false);
        mPictureView.setHorizontalFadingEdgeEnabled(false);
        mPictureView.setCurrentItem(0);
        signImageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        TextView headerTitle = (TextView) findViewById(R.id.tv_header_title);
        headerTitle.setText(R.string.order_sign_detail);
    }
}
