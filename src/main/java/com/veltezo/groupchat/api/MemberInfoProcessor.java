/*
 * Fetches one member's info by starting a MemberInfoTask bound to this processor; that processor's
 * listener receives the result.
 */
package com.veltezo.groupchat.api;

import android.content.Context;

import com.veltezo.groupchat.model.GetMemberInfoByIdRequest;
import com.veltezo.selfdriving.processor.BaseProcessorV2;

/**
 * 获取用户信息
 */
public final class MemberInfoProcessor extends BaseProcessorV2<MemberInfoCallback> {

    public MemberInfoProcessor(Context context) {
        super(context);
    }

    public final void fetchMemberInfo(GetMemberInfoByIdRequest info) {
        // Uses execute, whereas the send and group list processors use executeWithoutCache.
        new MemberInfoTask(this).execute(info);
    }
}
