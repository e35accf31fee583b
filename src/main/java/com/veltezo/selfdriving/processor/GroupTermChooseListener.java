/*
 * Outcome of a term choice submission: the response on success, or a failure with no detail.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.onlinebook.GroupTermChooseSubmitResponse;

public interface GroupTermChooseListener {

    void onTermChooseSuccess(GroupTermChooseSubmitResponse data);

    void onTermChooseFailed();
}
