// Stand-in for the SlidingMenu library's com.slidingmenu.lib.SlidingMenu (no registry serves it).
// Small working replacement: a FrameLayout with the menu ("behind" view) under the content
// ("above" view). Showing the menu slides the content aside so that only behindOffset pixels of it
// stay visible; a horizontal drag (where the touch mode allows it) or a tap on that visible strip
// moves it; the menu can fade in. attachToActivity slides an activity's content; the closed
// listener hears each close.
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    /** Menu side (setMode). */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    /** Where a drag on the content may open the menu (setTouchModeAbove). */
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;

    /** What attachToActivity slides: the window's content below its decor (the only kind here). */
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    /** Called when the menu has closed. */
    public interface OnClosedListener {
        void onClosed();
    }

    private OnClosedListener onClosedListener;

    private static final int MARGIN_DP = 48;
    private static final long SLIDE_MS = 250L;

    private final FrameLayout behind;
    private final FrameLayout above;
    private final int touchSlop;
    private final int marginWidth;

    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private boolean fadeEnabled;
    private float fadeDegree;
    private int behindOffset;
    private boolean slidingEnabled = true;
    private boolean menuShowing;

    private boolean dragging;
    private boolean tracking;
    private float downX;
    private float downY;
    private float downTranslation;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        TypedArray background = context.obtainStyledAttributes(new int[] {android.R.attr.windowBackground});
        above.setBackground(background.getDrawable(0));
        background.recycle();
        behind.setVisibility(View.INVISIBLE);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        marginWidth = (int) (MARGIN_DP * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Places the content (the activity's layout). */
    public void setContent(View view) {
        above.removeAllViews();
        above.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Places the menu. */
    public void setMenu(View view) {
        behind.removeAllViews();
        behind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Places the menu from a layout resource. */
    public void setMenu(int layoutResId) {
        setMenu(inflate(getContext(), layoutResId, null));
    }

    /** Slides the activity's content: its content view becomes this menu's content. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View view = content.getChildAt(0);
        content.removeView(view);
        setContent(view);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnClosedListener(OnClosedListener listener) {
        onClosedListener = listener;
    }

    /** LEFT (0) or RIGHT (1). */
    public void setMode(int mode) {
        this.mode = mode;
        layoutBehind();
    }

    /** TOUCHMODE_MARGIN (0) or TOUCHMODE_FULLSCREEN (1). */
    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
        applyFade();
    }

    /** How dark the closed menu is, 0 to 1. */
    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
        applyFade();
    }

    /** Pixels of the content still shown while the menu is open. */
    public void setBehindOffset(int behindOffset) {
        this.behindOffset = behindOffset;
        layoutBehind();
    }

    /** Whether dragging may move the menu. */
    public void setSlidingEnabled(boolean slidingEnabled) {
        this.slidingEnabled = slidingEnabled;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showMenu() {
        slideTo(true);
    }

    public void showContent() {
        slideTo(false);
    }

    private void layoutBehind() {
        LayoutParams params = (LayoutParams) behind.getLayoutParams();
        params.leftMargin = mode == RIGHT ? behindOffset : 0;
        params.rightMargin = mode == RIGHT ? 0 : behindOffset;
        behind.setLayoutParams(params);
    }

    /** Width the content moves by when the menu opens. */
    private int menuWidth() {
        return Math.max(0, getWidth() - behindOffset);
    }

    private float openTranslation() {
        return mode == RIGHT ? -menuWidth() : menuWidth();
    }

    private void applyFade() {
        float open = menuWidth() == 0 ? (menuShowing ? 1f : 0f) : Math.abs(above.getTranslationX()) / menuWidth();
        behind.setAlpha(fadeEnabled ? 1f - fadeDegree * (1f - Math.min(1f, open)) : 1f);
    }

    private void moveTo(float translation) {
        above.setTranslationX(translation);
        behind.setVisibility(translation == 0f ? View.INVISIBLE : View.VISIBLE);
        applyFade();
    }

    private void slideTo(final boolean show) {
        menuShowing = show;
        float target = show ? openTranslation() : 0f;
        behind.setVisibility(View.VISIBLE);
        above.animate().cancel();
        above.animate().translationX(target).setDuration(SLIDE_MS)
                .setUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                        applyFade();
                    }
                }).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        moveTo(above.getTranslationX());
                        if (!show && onClosedListener != null) {
                            onClosedListener.onClosed();
                        }
                    }
                }).start();
    }

    /** True when the touch is on the strip of content left visible beside the open menu. */
    private boolean onVisibleContent(float x) {
        float left = above.getLeft() + above.getTranslationX();
        return x >= left && x < left + above.getWidth();
    }

    private boolean mayStartDrag(float x) {
        if (!slidingEnabled) {
            return false;
        }
        if (menuShowing) {
            return onVisibleContent(x);
        }
        if (touchModeAbove == TOUCHMODE_FULLSCREEN) {
            return true;
        }
        if (touchModeAbove == TOUCHMODE_MARGIN) {
            return mode == RIGHT ? x >= getWidth() - marginWidth : x <= marginWidth;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downTranslation = above.getTranslationX();
                dragging = false;
                tracking = mayStartDrag(downX);
                // while the menu is open, touches on the content strip belong to the menu
                return menuShowing && onVisibleContent(downX);
            case MotionEvent.ACTION_MOVE:
                if (tracking && !dragging) {
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    boolean opening = mode == RIGHT ? dx < 0 : dx > 0;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && (menuShowing || opening)) {
                        dragging = true;
                        downX = event.getX();
                        behind.setVisibility(View.VISIBLE);
                    }
                }
                return dragging;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return tracking || menuShowing;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && tracking) {
                    onInterceptTouchEvent(event);
                }
                if (dragging) {
                    float open = openTranslation();
                    float translation = downTranslation + event.getX() - downX;
                    translation = open < 0 ? Math.max(open, Math.min(0f, translation)) : Math.min(open, Math.max(0f, translation));
                    moveTo(translation);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    float open = openTranslation();
                    slideTo(open != 0f && above.getTranslationX() / open > 0.5f);
                } else if (menuShowing && onVisibleContent(event.getX())) {
                    showContent();
                }
                dragging = false;
                tracking = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    slideTo(menuShowing);
                }
                dragging = false;
                tracking = false;
                return true;
            default:
                return true;
        }
    }
}
