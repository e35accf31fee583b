/*
 * Processor whose listener GroupMemberTask reports to; it has only a constructor and starts no
 * request.
 */
package com.veltezo.groupchat.api;

import android.content.Context;

import com.veltezo.selfdriving.processor.BaseProcessorV2;

/**
 * 获取群成员
 */
public final class GroupMemberProcessor extends BaseProcessorV2<GroupMemberCallback> {

    public GroupMemberProcessor(Context context) {
        super(context);
    }
}
