/*
 * Callback pair AddressTask uses to report a loaded address or a failure.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.user.AddressBaseInfo;

public interface AddressListener {
    void getAddressInfoSuccess(AddressBaseInfo addressInfo);

    void getAddressInfoFailed();
}
