/*
 * Caches a province destination row's title and three recommendation text views for
 * DestinationAdapter.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.TextView;

/**
 * fragment首页省内目的地holder
 */
final class ProvinceDestinationHolder {

    TextView titleView;
    TextView firstRecommendView;
    TextView secondRecommendView;
    TextView thirdRecommendView;
}
