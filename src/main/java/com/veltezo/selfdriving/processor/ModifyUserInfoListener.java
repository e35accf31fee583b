package com.veltezo.selfdriving.processor;

/**
 * 修改用户信息回调接口
 *
 */
public interface ModifyUserInfoListener {

    /**
     * 修改用户信息成功回调
     */
    void modifyUserInfoSuccess();

    /**
     * 修改用户信息失败回调
     *
     * @param errorCode 錯誤碼
     */
    void modifyUserInfoFailed(int errorCode);
}
