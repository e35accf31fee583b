/*
 * Shows common questions for one product, grouped by type tabs in a grid and paged in a list that
 * loads the next page when scrolled to its end. Requests go through QAProcessor, which calls back
 * OnQALoaded or OnQALoadFailed on this activity as its registered listener. Each request is built
 * by getInitialInputInfo from the product id and type read from the Intent, plus the current
 * mTypeId and mPageCount. Tapping a tab resets paging to page 1; page 1 results replace the list,
 * and later pages append to it. When the first tab has no questions and an ask URL was passed, a
 * placeholder with an ask button replaces the list.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.qaonline.QAContent;
import com.veltezo.selfdriving.model.entity.qaonline.QAData;
import com.veltezo.selfdriving.model.entity.qaonline.QAInputInfo;
import com.veltezo.selfdriving.model.entity.qaonline.QATypes;
import com.veltezo.selfdriving.processor.QAListener;
import com.veltezo.selfdriving.processor.QAProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.adapter.QAContentAdapter;
import com.veltezo.selfdriving.ui.adapter.QATypeAdapter;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题
 *
 */
public class QAOnlineActivity extends BaseActivity implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, QAListener {

    /**
     * Sent as the request limit, so each page asks for ten questions.
     */
    private static final int PAGE_SIZE = 10;

    private View mFooterView;
    protected int mProductId = 0;
    protected int mProductType;
    /**
     * Index of the last visible row, footer included, updated on every scroll.
     */
    private int mLastItem;
    /**
     * The 1-based page requested next or last. It is raised before a next-page request and lowered
     * again if that request fails.
     */
    private int mPageCount = 1;
    /**
     * 是否正在加载下一页
     */
    private boolean mIsLoading = false;
    /**
     * The pageCount from the latest response; paging stops once mPageCount reaches it.
     */
    private int mTotalPageCount;
    private int mTypeId;
    private TextView mHeaderTitleQaqView;
    private TextView mHeaderTitleView;
    private Button mQAButton;

    private List<QAContent> mQAContentList;
    private QAContentAdapter mQAListAdapter;
    private List<QATypes> mQATypesList;
    private QATypeAdapter mQAGridAdapter;

    private QAProcessor mQAOnlineProcessor;

    private GridView mTabGridView;
    private ListView mQAListView;
    private View mQAView;

    String mFAQUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.showToast(this, R.string.common_faq_hint);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Defaults to product type 1 and product id 0 when the extras are absent.
        mProductType = getIntent().getIntExtra("productType", 1);
        mProductId = getIntent().getIntExtra("productId", 0);
        mFAQUrl = getIntent().getStringExtra("online_ask_url");
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_qaonline;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // The footer is inflated with no parent and stays hidden until a response shows that more
        // pages exist.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.layout_loading, null);
        mFooterView.setVisibility(View.GONE);

        //初始化GridView
        mTabGridView = (GridView) findViewById(R.id.gv_group);
        mTabGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // This second setSelector overrides the transparent one set on the line above.
        mTabGridView.setSelector(R.color.checelector);
        mQAGridAdapter = new QATypeAdapter(this);
        mTabGridView.setAdapter(mQAGridAdapter);
        mTabGridView.setOnItemClickListener(this);

        //初始化ListView
        mQAListView = (ListView) findViewById(R.id.lv_qalist);
        // The footer is added before setAdapter. It takes the list position equal to the item
        // count, which onScrollStateChanged relies on.
        mQAListView.addFooterView(mFooterView);

        mQAListAdapter = new QAContentAdapter(this);
        mQAListView.setAdapter(mQAListAdapter);
        mQAListView.setOnScrollListener(this);

        // 无提问,无问题
        mQAView = findViewById(R.id.rl_no_qa);
        mQAButton = (Button) findViewById(R.id.btn_ask_online);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        mHeaderTitleView = (TextView) findViewById(R.id.tv_title);
        mHeaderTitleView.setText(R.string.common_faq);
        mHeaderTitleQaqView = (TextView) findViewById(R.id.tv_right);
        mHeaderTitleQaqView.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();

        DialogHelper.showProgressDialog2(this, R.string.loading);

        mQAOnlineProcessor = new QAProcessor(this);
        mQAOnlineProcessor.registerListener(this);
        // The first load asks for type 0 and page 1 while the progress dialog is up. OnQALoaded
        // and OnQALoadFailed both dismiss that dialog.
        QAInputInfo qaInputInfoWithZeroTypeId = getInitialInputInfo(0);
        mQAOnlineProcessor.loadQA(qaInputInfoWithZeroTypeId, true);

    }

    private QAInputInfo getInitialInputInfo(int typeId) {
        QAInputInfo qaInputInfo = new QAInputInfo();
        qaInputInfo.setProductId(mProductId);
        qaInputInfo.setProductType(mProductType);
        qaInputInfo.setTypeId(typeId);
        qaInputInfo.setPage(mPageCount);
        qaInputInfo.setLimit(PAGE_SIZE);
        return qaInputInfo;
    }

    private void noAskAndQuetion() {
        DialogHelper.dismissProgressDialog2(this);
        mQAListView.setVisibility(View.GONE);
        mQAView.setVisibility(View.VISIBLE);

        // Only this placeholder path attaches a click listener to the ask button.
        mQAButton.setOnClickListener(new QAOnlineLoginClickListener(this));
    }

    @Override
    public void OnQALoadFailed() {
        DialogHelper.dismissProgressDialog2(this);
        mIsLoading = false;
        // Undoes the increment made by onScrollStateChanged, so the next scroll to the end retries
        // the same page. Page 1 stays at 1.
        if (mPageCount > 1) {
            mPageCount--;
        }

    }

    /**
     * 获取了问题集合时
     *
     * @param qaData 问题集合返回实体类
     */
    @Override
    public void OnQALoaded(QAData qaData) {
        DialogHelper.dismissProgressDialog2(this);
        mIsLoading = false;

        if (qaData != null) {
            // The total page count is saved first, because the footer decision below compares
            // against it.
            mTotalPageCount = qaData.getPageCount();

            if (qaData.getTypes() != null && mQAGridAdapter != null) {
                mQAGridAdapter.setTypes(qaData.getTypes());

                mQATypesList = qaData.getTypes();

                // One column per type keeps all tabs in a single row; for example, five types give
                // five columns.
                setGridLayer(qaData.getTypes().size());
                mQAGridAdapter.notifyDataSetChanged();
            }

            if (mQAContentList == null) {
                mQAContentList = new ArrayList<>();
            }

            //跳转到第一页需要重新加载
            if (mPageCount == 1) {
                mQAContentList.clear();
            }

            if (qaData.getAsks() != null) {
                mQAContentList.addAll(qaData.getAsks());
            }

            // The placeholder is chosen only when the first tab is selected, the combined list is
            // empty and an ask URL exists. Otherwise the list adapter receives the shared
            // mQAContentList.
            if (mQAGridAdapter.getSelectedPosition() == 0 && mQAContentList.isEmpty()
                    && !StringUtils.isEmpty(mFAQUrl)) {
                noAskAndQuetion();
            } else {
                mQAListAdapter.setContents(mQAContentList);
                mQAListAdapter.notifyDataSetChanged();

                //隐藏或显示FootView
                if (mFooterView != null) {
                    // Example: with mTotalPageCount 3, once page 3 arrives mPageCount is 3, so the
                    // footer is removed. After page 2 the footer is re-added if missing and then
                    // shown.
                    if (mQAContentList.isEmpty() || mPageCount >= mTotalPageCount) {
                        mQAListView.removeFooterView(mFooterView);
                    } else {
                        if (mQAListView.getFooterViewsCount() == 0) {
                            mQAListView.addFooterView(mFooterView);
                        }
                        mFooterView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // 标签点击事件处理监听方法
        mPageCount = 1;
        // The type id is kept in mTypeId so that later page requests from scrolling stay within
        // this tab.
        mTypeId = mQATypesList.get(position).getTypeId();
        QAInputInfo qaInputInfo = getInitialInputInfo(mTypeId);

        // The request is sent before the selection is updated. OnQALoaded later reads
        // getSelectedPosition, which by then holds this position.
        mQAOnlineProcessor.loadQA(qaInputInfo, false);
        mQAGridAdapter.setSelectedPosition(position);
        mQAGridAdapter.notifyDataSetChanged();

        // 在线提问和无问题显示处理
        if (position == 0 && mQAGridAdapter.getCount() == 0 && !StringUtils.isEmpty(mFAQUrl)) {
            mQAListView.setVisibility(View.GONE);
            mQAView.setVisibility(View.VISIBLE);
        } else {
            mQAListView.setVisibility(View.VISIBLE);
            mQAView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // 记录最后一个可见条目的位置
        mLastItem = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滑动到底部停止时加载下一页
        if (!mIsLoading && mQAContentList != null && mQAContentList.size() > 0
                && mLastItem == mQAContentList.size()
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

            // The flag is set before the request so that repeated idle events cannot send a second
            // one. Both callbacks clear it.
            mIsLoading = true;
            mPageCount++;
            QAInputInfo qaInputInfo = getInitialInputInfo(mTypeId);
            mQAOnlineProcessor.loadQA(qaInputInfo, false);
        }
    }

    /**
     * 设置GridView的列数
     *
     * @param layer 个数
     */
    protected void setGridLayer(int layer) {
        mTabGridView.setNumColumns(layer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 2 is the request code onClick uses when starting LoginActivity. The ask page opens
            // only if that activity returns RESULT_OK and the setting check now passes.
            case 2:
                if (resultCode == RESULT_OK) {
                    if (AppSettings.isVerboseLogging()) {
                        Intent intent = new Intent(this, AdvertiseH5Activity.class);
                        intent.putExtra("h5_url", mFAQUrl);
                        intent.putExtra("h5_title", getString(R.string.common_online_ask));
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // When AppSettings.isVerboseLogging() is false, LoginActivity is started for a
                // result that onActivityResult handles. When it is true, the ask page opens
                // directly.
                if (!AppSettings.isVerboseLogging()) {
                    Intent loginIntent = new Intent();
                    loginIntent.setClass(QAOnlineActivity.this, LoginActivity.class);
                    startActivityForResult(loginIntent, 2);
                } else {
                    Intent intent = new Intent(QAOnlineActivity.this, GroupProductH5Activity.class);
                    intent.putExtra("h5_url", mFAQUrl);
                    intent.putExtra("h5_title", getString(R.string.common_online_ask));
                    startActivity(intent);
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Ends the processor that initData created and registered this activity with.
        mQAOnlineProcessor.destroy();
    }
}
