package com.veltezo.selfdriving.processor;

/**
 * 获取限购区剩余份数回调接口
 *
 */
public interface LeftCountListener {

    /**
     * 获取限购区剩余份数回调
     *
     * @param leftCount 限购剩余次数
     * @return void
     */
    void onLeftCount(int leftCount);
}
