/*
 * Holds one MainFragmentActivity reference, set once by the constructor and never reassigned.
 */
package com.veltezo.selfdriving.ui.mainpage;

/**
 * 缓存实例
 */
final class ActivityHolder {

    /**
     * MainFragmentActivity实例
     */
    final MainFragmentActivity activity;

    ActivityHolder(MainFragmentActivity activity) {
        this.activity = activity;
    }

}
