/*
 * Loads the home-page destination data for a start city through a file cache named with that city.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.destination.DestinationHotInputInfo;

/**
 * 新的目的地 Processor
 *
 */
public final class DestinationMainPageProcessor extends BaseProcessorV2<DestinationMainPageListener> {
    public DestinationMainPageProcessor(Context context) {
        super(context);
    }

    /**
     * 加载首页目的地数据
     *
     * @param moduleType moduleType
     */
    public final void loadDestinationMainPage(String startCity, int moduleType) {
        DestinationHotInputInfo destinationInputInfo = new DestinationHotInputInfo();
        destinationInputInfo.setStartCity(startCity);
        //图片宽度，默认600
        destinationInputInfo.setWidth(600);
        // The height field carries moduleType.
        destinationInputInfo.setHeight(moduleType);
        DestinationMainPageTask task = new DestinationMainPageTask(this);
        // The cache is named with a fixed string plus the start city. The lifetime
        // 24L*60L*60L*1000L = 86,400,000 is the number of milliseconds in one day.
        task.enableFileCache("destination_main_page", startCity, 24L * 60L * 60L * 1000L, true);
        task.executeWithCache(destinationInputInfo);
    }
}
