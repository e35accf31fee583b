package com.veltezo.selfdriving.processor;

/**
 * 修改手机号码回调接口
 *
 */
public interface ModifyPhoneNumListener {

    /**
     * 修改手机号成功回调
     */
    void modifyPhoneNumSuccess();

    /**
     * 修改手机号失败回调
     *
     * @param errorCode 错误码
     */
    void modifyPhoneNumfailed(int errorCode);
}
