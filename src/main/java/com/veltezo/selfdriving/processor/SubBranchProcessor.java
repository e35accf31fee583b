/*
 * Queries sub-branch info through SubBranchTask on its cached execution path; results go to the
 * SubBranchListener in mListener, which has to be set before the query completes.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.subbranch.SubBranchInputInfo;

public final class SubBranchProcessor extends BaseProcessorV2<SubBranchListener> {
    public SubBranchProcessor(Context context) {
        super(context);
    }

    public void queryBranchInfo(SubBranchInputInfo inputInfo) {
        SubBranchTask task = new SubBranchTask(this);
        task.executeWithCache(inputInfo);
    }
}
