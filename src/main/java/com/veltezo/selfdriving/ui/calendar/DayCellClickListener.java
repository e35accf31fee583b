package com.veltezo.selfdriving.ui.calendar;

/**
 * 日历面板组件的监听器.
 */
public interface DayCellClickListener {
    /**
     * Click交互函数.
     * @param cell 组件
     */
    void OnClick(DayCellView cell);
}
