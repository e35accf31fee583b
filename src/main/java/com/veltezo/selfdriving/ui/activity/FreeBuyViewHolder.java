package com.veltezo.selfdriving.ui.activity;

import android.widget.TextView;

import com.veltezo.selfdriving.image.RatioImageView;
import com.veltezo.selfdriving.ui.view.CountdownChronometer;

/**
 * viewholder
 */
final class FreeBuyViewHolder {

    /**
     * 商品图
     */
    RatioImageView imageView;

    /**
     * 标题
     */
    TextView titleView;

    /**
     * 倒计时模块
     */
    CountdownChronometer countdownView;

    /**
     * 参与人数
     */
    TextView participantsView;

    /**
     * 按钮
     */
    TextView buyButton;
}
