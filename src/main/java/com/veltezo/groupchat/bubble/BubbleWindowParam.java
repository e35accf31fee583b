package com.veltezo.groupchat.bubble;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import com.veltezo.selfdriving.util.AppUtils;

public class BubbleWindowParam extends WindowManager.LayoutParams {

    /**
     * 浮动窗口需要使用的参数
     * 
     * @param context 上下文
     * @param width 窗口宽度
     * @param height 窗口高度
     */
    public BubbleWindowParam(Context context, int width, int height) {
        super(200, 200, TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, PixelFormat.TRANSLUCENT);
        gravity = Gravity.LEFT | Gravity.TOP;

        this.width = width;
        this.height = height;
        this.x = Integer.MAX_VALUE;
        this.y = Integer.MAX_VALUE;

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        // 25dp是粗略的状态栏高度
        int screenHeight = (int) (metrics.heightPixels - 25 * metrics.density);

        if (this.x == Integer.MAX_VALUE) {
            this.x = screenWidth - width - AppUtils.dipToPx(context, 16f);
        } else if (this.x == Integer.MIN_VALUE) {
            this.x = (screenWidth - width) / 2;
        }
        if (this.y == Integer.MAX_VALUE) {
            this.y = screenHeight - height - AppUtils.dipToPx(context, 10f);
        } else if (this.y == Integer.MIN_VALUE) {
            this.y = (screenHeight - height) / 2;
        }

    }

}
