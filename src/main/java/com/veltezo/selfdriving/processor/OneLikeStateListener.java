/*
 * Receives a one like state and whether it came from the network.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.one.OneLikeData;

/**
 * 加载one喜欢状态接口
 *
 */
public interface OneLikeStateListener {
    
    void onOneLikeStateLoaded(OneLikeData data, boolean isNetwork);
}
