/*
 * Holds the HomeRecommendListener that HomeRecommendTask reports to; it has no request method of
 * its own.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

/**
 * 首页推荐数据处理类
 *
 */
public final class HomeRecommendProcessor extends BaseProcessorV2<HomeRecommendListener> {

    public HomeRecommendProcessor(Context context) {
        super(context);
    }
}
