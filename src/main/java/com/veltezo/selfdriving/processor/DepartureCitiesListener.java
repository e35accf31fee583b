/*
 * Called with departure city data on success, or with the HttpException on failure.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.city.DepartureCitiesData;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * 出发地城市接口回调
 */
public interface DepartureCitiesListener {
    void onCityLoaded(DepartureCitiesData cities);

    void onCityLoadFailed(HttpException exception);
}
