/*
 * Runs the global search page. onCreate shows a hint toast, reads the keyword and product type
 * from the intent, binds the SearchView to the header's edit field and clear button, then opens
 * search. SearchView reports through SearchViewListener callbacks, and each completion finishes
 * this page and opens a search-result or product-list screen. The back key and the back icon both
 * hide the keyboard and cancel search; only the icon also finishes the page and reports a cancel
 * event. The input event is reported once while the views are set up.
 */
package com.veltezo.selfdriving.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.analytic.SearchAnalyticInfo;
import com.veltezo.selfdriving.processor.AnalyticsProcessor;
import com.veltezo.selfdriving.ui.customview.HeaderSearchView;
import com.veltezo.selfdriving.ui.view.SearchView;
import com.veltezo.selfdriving.ui.view.SearchViewListener;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.ToastUtils;

/**
 * 全局搜索页
 */
public class GlobalSearchActivity extends Activity implements View.OnClickListener, SearchViewListener  {
    /**
     * Intent extra key for the keyword shown in the header when the page opens.
     */
    public static final String KEY_KEYWORD = "keyword";

    /**
     * Search action codes stored in SearchAnalyticInfo: input when views are set up, cancel when
     * the back icon is tapped.
     */
    public static final int ANALYTIC_SEARCH_INPUT_ACTION = 1;

    public static final int ANALYTIC_SEARCH_CANCEL_ACTION = 2;

    private ImageView mSearchBackView;

    private SearchView mSearchView;

    private HeaderSearchView mSearchHeaderView;

    private String mKeyword;

    private int mProductType;

    View mRootView;

    private AnalyticsProcessor mSearchAnalyticProcessor;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back does not finish this activity here. When
        // the window has a decor view, the keyboard is hidden before the search is cancelled.
        if (this.getWindow().peekDecorView() != null) {
            hideSoftInput();
        }
        mSearchView.cancelSearch();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.cancel();
        ToastUtils.showToast(this, R.string.search_hint_local);
        mSearchAnalyticProcessor = new AnalyticsProcessor(this);
        setContentView(R.layout.activity_global_search);
        mKeyword = getIntent().getStringExtra(KEY_KEYWORD);
        // Must be read before initViews, which passes mProductType to SearchView.init; the default
        // is 8.
        mProductType = getIntent().getIntExtra("productType", 8);
        initViews();
        // Called after initViews because mSearchView is assigned there.
        mSearchView.openSearch();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the fields are refreshed here; initViews is not rerun.
        mKeyword = intent.getStringExtra(KEY_KEYWORD);
        mProductType = intent.getIntExtra("productType", 8);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The keyboard is hidden while the input view still has a window token. The cancel
                // event can be sent after finish because the processor is destroyed only in
                // onDestroy.
                hideSoftInput();
                mSearchView.cancelSearch();
                finish();
                submitSearchInfoLoadEvent(ANALYTIC_SEARCH_CANCEL_ACTION);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSearchView != null) {
            mSearchView.release();
        }
        if (mSearchAnalyticProcessor != null) {
            mSearchAnalyticProcessor.destroy();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including those in the search-done callbacks, uses these transition
        // animations.
        overridePendingTransition(R.anim.out_to_end, R.anim.in_from_start);
    }

    @Override
    public void onSearchStart(SearchView searchView) {
    }

    @Override
    public void onSearchDone(SearchView searchView, String keyword, int productType) {
        finish();
        Intent intent = new Intent();
        intent.putExtra("productType", productType);
        intent.putExtra("searchKeyWord", keyword);
        // Keyword searches always use search type 1, while POI searches pass through the type they
        // receive together with the POI id.
        intent.putExtra("search_type", 1);
        intent.setClass(this, SearchResultActivity.class);
        startActivity(intent);
    }

    @Override
    public void onSearchDone(SearchView searchView, int categoryId, int productType) {
        finish();
        AppUtils.openProductList(this, categoryId, productType);
    }

    @Override
    public void onPoiSearchDone(SearchView searchView, int poiId, int productType, int searchType, String keyword) {
        finish();
        Intent intent = new Intent();
        intent.putExtra("productType", productType);
        intent.putExtra("classificationId", poiId);
        intent.putExtra("search_type", searchType);
        intent.putExtra("searchKeyWord", keyword);
        intent.setClass(this, SearchResultActivity.class);
        startActivity(intent);
    }

    @Override
    public void onSearchCanceled(SearchView searchView) {
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Reported before any view lookup; mSearchAnalyticProcessor must already exist, which is
        // why onCreate creates it before setContentView and initViews.
        submitSearchInfoLoadEvent(ANALYTIC_SEARCH_INPUT_ACTION);
        mRootView = findViewById(R.id.ll_root_view);
        mSearchBackView = (ImageView) findViewById(R.id.iv_back);
        mSearchBackView.setOnClickListener(this);
        mSearchHeaderView = (HeaderSearchView) findViewById(R.id.hsv_header_search);
        mSearchHeaderView.getSearchEdit().clearFocus();
        mSearchView = (SearchView) findViewById(R.id.sv_content);
        // The SearchView takes over the header's edit field and clear button, and the product type
        // read from the intent.
        mSearchView.init(mSearchHeaderView.getSearchEdit(), mSearchHeaderView.getClearButton(), mProductType);
        mSearchView.setListener(this);
        mSearchView.setViewCallback(new GlobalSearchViewCallback(this));
        // The keyword is null when the intent has no "keyword" extra.
        mSearchHeaderView.setKeyword(mKeyword);
    }

    /**
     * 隐藏搜索时的虚拟键盘
     */
    private void hideSoftInput() {
        // With no input view there is nothing to hide and the call does nothing.
        if (mSearchView.getInputView() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mSearchView.getInputView().getWindowToken(), 0);
        }

    }

    /**
     * 显示搜索时的虚拟键盘
     */
    final void showSoftInput() {
        if (mSearchView.getInputView() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED asks the input method to show the keyboard even when it was not
            // requested by the user.
            imm.showSoftInput(mSearchView.getInputView(), InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * 上报搜索行为
     *
     * @param searchAction 输入或取消
     */
    private void submitSearchInfoLoadEvent(int searchAction) {
        // Each call sends one event carrying only the search action code.
        SearchAnalyticInfo info = new SearchAnalyticInfo();
        info.setSearchAction(searchAction);
        mSearchAnalyticProcessor.reportSearch(info);
    }
}
