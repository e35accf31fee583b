/*
 * Response body for the email registration verify code, holding only the URL of the code image.
 */
package com.veltezo.selfdriving.model.entity.user;

/**
 * 获取邮箱注册的验证码的响应体数据
 * 
 */
public class EmailRegisterVerifyCodeData {
    /**
     * 图片地址
     */
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
