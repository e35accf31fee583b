/*
 * ALI, UNION and WEIXIN carry the fixed integer codes 1, 2 and 3, which getCode reads back.
 */
package com.veltezo.selfdriving.component.pay;

public enum PayMethod {

    ALI(1),
    UNION(2),
    WEIXIN(3);
    private int code;

    private PayMethod(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
