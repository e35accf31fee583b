/*
 * Callback fired when the last intro page's start view is clicked.
 */
package com.veltezo.selfdriving.ui.adapter;

public interface ClickLastPageListener {
    /**
     * 点击最后一页进入APP
     */
    void onClickLastPageStart();
}
