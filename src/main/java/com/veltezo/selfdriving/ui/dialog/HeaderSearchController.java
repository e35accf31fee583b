/*
 * Turns a page header into a non-editable search box that opens the global search screen. bindView
 * must run after construction and before setKeyword. It finds the search view, shows it in place
 * of the page title and sets a hint built from the product type. Tapping the box starts
 * GlobalSearchActivity with the current product type, its name as title, and the keyword when one
 * is set. When useHotSearch is true, a HotSearchProcessor loads a tip and onHotSearchLoaded puts
 * it in the hint; the constructor sets the flag false.
 */
package com.veltezo.selfdriving.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.search.HotSearchResponseData;
import com.veltezo.selfdriving.processor.HotSearchListener;
import com.veltezo.selfdriving.processor.HotSearchProcessor;
import com.veltezo.selfdriving.ui.activity.GlobalSearchActivity;
import com.veltezo.selfdriving.ui.customview.HeaderSearchView;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

/**
 * Controls the search box shown in a page header.
 *
 */
public final class HeaderSearchController implements View.OnClickListener, HotSearchListener {

    /**
     * The product type sent to the search screen; the constructor and setProductType replace it.
     */
    private int productType = 8;
    private String keyword;

    private View rootView;
    private Context context;
    private HeaderSearchView searchView;

    private HotSearchProcessor hotSearchProcessor;

    /**
     * Gates every use of hotSearchProcessor, which exists only if this flag was true during
     * bindView.
     */
    private boolean useHotSearch;

    public HeaderSearchController(View rootView, int productType) {
        this.rootView = rootView;
        this.productType = productType;
        useHotSearch = false;
        context = rootView.getContext();
    }

    private void showHint(String text) {
        searchView.setHintText(text);
    }

    /**
     * Bind header search view and initialization.
     */
    public void bindView() {
        // The header layout must contain this view; setKeyword and showHint use it afterwards.
        searchView = (HeaderSearchView) rootView.findViewById(R.id.home_page_top_html5_search_deliver_destinations);
        if (useHotSearch) {
            hotSearchProcessor = new HotSearchProcessor(context);
            hotSearchProcessor.registerListener(this);
            hotSearchProcessor.loadHotSearch(productType);
        }
        searchView.setVisibility(View.VISIBLE);
        // The hint is the searchable label followed by the product type name.
        showHint(context.getString(R.string.searchable) + AppUtils.getProductTypeName(context, productType));
        // Hides the header title so the search box takes its place.
        rootView.findViewById(R.id.tv_page_title).setVisibility(View.GONE);
        searchView.setOnSearchClickListener(this);
        // The box cannot be edited here; searching continues in GlobalSearchActivity, which
        // onClick opens.
        searchView.setEditable(false);
    }

    /**
     * Set the search scope according to the specified product type.
     * 
     * @param productType The type for searching scope.
     */
    public void setProductType(int productType) {
        // Does not update the hint set in bindView. It changes the type used on the next click
        // and, with hot search on, reloads the tip.
        this.productType = productType;
        if (useHotSearch) {
            hotSearchProcessor.loadHotSearch(this.productType);
        }
    }

    @Override
    public void onHotSearchLoaded(HotSearchResponseData hotSearchResponseData) {
        // A null response or an empty tip keeps the current hint.
        if (hotSearchResponseData != null && !StringUtils.isNullOrEmpty(hotSearchResponseData.getTip())) {
            showHint(hotSearchResponseData.getTip());
        }
    }

    /**
     * Set keyword.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        searchView.setSearchText(this.keyword);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, GlobalSearchActivity.class);
        intent.putExtra("productType", productType);
        intent.putExtra("title", AppUtils.getProductTypeName(context, productType));
        // A null or empty keyword is left out of the intent.
        if (!StringUtils.isNullOrEmpty(keyword)) {
            intent.putExtra("keyword", keyword);
        }
        context.startActivity(intent);
    }
}
