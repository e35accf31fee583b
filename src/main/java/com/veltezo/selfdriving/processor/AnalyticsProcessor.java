/*
 * Sends search and payment analytics reports. Each call builds a request that carries the shared
 * client fields and the current token, tags it with an action code and its payload, and runs it on
 * a new AnalyticTask without cache.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.analytic.AnalyticRequest;
import com.veltezo.selfdriving.model.entity.analytic.PaymentAnalyticInfo;
import com.veltezo.selfdriving.model.entity.analytic.SearchAnalyticInfo;
import com.veltezo.selfdriving.session.AppSettings;

public final class AnalyticsProcessor extends BaseProcessorV2<Object> {

    /**
     * These action codes tell the server whether the request carries search info or payment info.
     */
    private final int actionSearch = 0;
    private final int actionPayment = 1;

    private static AnalyticRequest createBaseRequest() {
        AnalyticRequest request = new AnalyticRequest();
        request.setClientType(23);
        request.setDeviceType(1);
        // The token is read on every call, so each report carries the token that is current when
        // it is made.
        request.setToken(AppSettings.getToken());

        return request;
    }

    public final void reportPayment(PaymentAnalyticInfo paymentAnalyticInfo) {
        AnalyticRequest request = createBaseRequest();
        request.setAction(actionPayment);
        final AnalyticTask analyticTask = new AnalyticTask(this);
        request.setPaymentInfo(paymentAnalyticInfo);
        analyticTask.executeWithoutCache(request);
    }

    public final void reportSearch(SearchAnalyticInfo searchAnalyticInfo) {
        AnalyticRequest request = createBaseRequest();
        request.setAction(actionSearch);
        final AnalyticTask analyticTask = new AnalyticTask(this);
        request.setSearchInfo(searchAnalyticInfo);
        analyticTask.executeWithoutCache(request);
    }

    public AnalyticsProcessor(Context context) {
        super(context);
    }
}
