/*
 * Request body for the document number, nested in SaveCarNumInputInfo: the document number and its
 * type as two Strings, under the same names used in UserProfile.
 */
package com.veltezo.selfdriving.model.entity.user;

/**
 * 设置证件号码请求体数据
 * 
 */

public class UserProfileCardNum {
    /**
     * 身份证 护照号码
     */
    private String idCardNumber;

    /**
     * 身份证 护照用户证件标示
     */
    private String idCardType;

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public String getIdCardType() {
        return idCardType;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

}
