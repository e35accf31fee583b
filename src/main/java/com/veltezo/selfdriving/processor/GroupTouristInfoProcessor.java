/*
 * Submits group tour tourist details without caching; the listener is not set here and must be
 * assigned to mListener before submitting.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.onlinebook.GroupTouristInfoSubmitRequest;

public final class GroupTouristInfoProcessor extends BaseProcessorV2<GroupTouristInfoListener> {

    public GroupTouristInfoProcessor(Context context) {
        super(context);
    }

    public final void submitGroupTouristInfo(GroupTouristInfoSubmitRequest request) {
        new GroupTouristInfoTask(this).executeWithoutCache(request);
    }


}
