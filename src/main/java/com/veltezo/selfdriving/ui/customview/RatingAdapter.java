/*
 * Binds one row per entry of the RatingFieldView's ratingItems list, which it reads directly on
 * every call, so the row count and contents follow whatever that list currently holds. Rows are
 * built in code once, recycled through convertView and rebound for each position. Each bar's
 * change listener is the field view itself, and the tag set here is how a bar reports which row's
 * rating changed.
 */
package com.veltezo.selfdriving.ui.customview;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.veltezo.selfdriving.util.AppUtils;

/**
 * Rows of a RatingFieldView: the question on the left and its rating bar on the right. Each bar
 * carries its row index as tag and reports to the field view.
 */
final class RatingAdapter extends BaseAdapter {

    private static final int ROW_HEIGHT_DP = 20;

    final RatingFieldView view;

    RatingAdapter(RatingFieldView view) {
        this.view = view;
    }

    @Override
    public int getCount() {
        return view.ratingItems.size();
    }

    @Override
    public Object getItem(int position) {
        return view.ratingItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(view.context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // AbsListView.LayoutParams because the row is a list child; the 20dp height is
            // converted to pixels for this screen.
            row.setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    AppUtils.dpToPx(view.context, ROW_HEIGHT_DP)));
            TextView question = new TextView(view.context);
            row.addView(question, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            RatingBar bar = new RatingBar(view.context, null, android.R.attr.ratingBarStyleSmall);
            // Not an indicator, so the bar takes touches; with five stars and a step of 1, ratings
            // are whole numbers from 0 to 5.
            bar.setIsIndicator(false);
            bar.setNumStars(5);
            bar.setStepSize(1);
            row.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Child 0 is the question text and child 1 the bar, in the order the row was built above.
        RatingItem item = view.ratingItems.get(position);
        ((TextView) row.getChildAt(0)).setText(item.questionName);
        RatingBar bar = (RatingBar) row.getChildAt(1);
        // The listener is dropped while the stored rating is shown, so binding reports nothing.
        bar.setOnRatingBarChangeListener(null);
        // The tag is reset on every bind because a recycled bar may now stand for a different
        // position.
        bar.setTag(position);
        bar.setRating(item.rating);
        bar.setOnRatingBarChangeListener(view);
        return row;
    }
}
