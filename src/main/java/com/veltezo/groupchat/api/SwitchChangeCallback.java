package com.veltezo.groupchat.api;

/**
 * 开关变更
 */
public interface SwitchChangeCallback {
}
