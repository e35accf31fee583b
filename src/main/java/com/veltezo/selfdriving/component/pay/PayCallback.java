/*
 * Receives exactly one of three payment outcomes from PayResultHandler. onFailed gets the parsed
 * result text.
 */
package com.veltezo.selfdriving.component.pay;

public interface PayCallback {

    void onSuccess();

    void onFailed(String result);

    void onCanceled();
}
