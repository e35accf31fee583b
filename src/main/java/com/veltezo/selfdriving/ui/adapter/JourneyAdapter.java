/*
 * Shows MultiJourney entries from a list supplied through setJourneys, one row each with a letter
 * label, day count and plan date. getItem checks the position against the list, and getView binds
 * each row through a JourneyHolder kept as the row's tag.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.journey.MultiJourney;

import java.util.List;

/**
 * 多日游的列表adapter
 */
public final class JourneyAdapter extends BaseAdapter {

    private Context context;

    /**
     * Held by reference; null gives no rows.
     */
    private List<MultiJourney> journeys;

    public JourneyAdapter(Context context) {
        this.context = context;
    }

    public void setJourneys(List<MultiJourney> journeys) {
        this.journeys = journeys;
    }

    @Override
    public int getCount() {
        return journeys == null ? 0 : journeys.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list, a negative position, or a position at or past the end all give null; for
        // example, with size 3, position 3 returns null.
        return (journeys == null || position < 0 || position >= journeys.size()) ? null : journeys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup group) {
        View view = contentView;

        JourneyHolder holder;
        // Only new rows look up their views; recycled rows reuse the holder from their tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_journey_detail, null);
            holder = new JourneyHolder();
            //字母
            holder.letterView = (TextView) view.findViewById(R.id.letterView);
            //天数（几日游）
            holder.daysView = (TextView) view.findViewById(R.id.daysView);
            //时间
            holder.planDateView = (TextView) view.findViewById(R.id.planDateView);

            view.setTag(holder);
        } else {
            holder = (JourneyHolder) view.getTag();
        }
        MultiJourney journey = (MultiJourney) getItem(position);
        if (journey == null) {
            view = null;
        } else {
            // The letter is formatted into the journey_day string, while days and plan date are
            // passed straight to setText.
            holder.letterView.setText(context.getString(R.string.journey_day, journey.getLetter()));
            holder.daysView.setText(journey.getDays());
            holder.planDateView.setText(journey.getPlanDate());
        }

        return view;
    }
}
