package com.veltezo.selfdriving.ui.customview;

/**
 * Host of an OrderLoginView: told whether the bottom button may be used and when to log in and
 * book.
 */
public interface LoginViewListener {

    void onBottomTextChanged(boolean captchaShown);

    void onBottomEnabled(boolean enable);

    void loginToBook();
}
