/*
 * Pages through the user's orders for one order type, ten per request, keeping every loaded page
 * in mOrderInfoList and a loading footer under the list while pages remain. Scrolling until the
 * footer shows, with the list idle and no request running, loads the next page; a successful
 * cancel or appointment resets to page 1 and reloads. initData creates four processors that
 * onDestroy destroys. Booking an appointment loads plan dates, shows them in a dialog and sends
 * the chosen date with the order id of mCeoOrderInfo.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.order.AppointmentInputInfo;
import com.veltezo.selfdriving.model.entity.order.OrderInfo;
import com.veltezo.selfdriving.model.entity.order.OrderInputInfo;
import com.veltezo.selfdriving.model.entity.order.OrderListInfo;
import com.veltezo.selfdriving.model.entity.order.PlanDateInfo;
import com.veltezo.selfdriving.model.entity.productdetail.ProductOrder;
import com.veltezo.selfdriving.model.entity.productdetail.ProductPlanDates;
import com.veltezo.selfdriving.processor.AppointmentListener;
import com.veltezo.selfdriving.processor.AppointmentProcessor;
import com.veltezo.selfdriving.processor.OrderCancelListener;
import com.veltezo.selfdriving.processor.OrderCancelProcessor;
import com.veltezo.selfdriving.processor.OrderListListener;
import com.veltezo.selfdriving.processor.OrderListProcessor;
import com.veltezo.selfdriving.processor.PlanDateListener;
import com.veltezo.selfdriving.processor.PlanDateProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.ui.view.GifView;
import com.veltezo.selfdriving.ui.view.dialog.OnPlanDateChooseListener;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理fragment
 * 
 */
public class OrderCentreFragment extends BaseFragment implements AbsListView.OnScrollListener, PlanDateListener, AppointmentListener, OrderCancelListener, OrderListListener, OnPlanDateChooseListener {
	/**
	 * Sent as the limit of every page request.
	 */
	private static final int PAGE_LIMIT = 10;
	/**
	 * Read on every loadOrderList, so setOrderType affects the next request.
	 */
	private int mOrderType = 1;
	private int mCurrentPage = 1;
	/**
	 * Total pages from the latest non-null response; 0 until the first arrives.
	 */
	private int mPageCount = 0;
	/**
	 * Adapter index of the last visible row, which counts the footer as well.
	 */
	private int mLastVisibleIndex;
	private List<OrderInfo> mOrderInfoList;
	private ListView mOrderListView;
	private View mFooterView;
	private OrderListAdapter mOrderListAdapter;
	private OrderListProcessor mOrderProcessor;
	private OrderCancelProcessor  mOrderCancelProcessor;
	/**
	 * Set when a page request starts and cleared in onOrderListLoaded; while set, scrolling does
	 * not request another page.
	 */
	private boolean isLoading;
	private Context mContext;
	private View mEmptyView;
	PlanDateProcessor mGetAppointmentPlanDateProcessor;
	/**
	 * Order being booked; onPlanDateChoose reads its id, so it must be set before a date is
	 * chosen.
	 */
	OrderInfo mCeoOrderInfo;
	private AppointmentProcessor mAppointmentProductProcessor;
	
	/**
	 * 隐藏加载更多View
	 */
	private void hideLoadMoreView() {
		mFooterView.setVisibility(View.GONE);
		GifView gvProgress = (GifView) mFooterView.findViewById(R.id.gv_progress);
		if (gvProgress != null) {
			gvProgress.setVisibility(View.GONE);
			gvProgress.stop();
		}
	}
	
	/**
	 * 加载订单信息
	 */
	private void loadOrderList() {
		isLoading = true;
		int productType[] = { 8 };
		OrderInputInfo orderInputInfo = new OrderInputInfo();
		orderInputInfo.setSessionID(AppSettings.getAppKey());
		orderInputInfo.setOrderType(mOrderType);
		orderInputInfo.setPage(mCurrentPage);
		orderInputInfo.setLimit(PAGE_LIMIT);
		orderInputInfo.setProductType(productType);
		// The result comes back through onOrderListLoaded.
		mOrderProcessor.loadOrderList(orderInputInfo);
	}

	/**
	 * 显示加载更多View
	 */
	private void showLoadMoreView() {
		mFooterView.setVisibility(View.VISIBLE);

		GifView loadMore = (GifView) mFooterView.findViewById(R.id.gv_progress);
		if (loadMore != null) {
			loadMore.setVisibility(View.VISIBLE);
			loadMore.loadGif(R.drawable.loading_default_gif);
			loadMore.pause();
			// The spinner is two fifths of the screen width, e.g. 1080 gives 432 pixels.
			int imageWidth = 2 * AppSettings.getScreenWidth() / 5;
			loadMore.setTargetWidth(imageWidth);
			loadMore.start();
		}
	}

	public void cancelOrder(int orderId, int productId) {
		mOrderCancelProcessor.cancelOrder(orderId, productId);
	}

	@Override
	protected int getContentLayout() {
		return R.layout.fragment_order_list;
	}

	@Override
	protected void initContentView() {
		super.initContentView();
		mContext = getActivity();
		mEmptyView = mRootLayout.findViewById(R.id.tv_loading_error);
		mFooterView = LayoutInflater.from(mContext).inflate(R.layout.loading_progressbar, null);
		mOrderListView = (ListView) mRootLayout.findViewById(R.id.lv_tour_list);
		// The footer is added before setAdapter, which ListView on older Android versions
		// requires.
		mOrderListView.addFooterView(mFooterView);
		mOrderListView.setOnScrollListener(this);
		mOrderListAdapter = new OrderListAdapter(this, mContext, mOrderListView);
		mOrderListView.setAdapter(mOrderListAdapter);
		mOrderListView.setOnItemClickListener(mOrderListAdapter);
	}

	@Override
	protected void initData() {
		showProgressDialog(R.string.loading);
		mOrderProcessor = new OrderListProcessor(mContext);
		mOrderProcessor.registerListener(this);
		loadOrderList();

		mOrderCancelProcessor = new OrderCancelProcessor(mContext);
		mOrderCancelProcessor.registerListener(this);

		// These two processors take the listener in their constructors instead of through
		// registerListener.
		mGetAppointmentPlanDateProcessor = new PlanDateProcessor(mContext, this);
		mAppointmentProductProcessor = new AppointmentProcessor(mContext, this);
	}

	@Override
	public void onAppointmentLoaded(boolean isSuccess, String errorInfo) {
		dismissProgressDialog();
		if (isSuccess) {
			// A successful booking reloads from the first page to show the new state.
			mCurrentPage = 1;
			loadOrderList();
			showProgressDialog(R.string.loading);
		}
		if (!StringUtils.isEmpty(errorInfo)) {
			DialogHelper.showLongToast(mContext, errorInfo);
		}
	}

	@Override
	public void onAppointmentPlanDateLoaded(PlanDateInfo planDateInfo) {
		dismissProgressDialog();
		// The dialog opens only when at least one date came back; each date string is wrapped in a
		// ProductPlanDates for the dialog.
		if (planDateInfo != null && planDateInfo.getPlanDates() != null && !planDateInfo.getPlanDates().isEmpty()) {
			ProductOrder productOrder = new ProductOrder();
			List<ProductPlanDates> planDataList = new ArrayList<ProductPlanDates>();
			for (int i = 0; i < planDateInfo.getPlanDates().size(); i++) {
				ProductPlanDates productPlanDates = new ProductPlanDates();
				productPlanDates.setPlanDate((String) planDateInfo.getPlanDates().get(i));
				planDataList.add(productPlanDates);
			}
			productOrder.setmProductPlanDatesList(planDataList);
			DialogHelper.showPlanDates(mContext, productOrder, this);
		}
	}

	@Override
	public void onDestroy() {
		if (mOrderProcessor != null) {
			mOrderProcessor.destroy();
		}
		if (mOrderCancelProcessor != null) {
			mOrderCancelProcessor.destroy();
		}
		if (mAppointmentProductProcessor != null) {
			mAppointmentProductProcessor.destroy();
		}
		if (mGetAppointmentPlanDateProcessor != null) {
			mGetAppointmentPlanDateProcessor.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onOrderCancel(boolean isSuccess, String errorInfo) {
		dismissProgressDialog();
		if (isSuccess) {
			DialogHelper.showShortToastRes(mContext, R.string.order_cancel_success);
			showProgressDialog(R.string.loading);
			mCurrentPage = 1;
			loadOrderList();
		} else {
			DialogHelper.showShortToastRes(mContext, R.string.order_cancel_failed);
		}
	}

	@Override
	public void onOrderListLoaded(OrderListInfo orderListInfo) {
		dismissProgressDialog();
		isLoading = false;
		if (mOrderInfoList == null) {
			// The empty view is attached only with the first result, so it cannot show while the
			// first page is still loading.
			mOrderListView.setEmptyView(mEmptyView);
			mOrderInfoList = new ArrayList<OrderInfo>();
		}
		// Page 1 replaces the list and later pages append; e.g. 3 pages of 10 grow the list to 10,
		// 20, then 30 rows.
		if (mCurrentPage <= 1) {
			mOrderInfoList.clear();
		}
		
		hideLoadMoreView();
		// A null response leaves mPageCount from the previous result.
		if (orderListInfo != null && orderListInfo.getOrders() != null) {
			mPageCount = orderListInfo.getPageCount();
			mOrderInfoList.addAll(orderListInfo.getOrders());
		}
		// e.g. page 1 of 3 shows the footer; after page 3 loads, 3 > 3 is false and it stays
		// hidden.
		if (this.mPageCount > this.mCurrentPage) {
			showLoadMoreView();
		}		
		
		mOrderListAdapter.setOrders(mOrderInfoList);
		mOrderListAdapter.notifyDataSetChanged();

		// The footer is added back when a reload after cancelling or booking brings more pages
		// again.
		if (mOrderInfoList != null && mCurrentPage < this.mPageCount) {
			if (mOrderListView.getFooterViewsCount() == 0) {
				mOrderListView.addFooterView(mFooterView);
			}
		} else {
			mOrderListView.removeFooterView(mFooterView);
		}
	}
	
	@Override
	public void onOrderListLoadedFailed() {
		
	}

	@Override
	public void onPlanDateChoose(String planDate) {
		// An empty date is ignored and nothing is sent.
		if (!StringUtils.isEmpty(planDate)) {
			AppointmentInputInfo appointmentInputInfo = new AppointmentInputInfo();
			appointmentInputInfo.setOrderId(mCeoOrderInfo.getOrderId());
			appointmentInputInfo.setPlanDate(planDate);
			appointmentInputInfo.setSessionID(AppSettings.getAppKey());
			mAppointmentProductProcessor.loadAppointment(appointmentInputInfo);
			showProgressDialog(R.string.loading);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// e.g. first visible 5 and 6 visible rows give index 10.
		this.mLastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Orders fill indexes 0 to size - 1 and the footer sits at size, so equality means the
		// footer is visible; e.g. 10 orders and index 10 load page 2 when more pages remain.
		if (view.equals(mOrderListView) && this.mOrderInfoList.size() > 0 && this.mLastVisibleIndex == this.mOrderInfoList.size()
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && this.mCurrentPage < this.mPageCount
				&& !this.isLoading) {
			this.mCurrentPage++;
			loadOrderList();
		}
	}

	public void setOrderType(int orderType) {
		this.mOrderType = orderType;
	}
}
