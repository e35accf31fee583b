/*
 * Outcome of submitting tourist details; onSubmitFailed gets the HttpException for an error and
 * null for any other failure.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.onlinebook.GroupTouristInfoSubmitResponse;
import com.veltezo.selfdriving.net.error.HttpException;

public interface GroupTouristInfoListener {

    void onSubmitSuccess(GroupTouristInfoSubmitResponse data);

    void onSubmitFailed(HttpException exp);
}
