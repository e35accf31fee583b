package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.subbranch.SubBranchInfo;

/**
 * Callback of sub branch info.
 */
public interface SubBranchListener {

    /**
     * get sub branch info success
     *
     * @param info sub branch info
     */
    void onGetBranchInfoSuccess(SubBranchInfo info);

    /**
     * get sub branch info failed
     */
    void onGetBranchInfoFailed();
}
