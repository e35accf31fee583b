/*
 * GETs /updateChatGroupStatus and reports nothing back. SwitchChangeCallback declares no methods,
 * the reply is ignored, and errors go only to the base class.
 */
package com.veltezo.groupchat.api;

import com.veltezo.groupchat.model.SendSwitchChangeRequestInfo;
import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.http.request.HttpMethod;
import com.veltezo.selfdriving.processor.BaseProcessorV2;

/**
 * 开关变更
 */
public final class SwitchChangeTask extends BaseProcessorV2<SwitchChangeCallback>.ProcessorTask<SendSwitchChangeRequestInfo, Object> {

    final SwitchChangeProcessor owner;

    public SwitchChangeTask(SwitchChangeProcessor processor) {
        processor.super();
        owner = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return new GroupApiRequest("/updateChatGroupStatus", HttpMethod.GET);
    }


    @Override
    protected final void requestCallback(Object result, boolean fromCache) {
    }

    @Override
    protected final void onError(HttpException httpexception) {
        super.onError(httpexception);
    }
}
