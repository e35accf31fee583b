package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.password.ChangePasswordResponse;

/**
 * 修改密码监听者
 *
 */
public interface PasswordChangeListener {

    /**
     * 密码修改成功。
     * @param data  修改密码返回数据。
     */
    void onPasswordChanged(ChangePasswordResponse data);

    /**
     * 密码修改失败。
     */
    void onPasswordChangeFailed();
}
