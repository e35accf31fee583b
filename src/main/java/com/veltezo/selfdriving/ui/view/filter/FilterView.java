/*
 * Base panel for a filter. On construction it inflates the subclass layout from getLayoutId(),
 * optionally applies a background from the FilterView styleable, adds the layout as its child and
 * then calls setupView(). It reports to one FilterActionListener: dismiss() hides the panel and
 * calls onFilterClear, while a click on the panel itself hides it and calls onFilterUpdate.
 * resetOthers and isRefreshable tell the owning group whether finishing this panel resets the
 * others, and whether this panel is reset in turn.
 */
package com.veltezo.selfdriving.ui.view.filter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.veltezo.selfdriving.R;

/**
 * Common functions of filter views.
 */
public abstract class FilterView extends RelativeLayout implements View.OnClickListener {

    private FilterActionListener actionListener;

    protected String displayText;

    private boolean resetOthers = false;

    protected View contentView;

    public FilterView(Context context) {
        super(context);
        init(context, null);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Runs inside the constructor, before any subclass field initializers. Fields that setupView()
     * assigns must therefore have no initializer of their own, or they would be overwritten
     * afterwards.
     */
    private void init(Context context, AttributeSet attrs) {
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FilterView);
            // Reads index 0 of the styleable with -1 as the fallback; only a positive resource id
            // is applied.
            int backgroundId = ta.getResourceId(0, -1);
            ta.recycle();
            View view = contentView;
            if (backgroundId > 0 && view != null) {
                // Padding is saved and restored because setting a background resource can replace
                // the view's padding with the drawable's.
                int left = view.getPaddingLeft();
                int right = view.getPaddingRight();
                int top = view.getPaddingTop();
                int bottom = view.getPaddingBottom();
                view.setBackgroundResource(backgroundId);
                view.setPadding(left, top, right, bottom);
            }
        }
        addView(contentView);
        setOnClickListener(this);
        setupView();
    }

    protected abstract int getLayoutId();

    public final void setActionListener(FilterActionListener listener) {
        actionListener = listener;
    }

    /**
     * Subclass must implement this method to set up the filter view.
     */
    protected abstract void setupView();

    /**
     * Whether this filter option should reset other menu options on selection.
     */
    public boolean shouldResetOthers() {
        return resetOthers;
    }

    public final void markResetOthers() {
        resetOthers = true;
    }

    /**
     * Whether this filter view should be reset when another filter resets the others.
     */
    public boolean isRefreshable() {
        // Returns false here, so a plain panel keeps its state when another panel resets the
        // others.
        return false;
    }

    /**
     * Restore the default state of this filter view.
     */
    public void restoreDefault() {

    }

    public final String getDisplayText() {
        return displayText;
    }

    public final void toggleVisibility() {
        // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    protected final void dismiss() {
        // The panel is hidden before the listener runs, so the listener already sees it as GONE.
        setVisibility(GONE);
        if (actionListener != null) {
            actionListener.onFilterClear();
        }
    }

    @Override
    public void onClick(View v) {
        // Only reacts when the click is on this view itself, not on other views that share this
        // listener.
        if (this.equals(v)) {
            setVisibility(GONE);
            if (actionListener != null) {
                actionListener.onFilterUpdate();
            }
        }
    }

}
