/*
 * Receives group fee description data from GroupFeeDescriptionTask, only when a listener is set.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.productdetail.GroupFeeDescriptionData;

public interface GroupFeeDescriptionListener {
    void onGroupFeeDescriptionLoad(GroupFeeDescriptionData groupFeeDescription);
}
