/*
 * Handles a tap on a recommended-product row. It logs a tracking event, then takes the product
 * from the clicked view's tag and opens that product's detail page by product id and type.
 */
package com.veltezo.selfdriving.ui.mainpage.adapter;

import android.view.View;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.home.HomeDataRecommendInfo;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.ToastUtils;

/**
 * Click listener of recommend products.
 *
 */
final class RecommendClickListener implements View.OnClickListener {

    final RecommendAdapter adapter;

    RecommendClickListener(RecommendAdapter recommendAdapter) {
        adapter = recommendAdapter;
    }

    @Override
    public final void onClick(View v) {
        ToastUtils.trackEvent(adapter.mContext,
                adapter.mContext.getResources().getString(R.string.module_main_page),
                adapter.mContext.getResources().getString(R.string.sub_module_recommend),
                adapter.mContext.getResources().getString(R.string.label_action_listener_recommend));
        // The tag must be the HomeDataRecommendInfo that RecommendAdapter.getView stored; any
        // other tag fails this cast, and a null tag fails on the next line.
        HomeDataRecommendInfo data = (HomeDataRecommendInfo) v.getTag();
        AppUtils.openProductDetail(adapter.mContext, data.getProductId(), data.getType());

    }
}
