/*
 * Requests HomeRecommendData from ApiUrl.HOME_RECOMMEND for a HomeRecommendProcessor. Its listener
 * gets the data on success, and a bare failure call on error.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.home.HomeRecommendData;
import com.veltezo.selfdriving.model.entity.home.HomeRecommendInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * 首页推荐数据加载task
 *
 */
public final class HomeRecommendTask extends BaseProcessorV2<HomeRecommendListener>.ProcessorTask<HomeRecommendInputInfo, HomeRecommendData> {
    /**
     * 处理类
     */
    final HomeRecommendProcessor processor;

    /**
     * 构造方法
     */
    public HomeRecommendTask(final HomeRecommendProcessor processor) {
        // This is the only public constructor among the tasks here, so code outside the package
        // can build the task against a processor.
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.HOME_RECOMMEND;
    }

    @Override
    protected final void onError(HttpException error) {
        super.onError(error);
        // The HttpException is not forwarded; the listener only learns that loading failed.
        processor.mListener.onHomeRecommendFailed();
    }

    @Override
    protected final void requestCallback(HomeRecommendData result, boolean fromCache) {
        processor.mListener.onHomeRecommendLoaded(result);
    }
}
