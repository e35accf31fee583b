/*
 * Callbacks through which a login view reports bottom-button state and the current phone and
 * password texts to its owner.
 */
package com.veltezo.selfdriving.ui.customview;

/**
 * 登录功能链接外部监听器
 */
public interface GroupOnlineOrderLoginListener {

    void onBottomEnabled(boolean enable);

    void onBottomTextChanged(boolean canClick);

    void textChangChanged(String arg0, String arg1);

}
