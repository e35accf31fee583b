/*
 * Shows a list of traveller age conditions, each with a description and a yes and a no button, and
 * records one answer per condition. getView binds a TravellerAgeCheck to a recycled row through an
 * AgeCheckViewHolder. The same holder is tagged on both buttons, so onClick can reach the sibling
 * button and the condition id. Answers live in the answers map rather than in the views, so rows
 * rebuilt after scrolling show the same choice. Each accepted click is also passed to the
 * AgeCheckListener.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.nearby.TravellerAgeCheck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for declare traveller age constraint selecting.
 */
public final class AgeCheckAdapter extends BaseAdapter implements OnClickListener {

    private Context context;

    /**
     * Replaced by setAges; a null list is allowed and makes getCount return 0.
     */
    private List<TravellerAgeCheck> ages = new ArrayList<TravellerAgeCheck>();

    /**
     * Called on every accepted tap without a null check, so a null listener makes onClick throw a
     * NullPointerException.
     */
    private AgeCheckListener listener;

    /**
     * Answer chosen per condition id, so a reused row shows its own condition's answer.
     */
    private Map<Object, Boolean> answers = new HashMap<Object, Boolean>();

    public AgeCheckAdapter(Context context, AgeCheckListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Stores the given list without notifying the list view, so the caller must call
     * notifyDataSetChanged; answers already chosen for condition ids are kept.
     */
    public void setAges(List<TravellerAgeCheck> ages) {
        this.ages = ages;
    }

    @Override
    public int getCount() {
        return ages == null ? 0 : ages.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the TravellerAgeCheck at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        AgeCheckViewHolder holder;
        TravellerAgeCheck age = ages.get(position);
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.book_age_check_item, null);
            holder = new AgeCheckViewHolder();
            holder.setDescText((TextView) view.findViewById(R.id.tv_book_age_check_item_desc));
            holder.setYesView((TextView) view.findViewById(R.id.tv_book_age_check_item_yes));
            holder.setNoView((TextView) view.findViewById(R.id.tv_book_age_check_item_no));
            holder.getYesView().setTag(holder);
            holder.getNoView().setTag(holder);
            holder.getYesView().setOnClickListener(this);
            holder.getNoView().setOnClickListener(this);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (AgeCheckViewHolder) view.getTag();
        }

        // Rewritten on every bind, because a recycled row's holder still carries the previous
        // condition id, which onClick would otherwise report.
        holder.setConditionId(age.getAgeCheckConditionId());
        holder.setPosition(position);
        Boolean answer = answers.get(age.getAgeCheckConditionId());
        // The chosen button is disabled, so a second tap on it does nothing. With no answer yet,
        // both buttons are enabled and unchecked. For TRUE, the yes view is disabled and shows the
        // selected box, while no stays enabled and unchecked.
        holder.getYesView().setEnabled(!Boolean.TRUE.equals(answer));
        holder.getNoView().setEnabled(!Boolean.FALSE.equals(answer));
        holder.getYesView().setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(
                Boolean.TRUE.equals(answer) ? R.drawable.check_box_select : R.drawable.check_box_unselect),
                null, null, null);
        holder.getNoView().setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(
                Boolean.FALSE.equals(answer) ? R.drawable.check_box_select : R.drawable.check_box_unselect),
                null, null, null);
        holder.getDescText().setText(age.getConditionDesc());
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_book_age_check_item_yes:
                // The views and the map are updated directly rather than through
                // notifyDataSetChanged. The map entry keeps the choice for later rebinds, and the
                // listener gets the int condition id and true.
                if (v.isEnabled()) {
                    v.setEnabled(false);
                    AgeCheckViewHolder holder = (AgeCheckViewHolder) v.getTag();
                    holder.getNoView().setEnabled(true);

                    if (v instanceof TextView) {
                        ((TextView) v).setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(
                                R.drawable.check_box_select), null, null, null);
                        holder.getNoView().setCompoundDrawablesWithIntrinsicBounds(
                                context.getResources().getDrawable(R.drawable.check_box_unselect), null, null, null);
                    }

                    answers.put(holder.getConditionId(), true);
                    listener.onAgeCheckClick(holder.getConditionId(), true);
                }
                break;
            case R.id.tv_book_age_check_item_no:
                if (v.isEnabled()) {
                    v.setEnabled(false);
                    AgeCheckViewHolder holder = (AgeCheckViewHolder) v.getTag();
                    holder.getYesView().setEnabled(true);

                    if (v instanceof TextView) {
                        ((TextView) v).setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(
                                R.drawable.check_box_select), null, null, null);
                        holder.getYesView().setCompoundDrawablesWithIntrinsicBounds(
                                context.getResources().getDrawable(R.drawable.check_box_unselect), null, null, null);
                    }

                    answers.put(holder.getConditionId(), false);
                    listener.onAgeCheckClick(holder.getConditionId(), false);
                }
                break;

            default:
                break;
        }
    }
}
