/*
 * Success gets the phone data; failure gets either the real HttpException or one PhoneTask
 * creates.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.phone.PhoneData;
import com.veltezo.selfdriving.net.error.HttpException;

public interface PhoneListener {
    void onPhoneLoaded(PhoneData response);

    void onPhoneLoadFailed(HttpException exception);
}
