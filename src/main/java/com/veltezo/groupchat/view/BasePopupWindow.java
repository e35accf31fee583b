/*
 * Holds a PopupWindow plus the settings a subclass fills in, then copies them onto it. A subclass
 * sets contentView (optionally width and background) and must call applyPopupSettings before
 * showing, since only there do width, height, background and content reach the window.
 */
package com.veltezo.groupchat.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.veltezo.selfdriving.util.AppUtils;

/**
 * 
 * 弹出窗口基类
 *
 */
public abstract class BasePopupWindow {
    /** 上下文  */
	protected Context context;
    /** 默认窗口宽度  */
    protected int width;
    /** 内容View  */
    protected View contentView;
    /** 窗口背景  */
    protected Drawable background;
    /** 弹出窗口  */
    protected PopupWindow popupWindow;

    /**
     * 构造方法
     */
    public BasePopupWindow(Context _context) {
        context = _context;
        popupWindow = new PopupWindow(context);
        // Touchable, focusable and outside-touchable, so the window takes input and a touch
        // outside it can dismiss it.
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * 设置默认窗口宽度
     *
     * @return void
     */
    public final void setDefaultWidth() {
        width = 110;
    }

    /**
     * 窗口消失监听
     *
     * @param _onDismissListener
     * @return void
     */
    public final void setDismissListener(PopupWindow.OnDismissListener _onDismissListener) {
        popupWindow.setOnDismissListener(_onDismissListener);
    }

    /**
     * 设置Popup属性信息
     *
     * @return void
     */
    protected final void applyPopupSettings() {
        if (null == contentView) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }

        // width is in dp; zero or less means wrap content, e.g. 110 becomes
        // AppUtils.dpToPx(context, 110) pixels.
        if (width <= 0) {
            popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
        } else {
            popupWindow.setWidth(AppUtils.dpToPx(context, width));
        }

        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);

        // An empty BitmapDrawable stands in when no background is given, so the window always has
        // a background drawable.
        if (null == background) {
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        } else {
            popupWindow.setBackgroundDrawable(background);
        }

        popupWindow.setContentView(contentView);
    }

    /**
     * 隐藏
     *
     * @return void
     */
    public final void dismissPopup() {
        popupWindow.dismiss();
    }

}
