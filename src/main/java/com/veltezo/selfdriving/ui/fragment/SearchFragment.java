/*
 * Shows the search screen and turns its results into navigation. onCreateView creates the
 * analytics processor before initViews, which reports an entry event through it, hides the tab bar
 * and binds the header's edit text and cancel button to the SearchView, with this fragment as
 * listener. Point-of-interest and keyword results start SearchResultActivity with the search
 * parameters as extras, while type-and-id results go to AppUtils.handleSearchSelection. The search
 * view is reset on every resume, a tracking toast is sent on attach, and the view and the
 * processor are released in onDestroy.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.analytic.SearchAnalyticInfo;
import com.veltezo.selfdriving.processor.AnalyticsProcessor;
import com.veltezo.selfdriving.ui.activity.SearchResultActivity;
import com.veltezo.selfdriving.ui.customview.HeaderSearchView;
import com.veltezo.selfdriving.ui.view.SearchView;
import com.veltezo.selfdriving.ui.view.SearchViewListener;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.ToastUtils;

/**
 * Search Fragment
 */
public class SearchFragment extends GeneralFragment implements SearchViewListener {

    private Context mContext;

    private SearchView mSearchView;

    private AnalyticsProcessor mSearchAnalyticProcessor;

    /**
     * initialize View
     *
     * @param searchFragmentView search fragment view
     */
    private void initViews(View searchFragmentView) {
        // Needs mSearchAnalyticProcessor, which onCreateView creates just before calling this
        // method; the event is reported with module 1.
        submitSearchInfoLoadEvent(1);

        // 隐藏tab
        searchFragmentView.findViewById(R.id.layout_tab).setVisibility(View.GONE);
        // 热线
        searchFragmentView.findViewById(R.id.iv_hot_line).setOnClickListener(new TelNumClickListener(this));
        HeaderSearchView headerSearchView = (HeaderSearchView) searchFragmentView.findViewById(R.id.lv_header);
        headerSearchView.getSearchEditText().clearFocus();
        // Copies the right margin to the left so the header has equal side margins; this is
        // skipped when the header has no layout params.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) headerSearchView.getLayoutParams();
        if (lp != null) {
            lp.leftMargin = lp.rightMargin;
        }
        mSearchView = (SearchView) searchFragmentView.findViewById(R.id.search_view);
        // The SearchView drives the header's own edit text and cancel button instead of widgets of
        // its own.
        mSearchView.bindHeaderViews(headerSearchView.getSearchEditText(), headerSearchView.getCancelButton(), 8);
        mSearchView.setSearchListener(this);
    }

    /**
     * submit searchInfoLoadEvent means user enter search view
     *
     * @param module module enter of search
     */
    private void submitSearchInfoLoadEvent(int module) {
        SearchAnalyticInfo searchAnalitycInfo = new SearchAnalyticInfo();
        searchAnalitycInfo.setSearchAction(module);
        mSearchAnalyticProcessor.reportSearch(searchAnalitycInfo);
    }


    /**
     * return whether is input page or not
     *
     * @return Boolean  whether is input page or not
     */
    public boolean isSearchInputPage() {
        // Returns false until the view has been created, while mSearchView is still null.
        if (mSearchView != null) {
            return mSearchView.isInputPage();
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mContext is set here and later used to build intents, so the search callbacks depend on
        // the view having been created first.
        mContext = getActivity();
        mSearchAnalyticProcessor = new AnalyticsProcessor(mContext);
        View searchFragmentView = inflater.inflate(R.layout.fragment_search, container, false);
        initViews(searchFragmentView);
        return searchFragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        resetSearchView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs at attach time, before the view exists, so the tracking toast fires each time the
        // fragment attaches.
        sendTrack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that happens without onCreateView having run.
        if (mSearchView != null) {
            mSearchView.release();
        }
        if (mSearchAnalyticProcessor != null) {
            mSearchAnalyticProcessor.destroy();
        }
    }


    @Override
    public void onSearchStart(SearchView searchView) {
    }

    @Override
    public void onPoiSearchDone(SearchView searchView, int classificationId, int productType, int option,
                             String tSearchKeyWord) {
        Intent intent = new Intent();
        // The chosen option is sent as search_type, together with the product type, the
        // classification id and the keyword.
        intent.putExtra("productType", productType);
        intent.putExtra("classificationId", classificationId);
        intent.putExtra("search_type", option);
        intent.putExtra("searchKeyWord", tSearchKeyWord);
        intent.setClass(mContext, SearchResultActivity.class);
        startActivity(intent);
    }

    @Override
    public void onSearchDone(SearchView searchView, int type, int id) {
        AppUtils.handleSearchSelection(mContext, type, id);
    }

    @Override
    public void onSearchDone(SearchView searchView, String keyword, int resourceType) {
        Intent intent = new Intent();
        intent.putExtra("productType", resourceType);
        intent.putExtra("searchKeyWord", keyword);
        // Keyword searches always use search_type 1 and carry no classification id.
        intent.putExtra("search_type", 1);
        intent.setClass(mContext, SearchResultActivity.class);
        startActivity(intent);
    }

    @Override
    public void onSearchCanceled(SearchView searchcanelSearchView) {

    }

    /**
     * reset search view
     */
    public void resetSearchView() {
        if (mSearchView != null) {
            mSearchView.reset();
        }
    }

    @Override
    public void sendTrack() {
        super.sendTrack();
        // The toast tracker is reset before each track call, the same order used in
        // PhoneRegisterFragment.onRegister.
        ToastUtils.reset();
        ToastUtils.track(getActivity(), R.string.trace_search_title_toast);
    }

}
