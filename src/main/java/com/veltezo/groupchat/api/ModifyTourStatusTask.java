/*
 * GETs /updateInterestGroupTravelStatus and tells the owning TourStatusProcessor's listener only
 * whether the update worked, through onSuccess or onFailure. The reply is typed Object and never
 * read.
 */
package com.veltezo.groupchat.api;

import com.veltezo.groupchat.model.ModifyTourStatusRequest;
import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.http.request.HttpMethod;
import com.veltezo.selfdriving.processor.BaseProcessorV2;

/**
 * 行程更新
 */
final class ModifyTourStatusTask extends BaseProcessorV2<TourStatusCallback>.ProcessorTask<ModifyTourStatusRequest, Object> {

    final TourStatusProcessor owner;

    ModifyTourStatusTask(TourStatusProcessor tourStatusProcessor) {
        tourStatusProcessor.super();
        owner = tourStatusProcessor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return new GroupApiRequest("/updateInterestGroupTravelStatus", HttpMethod.GET);
    }

    @Override
    protected final void onError(HttpException exception) {
        // super.onError runs first; with no listener set, the failure is dropped.
        super.onError(exception);
        if (owner.mListener != null) {
            ((TourStatusCallback) owner.mListener).onFailure();
        }
    }

    @Override
    protected final void requestCallback(Object result, boolean fromCache) {
        // An unsuccessful reply maps to onFailure, as a transport error does. This path calls the
        // listener without a null check.
        if (mSuccess) {
            ((TourStatusCallback) owner.mListener).onSuccess();
        } else {
            ((TourStatusCallback) owner.mListener).onFailure();
        }

    }
}
