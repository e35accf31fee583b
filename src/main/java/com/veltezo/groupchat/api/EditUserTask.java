/*
 * POSTs to /chatEditUserInfo and reports to the owning EditUserProcessor's listener. It passes the
 * returned member on success and calls onError on an unsuccessful reply or a transport error.
 */
package com.veltezo.groupchat.api;

import com.veltezo.groupchat.model.EditUserRequestInfo;
import com.veltezo.groupchat.model.GroupMemberInfo;
import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.http.request.HttpMethod;
import com.veltezo.selfdriving.processor.BaseProcessorV2;

/**
 * 修改用户
 */
public final class EditUserTask extends BaseProcessorV2<EditUserCallback>.ProcessorTask<EditUserRequestInfo, GroupMemberInfo> {

    final EditUserProcessor owner;

    public EditUserTask(EditUserProcessor processor) {
        processor.super();
        owner = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return new GroupApiRequest("/chatEditUserInfo", HttpMethod.POST);
    }

    @Override
    protected final void onError(HttpException httpexception) {
        ((EditUserCallback) owner.mListener).onError();
    }

    @Override
    protected final void requestCallback(GroupMemberInfo result, boolean fromCache) {
        // This path also calls the listener without a null check.
        if (mSuccess) {
            ((EditUserCallback) owner.mListener).onSuccess(result);
        } else {
            ((EditUserCallback) owner.mListener).onError();
        }

    }
}
