/*
 * Reply telling whether the user is bound to the WeChat official account. When unbound, it adds a
 * prompt and the string used to build the user's QR code.
 */
package com.veltezo.selfdriving.model.entity.book;

public class BindingWeChatData {
    /**
     * 是否绑定公众号:true,已绑定;false,未绑定
     */
    private boolean binded;
    /**
     * 未绑定状态下的提示信息
     */
    private String bindPrompt;
    /**
     * 生成用户二维码的字符串
     */
    private String bindCode;

    public String getBindCode() {
        return bindCode;
    }

    public String getBindPrompt() {
        return bindPrompt;
    }

    /**
     * Boolean read through a get-prefix accessor. It stays false until setBinded is called.
     */
    public boolean getBinded() {
        return binded;
    }

    public void setBindCode(String bindCode) {
        this.bindCode = bindCode;
    }

    public void setBindPrompt(String bindPrompt) {
        this.bindPrompt = bindPrompt;
    }

    public void setBinded(boolean binded) {
        this.binded = binded;
    }
}
