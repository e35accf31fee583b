/*
 * Success receives the city data; failure receives the HttpException that stopped the request.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.CurrentCityData;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * 当前城市接口回调
 */
public interface CurrentCityListener {
    void onCurrentCityLoaded(CurrentCityData currentCity);

    void onCurrentCityLoadFailed(HttpException httpException);
}
