/*
 * Requests search suggestions for a keyword and product type, always with the app's default city
 * code as the start city.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.search.KeywordRelatedInput;
import com.veltezo.selfdriving.session.AppSettings;

/**
 * 请求关键词联想处理类
 *
 */
public final class KeywordRelatedProcessor extends BaseProcessorV2<KeywordRelatedListener> {

    public KeywordRelatedProcessor(Context context) {
        super(context);
    }

    /**
     * 请求关键词联想
     *
     * @param keyword     关键词
     * @param productType 产品类型
     */
    public final void requestKeywordRelated(String keyword, int productType) {
        KeywordRelatedInput inputInfo = new KeywordRelatedInput();
        inputInfo.setKeyWord(keyword);
        inputInfo.setProductType(productType);
        // The start city is read from AppSettings on each call, not taken from the caller.
        inputInfo.setStartCity(AppSettings.getDefaultCityCode());
        KeywordRelatedTask task = new KeywordRelatedTask(this);
        // As in the other request methods here, the new task goes through checkRestAsyncTask
        // before execute.
        checkRestAsyncTask(task);
        task.execute(inputInfo);
    }
}
