/*
 * Receives the home page theme data, or the HttpException when loading fails.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.homepageTheme.HomePageThemeData;
import com.veltezo.selfdriving.net.error.HttpException;

public interface HomePageThemeListener {
    void onThemeLoaded(HomePageThemeData data);

    void onThemeLoadedFailed(HttpException exception);
}
