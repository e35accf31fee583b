/*
 * Shows the user's remarks in a list that loads further pages as the user scrolls to the bottom.
 * initData asks RemarkProcessor for page 1. onRemarkLoaded clears the stored rows on page 1,
 * appends each page's rows and records the total page count, then refreshFooterView shows or
 * removes the footer row. onScrollStateChanged requests the next page when scrolling stops with
 * the footer in view. mIsLoading blocks a second request until the answer arrives.
 */
package com.veltezo.selfdriving.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.remark.MyRemark;
import com.veltezo.selfdriving.model.entity.remark.MyRemarkData;
import com.veltezo.selfdriving.processor.RemarkLoadListener;
import com.veltezo.selfdriving.processor.RemarkProcessor;
import com.veltezo.selfdriving.ui.adapter.RemarkListAdapter;
import com.veltezo.selfdriving.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的点评
 */
public class MyRemarkActivity extends BaseActivity implements AbsListView.OnScrollListener, RemarkLoadListener
{
	private RemarkProcessor mMyRemarkProcessor;
	private ListView mRemarkListView;
	private List<MyRemark> mRemarkList;
	private RemarkListAdapter mRemarkListAdapter;
	private View mFooterView;
	private View mEmptyView;

	/**
	 * 当前页码
	 */
	private int mCurrentPage = 1;

	/**
	 * 总页数
	 */
	private int mTotalPageCount = 0;

	/**
	 * 最后一条记录
	 */
	private int mLastItem = 0;

	/**
	 * 是否正在加载下一页
	 */
	private boolean mIsLoading = false;

	private void addFooterView(View footerView)
	{
		if (mRemarkListView != null && footerView != null)
		{
			// Keeps the given view as mFooterView before adding it, so refreshFooterView later
			// removes the same instance.
			mFooterView = footerView;
			mRemarkListView.addFooterView(mFooterView);
		}
	}

	private void refreshFooterView()
	{
		if (mFooterView != null)
		{

			// Example: page 2 of 4 keeps the footer, while page 4 of 4 removes it, after which the
			// last visible index can never reach the list size.
			if (!mRemarkList.isEmpty() && mCurrentPage < mTotalPageCount )
			{
				// The footer is attached only if none is attached already.
				if (mRemarkListView.getFooterViewsCount() == 0)
				{
					addFooterView(mFooterView);
				}
				mFooterView.setVisibility(View.VISIBLE);
			}
			else
			{
				mRemarkListView.removeFooterView(mFooterView);
			}
		}
	}

	@Override
	protected int getContentLayout()
	{
		return R.layout.activity_my_remark;
	}

	@Override
	protected void initContentView()
	{
		super.initContentView();
		// Inflated here but first attached by refreshFooterView, once a page arrives with more
		// pages still to come.
		mFooterView = LayoutInflater.from(this).inflate(R.layout.footer, null);
		mRemarkListView = (ListView)findViewById(R.id.listview_my_remark);
		// Not connected yet; onRemarkLoaded makes it the list's empty view when the first answer
		// arrives.
		mEmptyView = mRootLayout.findViewById(R.id.layout_empty);
		mRemarkListAdapter = new RemarkListAdapter();
		mRemarkListView.setAdapter(mRemarkListAdapter);
		mRemarkListView.setOnScrollListener(this);
	}

	@Override
	protected void initData()
	{
		super.initData();
		mMyRemarkProcessor = new RemarkProcessor(this);
		mMyRemarkProcessor.registerListener(this);
		mMyRemarkProcessor.loadRemarkPage(mCurrentPage);
		showProgressDialog(R.string.loading_please_wait);
	}

	@Override
	protected void initHeaderView()
	{
		super.initHeaderView();
		TextView title = (TextView)findViewById(R.id.txt_title);
		title.setText(R.string.title_activity_my_remark);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ToastUtils.reportPage(this, R.string.report_page_my_remark);
	}

	@Override
	public void onRemarkLoaded(MyRemarkData myRemarkPage)
	{
		dismissProgressDialog();
		mIsLoading = false;
		// A missing answer for a later page steps the counter back, so the next scroll asks for
		// the same page again; page 1 stays at 1.
		if (myRemarkPage == null && mCurrentPage > 1)
		{
			mCurrentPage--;
		}
		if (myRemarkPage != null)
		{

			// The empty view is attached only from the first answer onward, so nothing is shown as
			// empty while page 1 loads.
			if (mRemarkList == null)
			{
				// set empty view
				mRemarkListView.setEmptyView(mEmptyView);
				mRemarkList = new ArrayList<MyRemark>();
			}

			// clear
			if (mCurrentPage == 1)
			{
				mRemarkList.clear();
			}

			// add
			if (myRemarkPage.getRemarkList() != null)
			{
				mRemarkList.addAll(myRemarkPage.getRemarkList());
			}

			// refresh count
			mTotalPageCount = myRemarkPage.getPageCount();

			// adapter
			mRemarkListAdapter.setRemarks(mRemarkList);

			// notify data changed to refresh view
			mRemarkListAdapter.notifyDataSetChanged();
			// the footer row, while pages remain, is where scrolling asks for the next one
			refreshFooterView();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		mLastItem = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// Example: with 20 stored rows the footer sits at index 20, so mLastItem of 20 means it is
		// visible. mIsLoading blocks another request until onRemarkLoaded resets it.
		if (!mIsLoading && mRemarkList != null && mRemarkList.size() > 0
				&& mLastItem == mRemarkList.size() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
		{
			mIsLoading = true;
			mCurrentPage++;
			mMyRemarkProcessor.loadRemarkPage(mCurrentPage);
			mFooterView.setVisibility(View.VISIBLE);
		}
	}

}
