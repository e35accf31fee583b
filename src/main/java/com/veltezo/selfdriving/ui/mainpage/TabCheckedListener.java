package com.veltezo.selfdriving.ui.mainpage;

/**
 * Tab切换回调
 */
class TabCheckedListener {
    /**
     * 切换tab
     *
     * @param index tab index
     */
    public void onTabChecked(int index) {
    }

}
