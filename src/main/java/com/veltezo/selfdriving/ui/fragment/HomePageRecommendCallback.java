/*
 * Receives the result of the home recommendation request and rebuilds the HomePageFragmentUpdate
 * sections from fragment.mMainView.
 */
package com.veltezo.selfdriving.ui.fragment;

import com.veltezo.selfdriving.model.entity.home.HomeRecommendData;
import com.veltezo.selfdriving.processor.HomeRecommendListener;

/**
 * 请求首页推荐数据接口回调。
 * 
 */
final class HomePageRecommendCallback implements HomeRecommendListener {
    
    final HomePageFragmentUpdate fragment;

    private HomePageRecommendCallback(HomePageFragmentUpdate fragment) {
        this.fragment = fragment;
    }

    HomePageRecommendCallback(HomePageFragmentUpdate fragment, byte unused) {
        this(fragment);
    }

    @Override
    public final void onHomeRecommendFailed() {
        // On failure the ad and theme sections are built without new data, and the progress dialog
        // is not dismissed here.
        fragment.initAdView(fragment.mMainView);
        fragment.initThemesView(fragment.mMainView);
    }

    @Override
    public final void onHomeRecommendLoaded(HomeRecommendData homeRecommendData) {
        fragment.dismissProgressDialog();
        // Null data leaves all sections untouched; only non-null data is stored, and then the
        // three sections are rebuilt from it.
        if (homeRecommendData != null) {
            fragment.setHomeRecommendData(homeRecommendData);
            fragment.initAdView(fragment.mMainView);
            fragment.initThemesView(fragment.mMainView);
            fragment.initSpecialView(fragment.mMainView);
        }
    }
}
