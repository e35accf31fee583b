/*
 * Submits a signed order, with a mail address and the chosen options, as one request sent without
 * cache through SubmitSignTask, which reports to this processor's SubmitSignListener.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.order.SubmitSignRequest;
import com.veltezo.selfdriving.session.AppSettings;

import java.util.List;

/**
 * Submit sign processor.
 */
public final class SubmitSignProcessor extends BaseProcessorV2<SubmitSignListener> {

    /**
     * @param context    Context
     */
    public SubmitSignProcessor(Context context) {
        super(context);
    }

    /**
     * @param orderId      orderId
     * @param mail         mail
     * @param option       option
     */
    public void submitSign(int orderId, String mail, List<String> option) {
        SubmitSignRequest submitSignRequest = new SubmitSignRequest();
        // The session ID is taken from AppSettings.getAppKey at call time.
        submitSignRequest.setSessionID(AppSettings.getAppKey());
        // Checked is set to true on every call; the caller has no way to send false.
        submitSignRequest.setChecked(true);
        submitSignRequest.setMail(mail);
        submitSignRequest.setOption(option);
        submitSignRequest.setOrderId(orderId);

        SubmitSignTask task = new SubmitSignTask(this);
        task.executeWithoutCache(submitSignRequest);
    }
}
