/*
 * Lists the additional tips passed in by the order check screen. getIntentData reads the list from
 * the intent, initContentView attaches an adapter, and initData hands the list to that adapter, so
 * the adapter must exist before initData runs.
 */
package com.veltezo.selfdriving.ui.activity;

import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.onlinebook.AdditionalTip;
import com.veltezo.selfdriving.ui.adapter.AdditionalTipAdapter;
import com.veltezo.selfdriving.ui.customview.CustomerListView;

import java.util.List;

/**
 * 单品旅游附加信息
 */
public class OnlineBookExtraItemActivity extends BaseActivity{
	
	/**
	 * Key that OnlineBookCheckOrderActivity uses when it starts this screen.
	 */
	public static final String INTENT_EXTRA = "intent_extra";
	
	private CustomerListView mListView;
	
	private AdditionalTipAdapter mListAdapter;
	
	private List<AdditionalTip> mListData;
	
	@Override
	protected int getContentLayout() {
		return R.layout.activity_destination_theme_extra;
	}
	
	@Override
	protected void getIntentData() {
		super.getIntentData();
		mListData = (List<AdditionalTip>) getIntent().getSerializableExtra(INTENT_EXTRA);
	}

	@Override
	protected void initContentView() {
		super.initContentView();
		mListView = (CustomerListView)findViewById(R.id.cl_extra_info);
		mListAdapter = new AdditionalTipAdapter(getApplicationContext());
		mListView.setAdapter(mListAdapter);
	}

	@Override
	protected void initData() {
		super.initData();
		mListAdapter.setTips(mListData);
	}

	@Override
	protected void initHeaderView() {
		super.initHeaderView();
		TextView title = (TextView) findViewById(R.id.tv_top_title);
		title.setText(getString(R.string.travel_extra_info));
	}

}
