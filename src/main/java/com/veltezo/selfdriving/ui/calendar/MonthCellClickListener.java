package com.veltezo.selfdriving.ui.calendar;

/**
 * Month单元格的值的听者.
 */
public interface MonthCellClickListener {
    /**
     * 当用户点击事件触发的日期表格.
     * @param cell 用户点击月份
     */
    void onCellClick(MonthCellDescriptor cell);
}
