/*
 * Shows the user's purchased products as a paged list with pull-to-refresh. onCreateView adds a
 * header and a footer progress row, wires the refresh, last-item and click listeners, and requests
 * page mCurrentPage through PurchaseProcessor. onPurchaseLoaded replaces the list for page 1 or
 * appends later pages, and keeps the footer only while more pages remain. Tapping a row maps the
 * product's item type to a product type and opens the product when a mapping exists.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.purchaseproduct.PurchaseProduct;
import com.veltezo.selfdriving.model.entity.purchaseproduct.PurchaseProductInputInfo;
import com.veltezo.selfdriving.model.entity.purchaseproduct.PurchaseProductList;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.processor.PurchaseListener;
import com.veltezo.selfdriving.processor.PurchaseProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.adapter.PurchaseProductAdapter;
import com.veltezo.selfdriving.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SubscribeProductsFragment extends Fragment implements AdapterView.OnItemClickListener, PurchaseListener {
    public PullToRefreshListView mPullRefreshListView;
    private ListView mPurchaseListView;
    private PurchaseProductAdapter mMyPurchaseProductAdapter;
    private PurchaseProcessor mPurchaseProductProcessor;
    private static final int PAGE_LIMIT = 10;
    private List<PurchaseProduct> mPurchaseProductList;
    /**
     * mCurrentPage is sent with each request and decides in onPurchaseLoaded whether results
     * replace or extend the list; mPageCount comes from the last response that had a list and
     * stays 0 before that.
     */
    int mCurrentPage = 1;
    int mPageCount = 0;
    /**
     * Both load callbacks reset this to false, on success and on failure.
     */
    private boolean isLoading = false;
    private View mListEmptyView;
    private View mFooterView;
    private View mRootLayout;

    /**
     * Shows the spinner inside the footer row while the footer itself stays attached;
     * removeFooterView below hides the spinner the same way.
     */
    final void addFooterView() {
        View progress = mFooterView.findViewById(R.id.progress);
        progress.setVisibility(View.VISIBLE);
    }

    private static final int INVALID_PRODUCT_TYPE = -1;

    /**
     * Maps 2 to 1 and 3 to 2; any other value gives INVALID_PRODUCT_TYPE, and onItemClick then
     * opens nothing.
     */
    private int getMappedProductType(int purchasedType) {
        int productType = INVALID_PRODUCT_TYPE;
        switch (purchasedType) {
        case 2:
            productType = 1;
            break;
        case 3:
            productType = 2;
            break;
        default:
            break;
        }
        return productType;
    }

    private void initData() {
        mPurchaseProductProcessor = new PurchaseProcessor(getActivity());
        mPurchaseProductProcessor.registerListener(SubscribeProductsFragment.this);
        loadMyPurchaseProduct();
    }

    final void loadMyPurchaseProduct() {
        PurchaseProductInputInfo inputInfo = new PurchaseProductInputInfo();
        inputInfo.setSessionID(AppSettings.getAppKey());
        inputInfo.setDeviceType(1);
        // Asks for the page in mCurrentPage with PAGE_LIMIT items per page, reading the app key
        // and token fresh from AppSettings on each call.
        inputInfo.setPage(mCurrentPage);
        inputInfo.setLimit(PAGE_LIMIT);
        inputInfo.setToken(AppSettings.getToken());
        mPurchaseProductProcessor.loadPurchaseProducts(inputInfo);
    }

    final void removeFooterView() {
        View progress = mFooterView.findViewById(R.id.progress);
        progress.setVisibility(View.GONE);
    }

    public void initPullToRefresh() {
        mPullRefreshListView.setScrollingWhileRefreshingEnabled(false);
        mPullRefreshListView.setOnRefreshListener(new SubscribeRefreshListener(this));
        mPullRefreshListView.setOnLastItemVisibleListener(new SubscribeLastItemListener(this));
        mPullRefreshListView.setOnItemClickListener(this);
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootLayout = inflater.inflate(R.layout.fragment_subscribe_products, null);
        mPullRefreshListView = (PullToRefreshListView) mRootLayout.findViewById(R.id.lv_subscribe_pulltorefresh);
        mPurchaseListView = mPullRefreshListView.getRefreshableView();
        mListEmptyView = inflater.inflate(R.layout.layout_purchase_list_empty, null);
        mFooterView = inflater.inflate(R.layout.view_footer_progress, null);
        // Header and footer are added before setAdapter, which older Android versions require for
        // ListView; the spinner is hidden at once so it shows only when addFooterView is called.
        mPurchaseListView.addFooterView(mFooterView);
        removeFooterView();
        View headerView = inflater.inflate(R.layout.item_subscribe_list_header, null);
        mPurchaseListView.addHeaderView(headerView);
        mMyPurchaseProductAdapter = new PurchaseProductAdapter(getActivity());
        mPurchaseListView.setAdapter(mMyPurchaseProductAdapter);
        initPullToRefresh();
        initData();
        return mRootLayout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count the header row: with one header, a tap on the first product arrives as 1
        // and becomes 0.
        position -= mPurchaseListView.getHeaderViewsCount();
        PurchaseProduct product = mMyPurchaseProductAdapter.getProduct(position);
        if (product != null) {
            int productType = getMappedProductType(product.getItemType());
            if (productType != INVALID_PRODUCT_TYPE) {
                AppUtils.openPurchasedProduct(getActivity(), product.getItemId(), productType);
            }
        }
    }

    @Override
    public void onPurchaseLoadFailed(HttpException e) {
        if (mPullRefreshListView != null) {
            // Stops the refresh indicator; on failure the product list is left as it was.
            mPullRefreshListView.onRefreshComplete();
        }
        setLoading(false);
    }

    @Override
    public void onPurchaseLoaded(PurchaseProductList data) {
        if (mPullRefreshListView != null) {
            mPullRefreshListView.onRefreshComplete();
        }
        if (mPurchaseProductList == null) {
            mPurchaseProductList = new ArrayList<PurchaseProduct>();
        }
        // Page 1 or lower starts a fresh list, so a refresh replaces the old rows, while later
        // pages are appended.
        if (mCurrentPage <= 1) {
            mPurchaseProductList.clear();
        }
        // mPageCount changes only when the response carries a list.
        if (data != null && data.getList() != null) {
            mPageCount = data.getPageCount();
            mPurchaseProductList.addAll(data.getList());
        }

        // The empty layout is attached on the first successful result, so it cannot appear before
        // any data has arrived.
        if (mPurchaseListView.getEmptyView() == null) {
            mPurchaseListView.setEmptyView(mListEmptyView);
        }
        mMyPurchaseProductAdapter.setProducts(mPurchaseProductList);
        mMyPurchaseProductAdapter.notifyDataSetChanged();

        // Example: with mPageCount 3, pages 1 and 2 keep the footer and page 3 removes it; the
        // footer is re-added only when none is attached.
        if (mPurchaseProductList != null && mCurrentPage < mPageCount) {
            if (mPurchaseListView.getFooterViewsCount() == 0) {
                mPurchaseListView.addFooterView(mFooterView);
            }
        } else {
            mPurchaseListView.removeFooterView(mFooterView);
        }
        setLoading(false);
    }
}
