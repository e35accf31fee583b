/*
 * Shows a product's remarks under a header that sums up overall satisfaction, and loads more pages
 * as the user scrolls to the bottom. It also shows a booking bar whose target depends on the
 * product source. initData registers this activity with a ProductRemarkProcessor and requests page
 * 1. Each result comes back through onRemarkLoaded, which merges it into mRemarkList, updates the
 * header and adapter, and decides whether the loading footer stays. onScroll records how far the
 * list is shown, and onScrollStateChanged uses that position together with mIsLoading to request
 * the next page. The ProductOrder received in the intent is handed back as the result when the
 * page finishes, including any change onClick made to it.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.productdetail.ProductBookInfo;
import com.veltezo.selfdriving.model.entity.productdetail.ProductOrder;
import com.veltezo.selfdriving.model.entity.remark.ProductRemark;
import com.veltezo.selfdriving.model.entity.remark.ProductRemarkData;
import com.veltezo.selfdriving.processor.ProductRemarkProcessor;
import com.veltezo.selfdriving.processor.RemarkListener;
import com.veltezo.selfdriving.ui.adapter.ProductRemarkAdapter;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Product Remark List Page
 * 
 */
public class RemarkActivity extends BaseActivity implements OnScrollListener, RemarkListener {

    private ProductOrder mProductOrder;
    private List<ProductRemark> mRemarkList;
    private ProductRemarkAdapter mRemarkListAdapter;
    /**
     * 1-based number of the last page requested; it is incremented before a request is sent and
     * stepped back in onRemarkLoaded if that request fails.
     */
    private int mCurrentPage = 1;
    /**
     * Page count from the last successful response; while it is 0 or not above mCurrentPage,
     * refreshFooterView drops the footer.
     */
    private int mTotalPageCount = 0;
    private View mFooterView;
    private ListView mRemarkListView;
    private TextView mTotalSatisfactionTextView;
    private TextView mTotalSatisfactionDescTextView;
    private ProductRemarkProcessor mRemarkProcessor;
    /**
     * Derived in onScroll; it equals mRemarkList.size() only when the footer row is the last
     * visible row.
     */
    private int mLastItem = 0;

    /**
     * 是否正在加载下一页
     */
    private boolean mIsLoading = false;
    
    private TextView mBottomView;
    private RelativeLayout mBottomLayout;
    
    /**
     * flag for current product page around product
     */
    private int isAround;
    /**
     * Read from the intent extra "product_source", separately from the source stored on the
     * ProductOrder; the value 2 switches the booking bar to the consultation entry.
     */
    private int mProductSource = 1;
    /**
     * Source of the order when the first page is requested. Remark paging keeps using it.
     */
    private int mRemarkProductSource = 1;

    /**
     * Adds the footer only when both the list and the view exist, and keeps the view in
     * mFooterView so refreshFooterView can later remove and re-add the same instance.
     */
    private void addFooterView(View footerView) {
        if (mRemarkListView != null && footerView != null) {
            mFooterView = footerView;
            mRemarkListView.addFooterView(mFooterView);
        }
    }
    
    /**
     * Source 2 requests remarks by route id and every other value by product id; the product type
     * and page go to the processor unchanged, and the result arrives in onRemarkLoaded.
     */
    private void loadRemarkList(int page) {
        int productId = 0;
        if (mRemarkProductSource == 2) {
            productId = mProductOrder.getmRouteId();
        } else {
            productId = mProductOrder.getmProductId();
        }
        mRemarkProcessor.loadRemarks(productId, mProductOrder.getmProductType(), page);
    }
    
    private void refreshFooterView() {
        if (mFooterView != null) {
            // The footer is detached once there is nothing more to page: an empty list or the last
            // page reached, e.g. mCurrentPage 3 with mTotalPageCount 3. Without a footer,
            // mLastItem can't reach mRemarkList.size(), so no further page is requested.
            if (mRemarkList == null || mRemarkList.isEmpty() || mCurrentPage >= mTotalPageCount) {
                mRemarkListView.removeFooterView(mFooterView);
            } else {
                // Re-attaches only if no footer is present, so the same view is never added twice.
                if (mRemarkListView.getFooterViewsCount() == 0) {
                    addFooterView(mFooterView);
                }
                mFooterView.setVisibility(View.VISIBLE);
            }
        }
    }
    
    @Override
    public void finish(){
        // Always returns RESULT_OK with the current ProductOrder, so the caller receives the order
        // even when the user just backs out.
        Intent intent =new Intent();
        intent.putExtra("productOrder", mProductOrder);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected int getContentLayout() {
        return 2130903114;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        mProductOrder = (ProductOrder) getIntent().getSerializableExtra("productOrder");
        
        /**
         * flag for current product page around product
         */
        isAround = getIntent().getIntExtra("isAround", 0);
        mProductSource = getIntent().getIntExtra("product_source", 1);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // The header and footer are attached before setAdapter below, the order that older
        // ListView versions require.
        View remarkHeaderView = View.inflate(this, 2130903316, null);
        mTotalSatisfactionTextView = (TextView) remarkHeaderView.findViewById(R.id.tv_total_satisfaction);
        mTotalSatisfactionDescTextView = (TextView) remarkHeaderView.findViewById(R.id.tv_total_satisfaction_desc);
        
        mFooterView = LayoutInflater.from(this).inflate(2130903310, null);
        // Stays hidden until onScrollStateChanged requests a next page.
        mFooterView.setVisibility(View.GONE);
        
        mRemarkListView = (ListView) findViewById(R.id.rl_remark);
        mRemarkListView.addHeaderView(remarkHeaderView);
        addFooterView(mFooterView);
        // The adapter starts with no remarks; onRemarkLoaded supplies the list.
        mRemarkListAdapter = new ProductRemarkAdapter(this, null);
        mRemarkListView.setAdapter(mRemarkListAdapter);
        mRemarkListView.setOnScrollListener(this);
    }
    
    @Override
    protected void initData() {
        super.initData();
        mRemarkProcessor = new ProductRemarkProcessor(this);
        mRemarkProcessor.registerListener(this);
        // The progress dialog stays up until onRemarkLoaded dismisses it, on success or failure.
        DialogHelper.showProgressDialog2(this, 2131100509);
        // Captured once before the first request, so later pages use the same id even if onClick
        // changes the order's source.
        mRemarkProductSource = mProductOrder.getmProductSource();
        loadRemarkList(mCurrentPage);
    }
    
    @Override
    protected void initFooterView() {
        super.initFooterView();
        mBottomView = (TextView) findViewById(R.id.tv_booking);
        mBottomLayout = (RelativeLayout) findViewById(R.id.rl_booking);
        // The label follows the order's source, and the mProductSource check at the end overrides
        // it; the bar is shown only for purchasable orders whose product type is not 2.
        if (mProductOrder.getmProductSource() == 1) {
            mBottomView.setText(2131099760);
        }
        if (mProductOrder.getmProductSource() == 2) {
            mBottomView.setText(2131101149);
        }
        if (mProductOrder.isCanPurchase() && mProductOrder.getmProductType() != 2) {
            mBottomLayout.setVisibility(View.VISIBLE);
            setOnClickListener(mBottomLayout);
        } else {
            mBottomLayout.setVisibility(View.GONE);
        }
        
        if (mProductSource == 2) {
            mBottomView.setText(2131099786);
            mBottomView.setCompoundDrawablesWithIntrinsicBounds(2130838166, 0, 0, 0);
        }
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        // Set Page Title
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(2131100140);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_booking:
            	// With mProductSource 2, the order is set to source 1 before going to
            	// consultation, which also stops the source-2 branch below from firing on the same
            	// click.
            	if (mProductSource == 2) {
					Intent intent = new Intent();
					intent.setClass(this, ConsultationActivity.class);
					mProductOrder.setmProductSource(1);
					intent.putExtra("productOrder", mProductOrder);
					intent.putExtra("isAround", isAround);
					/**
					 * 是否显示优惠
					 */
					intent.putExtra("mobile_preferential",
							false);
					startActivityForResult(intent,
							1);
					ToastUtils.trackEvent(this, 1, 1, 0, 0);
                }else if (mProductOrder.getmProductSource() == 1) {
					// Source 1 needs plan dates to pick a term; without them only a long toast is
					// shown.
					if (mProductOrder.getmProductPlanDatesList() != null
							&& mProductOrder.getmProductPlanDatesList().size() != 0) {
						Intent intent = new Intent(this,
								ProductTermChooseActivity.class);
						ProductBookInfo productInfo = new ProductBookInfo();
						productInfo.setmProductId(mProductOrder
								.getmProductId());
						productInfo.setmProductType(mProductOrder
								.getmProductType());
						productInfo.setmAdultCount(mProductOrder
								.getmAdultCount());
						productInfo.setmChildCount(mProductOrder
								.getmChildCount());
						productInfo.setmBookHelpUrl(mProductOrder
								.getmBookHelpUrl());
						productInfo.setmPlanDate(mProductOrder.getmPlanDate());
						intent.putExtra("productBookInfo",
								productInfo);
						intent.putExtra(
								"productPlanDates",
								(Serializable) mProductOrder
										.getmProductPlanDatesList());
						startActivityForResult(intent,
								1);
					} else {
						Toast.makeText(getApplicationContext(),
								getString(2131100299),
								Toast.LENGTH_LONG).show();
					}
				}
				// Reached for orders of source 2 when mProductSource is not 2; the order builds
				// its own fill-order intent.
				if (mProductOrder.getmProductSource() == 2) {
					Intent intent = mProductOrder
							.createFillOrderIntent(RemarkActivity.this);
					startActivityForResult(intent, 1);
				}
				break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.trackPage(this, 2131101286);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the processor that initData created and registered.
        mRemarkProcessor.destroy();
    }

    @Override
    public void onRemarkLoaded(ProductRemarkData remarkData) {
        DialogHelper.dismissProgressDialog2(this);
        mIsLoading = false;
        // Null means the load failed. The existing list is kept, the page counter is stepped back
        // and the footer is updated.
        if (remarkData == null) {
            // Load Remark list fail
            if (mCurrentPage > 1) {
                // Stepping back lets the next scroll to the end request the same page again; page
                // 1 stays at 1.
                mCurrentPage--;
            }
            refreshFooterView();
        } else {
            if (mRemarkList == null) {
                mRemarkList = new ArrayList<ProductRemark>();
            }
            // A first-page response replaces the list instead of appending to it.
            if (mCurrentPage == 1) {
                mRemarkList.clear();
            }
            if (remarkData.getRemarkList() != null) {
                mRemarkList.addAll(remarkData.getRemarkList());
            }
            mTotalPageCount = remarkData.getPageCount();
            
            String totalSatisfaction = getString(2131101186, remarkData.getSatisfaction());
            SpannableString spannableStr = new SpannableString(totalSatisfaction);
            // Enlarges only the final character of the formatted text, to 30 dip.
            spannableStr.setSpan(new AbsoluteSizeSpan(30, true), totalSatisfaction.length() - 1, totalSatisfaction.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mTotalSatisfactionTextView.setText(spannableStr);
            mTotalSatisfactionDescTextView.setText(getString(2131101184, remarkData.getSatisfaction(), remarkData.getTotalNumber()));
            mRemarkListAdapter.setRemarks(mRemarkList);
            mRemarkListAdapter.notifyDataSetChanged();
            refreshFooterView();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // first + visible - 1 is the last visible position, and one less gives N exactly when the
        // footer sits at position N+1, behind the header and N remarks. With 10 remarks, first 3
        // and visible 9 give 3 + 9 - 2 = 10, matching the list size.
        mLastItem = firstVisibleItem + visibleItemCount - 2;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires only when the list is idle, nothing is loading and the footer is the last visible
        // row. mIsLoading is set before the request so later idle events send no duplicate until
        // onRemarkLoaded clears it.
        if (!mIsLoading && mRemarkList != null && mRemarkList.size() > 0 && mLastItem == mRemarkList.size() && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            mIsLoading = true;
            mCurrentPage++;
            loadRemarkList(mCurrentPage);
            mFooterView.setVisibility(View.VISIBLE);
        }
    }
}
