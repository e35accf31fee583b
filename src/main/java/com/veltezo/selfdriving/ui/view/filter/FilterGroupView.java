/*
 * Keeps a row of labels in step with a list of FilterView panels, one label per panel at the same
 * position, and tracks the open panel in selectedIndex (-1 when none). Subclasses create labels in
 * init() and register label-panel pairs through addFilterView or bindFilter, which make this group
 * each panel's action listener. A panel calls onFilterClear when it dismisses itself through
 * dismiss(), or onFilterUpdate when it is tapped on itself. Both forward the index to the
 * FilterCallback, reset selectedIndex and re-mark the labels through refreshVisibility.
 * clearOtherFilters and clearSelection return refreshable panels to their defaults and rewrite
 * their labels.
 */
package com.veltezo.selfdriving.ui.view.filter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapping between menu item TextView and its FilterView.
 */
public abstract class FilterGroupView<T> extends LinearLayout implements FilterActionListener {

    private static final String TAG = FilterGroupView.class.getSimpleName();

    private FilterCallback filterListener;

    private FilterDoneListener filterDoneListener;

    protected List<TextView> labels = new ArrayList<TextView>();

    /**
     * Position in both labels and filterViews of the open panel, or -1 when none is open; isOpen
     * and every callback read it.
     */
    protected int selectedIndex = -1;

    protected List<FilterView> filterViews = new ArrayList<FilterView>();

    protected OnClickListener clickListener = new FilterGroupClickListener(this);

    /**
     * Every constructor calls init() after the superclass constructor. This class's field
     * initializers have already run by then, but a subclass's have not. A subclass field given an
     * initializer would therefore overwrite whatever its init() assigned.
     */
    public FilterGroupView(Context context) {
        super(context);
        init();
    }

    public FilterGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("NewApi")
    public FilterGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Marks the label at selectedIndex selected and the rest not. With -1, no label is marked.
     */
    void refreshVisibility() {
        if (labels == null || labels.isEmpty()) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            labels.get(i).setSelected(selectedIndex == i);
        }
    }

    /**
     * Finds the panel by id inside contentView, which must be a FilterView or the cast throws. It
     * appends the panel and its label at the same position, stores that position as the label's
     * tag, adds the label to this row and hands it clickListener. Calling it in display order
     * fixes the indexes; for example, three calls give tags 0, 1 and 2.
     */
    protected final FilterView addFilterView(View contentView, TextView label, int filterId) {
        FilterView filterView = (FilterView) contentView.findViewById(filterId);
        filterView.setActionListener(this);
        filterViews.add(filterView);
        label.setTag(filterViews.size() - 1);
        labels.add(label);
        addView(label);
        label.setOnClickListener(clickListener);
        return filterView;
    }

    /**
     * Overridden by subclasses to init views.
     */
    protected void init() {

    }

    /**
     * Like addFilterView, but for a label that already sits in another layout. The label is not
     * added to this row, and the position tag and clickListener go on container, so taps anywhere
     * on container reach the listener.
     */
    protected final void bindFilter(TextView label, FilterView filterView, View container) {
        filterView.setActionListener(this);
        filterViews.add(filterView);
        label.setTag(filterViews.size() - 1);
        labels.add(label);
        container.setTag(filterViews.size() - 1);
        container.setOnClickListener(clickListener);
    }

    public final void setFilterListener(FilterCallback listener) {
        filterListener = listener;
    }

    public final void setFilterDoneListener(FilterDoneListener listener) {
        filterDoneListener = listener;
    }

    @Override
    public void onFilterClear() {
        Logger.debug(TAG, "onFilterActionDone");
        // Unless a panel is open, nothing happens here, not even a callback.
        if (selectedIndex != -1) {
            TextView label = labels.get(selectedIndex);
            FilterView selected = filterViews.get(selectedIndex);
            label.setText(selected.getDisplayText());
            // The arrow icon is only applied when the panel at position 0 is an OrderByFilterView.
            if (selectedIndex == 0 && selected instanceof OrderByFilterView) {
                int sortKey = ((OrderByFilterView) selected).getSortKeyCode();
                // Some sort keys show an arrow icon next to the label
                if (sortKey == 4 || sortKey == 8) {
                    label.
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130838530, 0);
                } else if (sortKey == 5
                        || sortKey == 7) {
                    label.
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130838533, 0);
                } else {
                    label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
            // Passing selectedIndex keeps the finished panel itself from being reset.
            if (selected.shouldResetOthers()) {
                clearOtherFilters(selectedIndex);
            }
            // The listener receives the finished index before selectedIndex is cleared below.
            if (filterListener != null) {
                filterListener.onFilterDone(selectedIndex);
            }
            selectedIndex = -1;
            if (filterDoneListener != null) {
                filterDoneListener.onFilterDone();
            }
            refreshVisibility();
        }
    }

    /**
     * Hides the open panel unless it is keptIndex, and resets each refreshable panel other than
     * keptIndex, copying its restored display text to its label. With keptIndex -1
     * (clearSelection), every panel is considered. For example, with panel 1 open and keptIndex
     * -1, panel 1 is hidden, selectedIndex becomes -1, and every refreshable panel returns to its
     * defaults.
     */
    protected void clearOtherFilters(int keptIndex) {
        for (int i = 0; i < filterViews.size(); i++) {
            if (i != keptIndex) {
                FilterView filterView = filterViews.get(i);
                if (i == selectedIndex) {
                    selectedIndex = -1;
                    filterView.setVisibility(View.GONE);
                }
                if (filterView.isRefreshable()) {
                    filterView.restoreDefault();
                    labels.get(i).setText(filterView.getDisplayText());
                }
            }
        }
        refreshVisibility();
    }

    public final void onFilterOpen() {
        Logger.debug(TAG, "onFilterOpen");
        refreshVisibility();
    }

    public final void clearSelection() {
        clearOtherFilters(-1);
    }

    /**
     * This is the cancel path from a click on the FilterView itself. It reports selectedIndex
     * before resetting it, so the callback may receive -1.
     */
    @Override
    public final void onFilterUpdate() {
        if (filterListener != null) {
            filterListener.onFilterCancel(selectedIndex);
        }
        Logger.debug(TAG, "onFilterActionCancel");
        // The panel has normally hidden itself already in onClick; this check only hides it if it
        // is still shown.
        if (selectedIndex != -1) {
            FilterView selected = filterViews.get(selectedIndex);
            if (selected.getVisibility() != View.GONE) {
                selected.setVisibility(View.GONE);
            }
            selectedIndex = -1;
            refreshVisibility();
        }
    }

    public final boolean isOpen() {
        return selectedIndex != -1;
    }

    /**
     * Width 0 with weight 1 splits the row equally among the labels. The color state list is
     * resolved against the selected state that refreshVisibility sets.
     */
    protected final TextView createLabel() {
        Context context = getContext();
        TextView label = new TextView(context);
        label.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        label.setCompoundDrawablePadding(AppUtils.dpToPx(context, 3f));
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setMaxLines(1);
        label.setPadding(AppUtils.dpToPx(context, 5f), 0, AppUtils.dpToPx(context, 10f), 0);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(context.getResources().getColorStateList(R.color.filter_text_selector));
        label.setTextSize(14);
        return label;
    }

    protected final View createDivider() {
        Context context = getContext();
        View margin = new View(context);
        // A fixed 0.5dp by 38dp strip; dividers are never added to labels, so they do not shift
        // label positions.
        int width = AppUtils.dpToPx(context, 0.5f);
        int height = AppUtils.dpToPx(context, 38f);
        margin.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        margin.setBackgroundResource(R.color.filter_divider_color);
        return margin;
    }

}
