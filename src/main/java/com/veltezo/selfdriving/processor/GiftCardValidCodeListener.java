/*
 * Callbacks for GiftCardValidCodeProcessor's two steps: the result of sending a code, then the
 * result of checking it.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.giftcard.SendValidCodeOutPut;
import com.veltezo.selfdriving.model.entity.giftcard.VerifyValidOutPut;

/**
 * 验证码获取回调
 */
public interface GiftCardValidCodeListener {

    void onCodeSend(SendValidCodeOutPut outPut);

    void onVerifyConfirm(VerifyValidOutPut outPut);
}
