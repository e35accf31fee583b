/*
 * Lists the user's free-buy purchases page by page and opens a web page when a row or its result
 * button is tapped. initData sets the page to 1 and asks MyFreeBuyPurchaseProcessor for it. Each
 * onPurchaseLoaded answer clears the stored rows on page 1, appends the new rows, and shows or
 * removes a footer row depending on whether more pages remain. onScroll records the last visible
 * row, and onScrollStateChanged asks for the next page when scrolling stops with the footer in
 * view. Both click paths start AdvertiseH5Activity with a URL and a title as extras.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.freebuy.MyFreeBuyPurchaseData;
import com.veltezo.selfdriving.model.entity.freebuy.MyFreeBuyPurchaseInfo;
import com.veltezo.selfdriving.model.entity.freebuy.MyFreeBuyPurchaseInputInfo;
import com.veltezo.selfdriving.processor.MyFreeBuyPurchaseProcessor;
import com.veltezo.selfdriving.processor.PurchaseLoadListener;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyFreeBuyPurchaseActivity extends BaseActivity implements AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, PurchaseLoadListener
{

	private MyFreeBuyPurchaseProcessor mMyFreeBuyPurchaseProcessor;
	private View mEmptyView;
	private ListView mMyFreeBuyPurchaseListView;
	/**
	 * Accumulated rows of every page loaded so far; created on the first non-empty answer and
	 * cleared when page 1 arrives.
	 */
	List<MyFreeBuyPurchaseInfo> mMyFreeBuyPurchaseInfoList;
	private FreeBuyPurchaseAdapter mMyPurchaseAdapter;
	/**
	 * Index of the last visible row, counting the footer, as computed by onScroll.
	 */
	private int mLastItem;
	/**
	 * Page last requested, starting at 1; onPurchaseLoaded compares it with the server's page
	 * count to decide on the footer.
	 */
	private int mPageCount;
	private View mFooterView;

	private void loadMyPurchaseList(int pageCount)
	{
		MyFreeBuyPurchaseInputInfo inputInfo = new MyFreeBuyPurchaseInputInfo();
		inputInfo.setSessionID(AppSettings.getAppKey());
		inputInfo.setPage(pageCount);
		mMyFreeBuyPurchaseProcessor.loadMyPurchase(inputInfo);
	}

	@Override
	protected int getContentLayout()
	{
		return R.layout.activity_my_freebuy_purchase;
	}

	@Override
	protected void initContentView()
	{
		super.initContentView();
		mEmptyView = findViewById(R.id.layout_empty);
		mMyFreeBuyPurchaseListView = (ListView)findViewById(R.id.my_purchase_list);
		// Inflated without a parent. It starts hidden and is added before setAdapter, an order
		// older Android versions require for footer views.
		mFooterView = LayoutInflater.from(this).inflate(R.layout.footer, null);
		if(null != mFooterView)
		{
			mFooterView.setVisibility(View.GONE);
		}
		mMyFreeBuyPurchaseListView.addFooterView(mFooterView);
		mMyFreeBuyPurchaseListView.setOnScrollListener(this);
		mMyPurchaseAdapter = new FreeBuyPurchaseAdapter(this);
		mMyFreeBuyPurchaseListView.setAdapter(mMyPurchaseAdapter);
		mMyFreeBuyPurchaseListView.setOnItemClickListener(this);
	}

	@Override
	protected void initData()
	{
		super.initData();
		mMyFreeBuyPurchaseProcessor = new MyFreeBuyPurchaseProcessor(this);
		mMyFreeBuyPurchaseProcessor.registerListener(this);
		showProgressDialog(R.string.loading_please_wait);
		// Page 1 is treated by onPurchaseLoaded as a fresh load that replaces the stored rows.
		mPageCount = 1;
		loadMyPurchaseList(mPageCount);
	}

	@Override
	protected void initHeaderView()
	{
		super.initHeaderView();
		TextView headerTitleView = (TextView)findViewById(R.id.txt_title);
		headerTitleView.setText(R.string.title_activity_my_freebuy_purchase);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ToastUtils.reportPage(this, R.string.report_page_my_freebuy_purchase);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		mMyFreeBuyPurchaseProcessor.destroy();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.freebuy_result:
				// The tapped view's tag carries the row position; with no tag, the first row is
				// used.
				Object tag = v.getTag();

				int position = 0;
				if (tag != null)
				{
					position = (Integer)tag;
				}
				MyFreeBuyPurchaseInfo myPurchaseInfo = mMyPurchaseAdapter.getItemAt(position);
				if (myPurchaseInfo != null)
				{
					Intent intent = new Intent();
					intent.setClass(MyFreeBuyPurchaseActivity.this, AdvertiseH5Activity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// This path opens the bought-result URL, while a tap on the row itself opens
					// the product URL.
					intent.putExtra("h5_url", myPurchaseInfo.getBoughtResultUrl());
					intent.putExtra("h5_title", getResources()
							.getString(R.string.freebuy_result));
					startActivity(intent);
				}
				break;
			default:
				super.onClick(v);
				break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// Example: a first visible row of 3 and 8 visible rows give 3 + 8 - 1 = 10, the index of
		// the last row on screen.
		mLastItem = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// With 10 stored rows the footer sits at index 10, so mLastItem equal to the list size
		// means the footer is on screen. The next page is requested only once scrolling has
		// stopped there. After the footer is removed, the last index can reach only 9, so no
		// further pages are requested.
		if (view.equals(mMyFreeBuyPurchaseListView) && mMyFreeBuyPurchaseInfoList != null
				&& mMyFreeBuyPurchaseInfoList.size() > 0 && mLastItem == mMyFreeBuyPurchaseInfoList.size()
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
		{
			mPageCount++;
			loadMyPurchaseList(mPageCount);
		}
	}

	@Override
	public void onPurchaseLoaded(MyFreeBuyPurchaseData myFreeBuyPurchaseData)
	{
		dismissProgressDialog();
		// A null answer, a null list or an empty list, on any page, hides the list and shows the
		// empty view.
		if (myFreeBuyPurchaseData != null && myFreeBuyPurchaseData.getFreePurchaseList() != null
				&& !myFreeBuyPurchaseData.getFreePurchaseList().isEmpty())
		{
			mEmptyView.setVisibility(View.GONE);
			mMyFreeBuyPurchaseListView.setVisibility(View.VISIBLE);
			if (mMyFreeBuyPurchaseInfoList == null)
			{
				mMyFreeBuyPurchaseInfoList = new ArrayList<MyFreeBuyPurchaseInfo>();
			}

			// Page 1 replaces the stored rows; later pages append to them.
			if (mPageCount == 1)
			{
				mMyFreeBuyPurchaseInfoList.clear();
			}

			mMyFreeBuyPurchaseInfoList.addAll(myFreeBuyPurchaseData.getFreePurchaseList());
			mMyPurchaseAdapter.notifyDataSetChanged();

			if (mFooterView != null)
			{

				// The footer stays while the requested page is below the server's page count, e.g.
				// page 2 of 5. On page 5 of 5 it is removed, so the scroll trigger can no longer
				// fire.
				if (!mMyFreeBuyPurchaseInfoList.isEmpty()
						&& mPageCount < myFreeBuyPurchaseData.getPageCount())
				{
					// A removed footer is attached again when more pages remain.
					if (mMyFreeBuyPurchaseListView.getFooterViewsCount() == 0)
					{
						mMyFreeBuyPurchaseListView.addFooterView(mFooterView);
					}
					mFooterView.setVisibility(View.VISIBLE);
				}
				else
				{
					mMyFreeBuyPurchaseListView.removeFooterView(mFooterView);
				}
			}
		}
		else
		{
			mEmptyView.setVisibility(View.VISIBLE);
			mMyFreeBuyPurchaseListView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		MyFreeBuyPurchaseInfo myPurchaseInfo = mMyPurchaseAdapter.getItemAt(position);
		if (myPurchaseInfo != null)
		{
			Intent intent = new Intent(this, AdvertiseH5Activity.class);

			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			String url = myPurchaseInfo.getProductUrl();
			// A null or empty product URL is left out of the intent, while the title extra is
			// always added.
			if (!StringUtils.isNullOrEmpty(url))
			{
				intent.putExtra("h5_url", url);
			}
			intent.putExtra("h5_title", getResources().getString(R.string.freebuy_result));
			startActivity(intent);

		}
	}
	
}
