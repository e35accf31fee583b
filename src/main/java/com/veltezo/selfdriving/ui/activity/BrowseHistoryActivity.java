/*
 * Lists the user's browse history from BrowseHistoryProvider and lets them clear it.
 * initContentView reads the history, binds it to a BrowseHistoryAdapter and shows an empty view
 * when nothing is stored. The header's two buttons close the screen or clear everything and
 * recheck for emptiness. Item clicks open a product page only for certain product types. Slide
 * animations are set when the screen opens and when it finishes.
 */
package com.veltezo.selfdriving.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.history.BrowseHistoryProvider;
import com.veltezo.selfdriving.model.entity.browse.BrowseHistoryInfo;
import com.veltezo.selfdriving.ui.adapter.ProductListBinder;
import com.veltezo.selfdriving.util.AppUtils;

import java.util.ArrayList;

public class BrowseHistoryActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private static final int MAX_TYPE_COUNT = 8;
    private static final int WIFI_TYPE = 0;
    private static final int HOTEL_TYPE = 1;
    private static final int GROUP_PRODUCT_TYPE = 2;
    private static final int GROUP_PRODUCT_OTHER_TYPE = 3;
    private static final int TICKET_TYPE = 4;
    private static final int VISA_TYPE = 5;
    private static final int WEEKEND_TYPE = 6;
    private static final int CRUISE_TYPE = 7;
    /**
     * onItemClick reads the clicked entry's product id and type from this list by adapter
     * position.
     */
    ArrayList<BrowseHistoryInfo> mList;
    private BrowseHistoryAdapter mAdapter;
    /**
     * Replaced each time getHistoryData runs; the clear button uses the most recent instance.
     */
    private BrowseHistoryProvider mProvider;

    private View mBrowseNoHistory;

    private TextView mBrowseDelete;

    /**
     * The exit animation is set after super.finish() and matches the slide-in set in onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_activity_static_left, R.anim.anim_activity_slide_to_right);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_browse_history;
    }

    /**
     * 获取历史浏览记录信息
     */
    private ArrayList<BrowseHistoryInfo> getHistoryData() {
        // Each call creates a new provider and rereads the stored history, so the result always
        // reflects what is stored now.
        mProvider = new BrowseHistoryProvider(this);
        ArrayList<BrowseHistoryInfo> datas = mProvider.getHistory();

        return datas;
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        final ListView historyListView = (ListView) mRootLayout.findViewById(R.id.lv_brower_history);
        historyListView.setOnItemClickListener(this);
        ProductListBinder binder = new ProductListBinder(this);

        ArrayList<BrowseHistoryInfo> data = getHistoryData();

        // The adapter receives the list read a line earlier, together with the shared product
        // binder.
        mAdapter = new BrowseHistoryAdapter(this, data, binder, (byte) 0);
        mAdapter.notifyDataSetChanged();
        historyListView.setAdapter(mAdapter);

        mBrowseNoHistory = mRootLayout.findViewById(R.id.rl_brower_history_none);
        // Hidden first so the empty view appears only when showNoBrowseHistoryView finds no data.
        mBrowseNoHistory.setVisibility(View.GONE);

        // This call touches mBrowseDelete, so initHeaderView must already have looked that view
        // up.
        showNoBrowseHistoryView(data);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initFooterView() {
        super.initFooterView();

    }

    /**
     * Sets up the bar without calling super: tv_bar_right closes the screen, and tv_book_bar_back
     * is restyled with the delete drawable to clear the history.
     */
    @Override
    protected void initHeaderView() {

        TextView title = (TextView) mRootLayout.findViewById(R.id.tv_book_bar_title_center);
        title.setText(R.string.home_browse_history_title);

        TextView mBrowseBack = (TextView) mRootLayout.findViewById(R.id.tv_bar_right);
        mBrowseBack.setOnClickListener(this);

        mBrowseDelete = (TextView) mRootLayout.findViewById(R.id.tv_book_bar_back);
        mBrowseDelete.setBackgroundResource(R.drawable.order_delete_button);
        mBrowseDelete.setOnClickListener(this);
        mBrowseDelete.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bar_right:
                finish();
                break;
            // 清空历史记录
            case R.id.tv_book_bar_back:
                // After clearing, the history is read again so the empty view reflects what is
                // actually stored.
                mProvider.clearHistory();
                mAdapter.notifyDataSetChanged();
                showNoBrowseHistoryView(getHistoryData());
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.anim_activity_slide_from_right, R.anim.anim_activity_static_left);
    }

    /**
     * Types 1, 2, 3, 8 and 9 all make the same call, passing the entry's id and type to
     * AppUtils.openProduct.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int type = mList.get(position).getProductType();
        switch (type) {
            case 1:
                AppUtils.openProduct(BrowseHistoryActivity.this, mList.get(position).getProductId(),
                        mList.get(position).getProductType());
                break;
            case 2:
                AppUtils.openProduct(BrowseHistoryActivity.this, mList.get(position).getProductId(),
                        mList.get(position).getProductType());
                break;
            case 3:
                AppUtils.openProduct(BrowseHistoryActivity.this, mList.get(position).getProductId(),
                        mList.get(position).getProductType());
                break;
            case 8:
                AppUtils.openProduct(BrowseHistoryActivity.this, mList.get(position).getProductId(),
                        mList.get(position).getProductType());
                break;
            case 9:
                AppUtils.openProduct(BrowseHistoryActivity.this, mList.get(position).getProductId(),
                        mList.get(position).getProductType());
                break;
            // Entries of any other product type ignore the tap.
            default:
                break;
        }

    }

    /**
     * 没有浏览历史显示view
     */
    public void showNoBrowseHistoryView(ArrayList<BrowseHistoryInfo> list) {
        // A null or empty list hides the delete button and shows the animated empty view. A
        // non-empty list changes nothing, so views already hidden stay hidden.
        if (null == list || list.size() == 0) {
            mBrowseDelete.setVisibility(View.GONE);
            mBrowseNoHistory.setVisibility(View.VISIBLE);
            AppUtils.animateView(this, mBrowseNoHistory);
            TextView title = (TextView) mRootLayout.findViewById(R.id.tv_no_history_summary);
            title.setText(R.string.my_shopping_cart_empty);
            ((TextView) mRootLayout.findViewById(R.id.tv_clear_history_entry)).setVisibility(View.GONE);
        }
    }
}
