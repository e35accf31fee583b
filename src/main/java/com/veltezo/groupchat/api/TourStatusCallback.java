/*
 * Tells the caller whether a travel status update worked, with no data either way.
 */
package com.veltezo.groupchat.api;

public interface TourStatusCallback {

    void onSuccess();

    void onFailure();

}
