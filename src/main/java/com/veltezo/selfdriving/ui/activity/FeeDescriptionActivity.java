/*
 * Shows a product's fee description as an expandable list whose groups all open once data arrives.
 * getIntentData reads the product id, initContentView attaches an empty adapter, and initData
 * shows a progress dialog, registers this activity with a FeeDescriptionProcessor and starts a
 * cached GroupFeeDescriptionTask. loadData uses mProductId, so it depends on getIntentData having
 * run before initData. The result comes back through onGroupFeeDescriptionLoad, which closes the
 * dialog and fills the adapter.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.feedescription.FeeDescriptionInputInfo;
import com.veltezo.selfdriving.model.entity.productdetail.GroupFeeDescriptionData;
import com.veltezo.selfdriving.processor.FeeDescriptionProcessor;
import com.veltezo.selfdriving.processor.GroupFeeDescriptionListener;
import com.veltezo.selfdriving.processor.GroupFeeDescriptionTask;
import com.veltezo.selfdriving.ui.adapter.GroupFeeAdapter;
import com.veltezo.selfdriving.util.ToastUtils;

/**
 * 费用说明
 * 
 */
public class FeeDescriptionActivity extends BaseActivity implements GroupFeeDescriptionListener {

    /**
     * 处理费用说明的接口类
     */
    private FeeDescriptionProcessor mFeeDescriptionProcessor = null;

    /**
     * 展开列表
     */
    private ExpandableListView mExpandableListView = null;

    private GroupFeeAdapter mGroupFeeDescriptionAdapter = null;
    /**
     * 产品Id
     */
    private int mProductId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ToastUtils.showToast(this, R.string.tmc_involved);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_fee_description;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        // A missing extra falls back to 0, and the request is then made for product 0.
        mProductId = intent.getIntExtra("productId", 0);
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        mExpandableListView = (ExpandableListView) findViewById(R.id.elv_fee_expandableList);
        mGroupFeeDescriptionAdapter = new GroupFeeAdapter(this);
        mExpandableListView.setAdapter(mGroupFeeDescriptionAdapter);
    }

    @Override
    protected void initData() {
        super.initData();

        showProgressDialog(R.string.processing_please_wait);
        mFeeDescriptionProcessor = new FeeDescriptionProcessor(this);
        mFeeDescriptionProcessor.registerListener(this);

        loadData();
    }

    /**
     * 加载数据
     */
    void loadData() {
        FeeDescriptionInputInfo inputData = new FeeDescriptionInputInfo();
        inputData.setProductId(mProductId);
        // The type is fixed at 8, so the check below always passes and the task is always started.
        inputData.setProductType(8);
        FeeDescriptionProcessor processor = mFeeDescriptionProcessor;
        if (inputData.getProductType() == 8) {
            GroupFeeDescriptionTask task = new GroupFeeDescriptionTask(processor);
            // 文件缓存 7 天
            task.enableFileCache("fee_description", String.valueOf(inputData.getProductId()), 604800000L);
            task.executeWithCache(inputData);
        }
    }

    @Override
    protected void initFooterView() {
        super.initFooterView();

    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();

        TextView titleTv = (TextView)findViewById(R.id.tv_header_title);
        titleTv.setText(R.string.fee_description);
    }

    @Override
    public void onGroupFeeDescriptionLoad(GroupFeeDescriptionData response) {
        // The dialog is closed before binding. The loop then expands groups 0 to getGroupCount() -
        // 1, so a response with no groups expands nothing.
        dismissProgressDialog();
        mGroupFeeDescriptionAdapter.setData(response);
        mGroupFeeDescriptionAdapter.notifyDataSetChanged();

        for (int i = 0; i < mGroupFeeDescriptionAdapter.getGroupCount(); i++) {
            mExpandableListView.expandGroup(i);
        }
    }

}
