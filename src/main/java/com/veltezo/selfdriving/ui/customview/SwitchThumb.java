package com.veltezo.selfdriving.ui.customview;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * A SwitchView's thumb bitmap drawn at (left, top). top stays 0. width and height come from the
 * constructor bitmap and are not updated by setBitmap, so replacement bitmaps should have the same
 * size.
 */
final class SwitchThumb {
    /**
     * view
     */
    final SwitchView owner;
    /**
     * left
     */
    private int left;
    /**
     * top
     */
    private int top;
    /**
     * width
     */
    int width;
    /**
     * height
     */
    int height;

    /**
     * bitmap
     */
    private Bitmap bitmap;

    /**
     * Constructor
     *
     * @param view   View
     * @param bitmap Bitmap
     */
    public SwitchThumb(final SwitchView view, final Bitmap bitmap) {
        this.owner = view;
        this.left = 0;
        this.top = 0;
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }

    /**
     * 获取left坐标
     *
     * @return left坐标
     */
    public final int getLeft() {
        return this.left;
    }

    /**
     * 设置left坐标
     *
     * @param left left坐标
     */
    public final void setLeft(final int left) {
        this.left = left;
    }

    /**
     * 设值bitmap
     *
     * @param bitmap bitmap
     */
    public final void setBitmap(final Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * 绘图
     *
     * @param canvas Canvas
     */
    public final void draw(final Canvas canvas) {
        // A null Paint draws with default settings.
        canvas.drawBitmap(this.bitmap, this.left, this.top, null);
    }
}
