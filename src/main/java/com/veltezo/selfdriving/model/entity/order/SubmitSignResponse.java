/*
 * Returns the result of submitting a signature: a contentH5 string and the SignOrderInfo for the
 * order.
 */
package com.veltezo.selfdriving.model.entity.order;

public class SubmitSignResponse {

    private String contentH5;

    /**
     * Package-private field, so classes in this package can read and write it without the
     * accessors.
     */
    SignOrderInfo orderInfo;

    public String getContentH5() {
        return contentH5;
    }

    public SignOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setContentH5(String contentH5) {
        this.contentH5 = contentH5;
    }

    public void setOrderInfo(SignOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }
}
