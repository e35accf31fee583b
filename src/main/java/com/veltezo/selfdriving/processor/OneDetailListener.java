/*
 * Receives a loaded one detail together with its isNetwork flag, or the HttpException that stopped
 * loading.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.one.OneDetailData;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * one 详情加载接口
 *
 */
public interface OneDetailListener {

    void onDetailLoaded(OneDetailData data, boolean isNetwork);

    void onDetailLoadFailed(HttpException exception);

}
