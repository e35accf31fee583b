package com.veltezo.selfdriving.processor;

/**
 *  微信绑定接口
 *
 */
public interface WeChatBindingListener {

    /**
     * 微信绑定回调
     * @param binded 是否绑定过
     * @param bindPrompt 绑定提示文案
     * @param bindCode 微信绑定码
     */
    void onBinded(boolean binded, String bindPrompt, String bindCode);
}
