/*
 * Requests every journey of one product and hands the journey list to the processor's listener.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.journey.MultiJourneyInputInfo;
import com.veltezo.selfdriving.model.entity.journey.MultiJourneyListData;

final class MultiJourneyTask extends BaseProcessorV2<ProductJourneyListener>.ProcessorTask<MultiJourneyInputInfo, MultiJourneyListData> {
    final JourneyProcessor processor;
    MultiJourneyTask(JourneyProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.MULTI_JOURNEY;
    }

    @Override
    protected void requestCallback(MultiJourneyListData multiJourneyListData, boolean isFromCache) {

        // A null response still calls the listener, with a null list, rather than skipping the
        // call. A non-null response may also carry a null list. HTTP errors reach only the
        // inherited onError, since this class does not override it.
        if(multiJourneyListData != null){
            processor.mListener.onJourneyListLoaded(multiJourneyListData.getJourneyList());
        }
        else{
            processor.mListener.onJourneyListLoaded(null);
        }
    }

}
