package com.veltezo.selfdriving.ui.calendar;

import java.util.Date;

/**
 * 定义一个月的单元数据类型.
 */
final class MonthCellDescriptor {

    /**
     * The date.
     */
    private final Date date;

    /**
     * 是否属于当前月.
     */
    private final boolean currentMonth;

    /**
     * A value indicating if the cell is selectable.
     */
    private final boolean selectable;

    /**
     * A value indicating whether is a selected date.
     */
    private boolean selected;

    /**
     * A value indicating whether is today.
     */
    private final boolean today;

    /**
     * The value of the cell.
     */
    private final String value;

    /**
     * 是否可用.
     */
    private boolean active;

    /**
     * Is lowest price plan or not.
     */
    private int lowestPrice;

    /**
     * Label.
     */
    private String label;

    /**
     * A value indicating if the cell is highlighted.
     */
    private boolean highlighted;

    /**
     * 范围状态.
     */
    private RangeState rangeState;

    /**
     * 构造函数.
     * @param date 日期
     * @param currentMonth 是否属于当前月
     * @param selectable 是否可选
     * @param isSelected 是否选中
     * @param today 是否为今天
     * @param highlighted 是否高亮
     * @param value 值
     * @param label 标签
     * @param rangeState 范围状态
     * @param active 是否可用
     * @param lowestPrice 最低价
     */
    MonthCellDescriptor(Date date, boolean currentMonth, boolean selectable, boolean isSelected, boolean today, boolean highlighted, String value,
                        String label, RangeState rangeState,
                        boolean active, int lowestPrice) {
        // The date is kept by reference. Date is mutable, so later changes by the caller show
        // through getDate().
        this.date = date;
        this.currentMonth = currentMonth;
        this.selectable = selectable;
        this.highlighted = highlighted;
        // selected, label and rangeState can change after construction through their setters.
        // active, highlighted and lowestPrice are set only here.
        this.selected = isSelected;
        this.today = today;
        this.value = value;
        this.active = active;
        this.label = label;
        this.rangeState = rangeState;
        // lowestPrice holds an int value, although toString prints it as isLowestPrice.
        this.lowestPrice = lowestPrice;
    }

    /**
     * 设置范围状态.
     * @param state 状态
     */
    public void setRangeState(RangeState state) {
        this.rangeState = state;
    }

    /**
     * 设置标签文本.
     * @param label 该文本值
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * 设置是否选中.
     * @param selected 要设置的值
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 是否可用.
     * @return boolean
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Gets the value.
     * @return The value
     */
    public String getValue() {
        return this.value;
    }

    /**
     * Gets the date.
     * @return The date
     */
    public Date getDate() {
        // Returns the stored Date instance itself, so changing it changes this cell.
        return this.date;
    }

    /**
     * To determine if it is the current month.
     * @return Current month
     */
    public boolean isCurrentMonth() {
        return this.currentMonth;
    }

    /**
     * To determine if it can be selected.
     * @return Can be selected or not
     */
    public boolean isSelectable() {
        return this.selectable;
    }

    /**
     * 以确定是否选择.
     * @return 选择的值
     */
    public boolean isSelected() {
        return this.selected;
    }

    /**
     * 是否高亮.
     * @return boolean
     */
    boolean isHighlighted() {
        return this.highlighted;
    }

    /**
     * 以确定是否为今天.
     * @return 今天
     */
    public boolean isToday() {
        return today;
    }

    /**
     * 获取范围状态.
     * @return RangeState 值的范围
     */
    public RangeState getRangeState() {
        return this.rangeState;
    }

    /**
     * 标签.
     * @return 标签文本
     */
    public String getLabel() {
        return this.label;
    }

    /**
     * Get lowest price or not.
     * @return LowestPrice 最低值
     */
    public int getLowestPrice() {
        return lowestPrice;
    }

    /**
     * To string function.
     * @return String
     */
    @Override
    public String toString() {
        // label and active are not included.
        return "MonthCellDescriptor{" + "date=" + this.date + ", value=" + value + ", isCurrentMonth=" + currentMonth + ", isSelected=" + selected
                + ", isToday=" + today + ", isSelectable=" + selectable + ", isHighlighted=" + highlighted
                + ", rangeState=" + rangeState + ", isLowestPrice=" + lowestPrice
                + '}';
    }
}
