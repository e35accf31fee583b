/*
 * Plain field holder shared by the three ProductListBinder layouts. getHolder fills all its fields
 * in one pass of findViewById calls and stores the holder as the row's tag. Any id that a given
 * layout lacks leaves its field null.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.veltezo.selfdriving.image.RatioImageView;

/**
 * 产品列表holder
 *
 */
public final class ProductListHolder {

    public TextView travelIcon;
    public RatioImageView image;
    public TextView title;
    public ImageView niuLineIcon;
    // 当前价格
    public TextView price;
    // 原价
    public TextView originalPrice;
    //出行人数/点评
    public TextView travelCount;
    //满意度
    public TextView satisfaction;
    //距离
    public TextView distance;
    //地址
    public TextView scenicAddress;
    //开放时间
    public TextView scenicOpenTime;
    //活动标签
    public TextView activityTag;
    //距离图标
    public ImageView distanceIcon;
    public ImageView leftIcon;
    public ImageView rightIcon;
    //与满意度一同显示的图标
    public ImageView satisfactionIcon;
}
