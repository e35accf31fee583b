package com.veltezo.selfdriving.processor;

/**
 * Is login interface
 */
public interface IsLoginListener {

    /**
     * to check whether the user is logged in.
     * @param isLogin user is logged in
     */
    void isLogin(boolean isLogin);

}
