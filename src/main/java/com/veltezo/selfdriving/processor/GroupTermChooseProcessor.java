/*
 * Submits a group tour term choice through GroupTermChooseTask without caching; the result reaches
 * whatever listener the caller has put in the inherited mListener.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.onlinebook.GroupTermChooseSubmitRequest;

public final class GroupTermChooseProcessor extends BaseProcessorV2<GroupTermChooseListener> {

    public GroupTermChooseProcessor(Context context) {
        super(context);
    }

    public final void submitGroupTermChoose(GroupTermChooseSubmitRequest request) {
        new GroupTermChooseTask(this).executeWithoutCache(request);
    }


}
