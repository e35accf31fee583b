/*
 * Loads the home page theme from HOME_PAGE_THEME and passes the result to the owning processor's
 * listener: the data on a reply, the exception on an error. The class and its constructor are
 * public, so code outside this package can create it for a HomePageThemeProcessor and run it.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.homepageTheme.HomePageThemeData;
import com.veltezo.selfdriving.model.entity.homepageTheme.HomePageThemeRequest;
import com.veltezo.selfdriving.net.error.HttpException;

public final class HomePageThemeTask extends BaseProcessorV2<HomePageThemeListener>
        .ProcessorTask<HomePageThemeRequest, HomePageThemeData> {

    HomePageThemeProcessor processor;

    public HomePageThemeTask(HomePageThemeProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.HOME_PAGE_THEME;
    }

    @Override
    protected final void requestCallback(HomePageThemeData data, boolean fromCache) {
        if (processor.mListener != null) {
            processor.mListener.onThemeLoaded(data);
        }
    }

    @Override
    protected final void onError(HttpException exception) {
        // Base handling runs first, then the listener receives the same exception.
        super.onError(exception);
        if (processor.mListener != null) {
            processor.mListener.onThemeLoadedFailed(exception);
        }
    }
}
