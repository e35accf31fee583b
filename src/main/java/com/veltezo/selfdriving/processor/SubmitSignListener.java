/*
 * Result callbacks for a sign submission: the parsed SubmitSignResponse on success, or an
 * HttpException describing the failure.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.order.SubmitSignResponse;
import com.veltezo.selfdriving.net.error.HttpException;

public interface SubmitSignListener{
    public void onSubmitSuccess(SubmitSignResponse response);
    public void onSubmitFailed(HttpException ex);
}
