package com.veltezo.groupchat.view;

/**
 * 
 * 弹出菜单按钮监听器
 *
 */
public interface ActionPopupListener {
    /**
     * 类型2时第一个按钮回调
     * @param _position 回调position值
     */
    void onActionOne(int _position);

    /**
     * 类型1时第一个按钮回调
     * @param _position   回调position值
     */
    void onActionTwo(int _position);

    /**
     * 类型3时第一个按钮或类型1、2时第二个按钮回调
     * @param _position
     */
    void onActionThree(int _position);
}
