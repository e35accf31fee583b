/*
 * Caches the views of one insurance row. InsuranceAdapter fills it when a row is inflated and
 * keeps it as the row's tag, and also stores the detail view as the arrow icon's tag for the
 * expand listener.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 保险项目的界面控件记录
 */
public class InsuranceViewHolder {

    /**
     * 保险标题项
     */
    public TextView titleView;

    /**
     * 保险功能项
     */
    public TextView captionView;

    /**
     * 购买信息项
     */
    public TextView priceView;

    /**
     * 有效期显示项
     */
    public TextView validTimeView;

    /**
     * 是否选择显示项
     */
    public ImageView checkIcon;

    /**
     * 展开箭头项
     */
    public ImageView arrowIcon;

    /**
     * 详细描述项
     */
    public View detailsView;

    InsuranceAdapter insuranceAdapter;

    public InsuranceViewHolder(InsuranceAdapter adapter) {
        insuranceAdapter = adapter;
    }

}
