/*
 * Flips the selected flag of the insurance item whose position is tagged on the tapped check icon.
 * It then reports that position to the adapter's item click listener and refreshes both the list
 * and the tapped icon.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.veltezo.selfdriving.R;

/**
 * 选取想要购买的保险
 */
final class InsuranceSelectListener implements View.OnClickListener {

    private InsuranceAdapter insuranceAdapter;

    InsuranceSelectListener(InsuranceAdapter adapter) {
       this.insuranceAdapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ImageView checkbox = (ImageView) v;
        int position = (Integer) v.getTag(R.id.tag_position);
        // Only the tapped item is toggled, so several insurances can be selected at once.
        insuranceAdapter.items.get(position).setIsSelect(!insuranceAdapter.items.get(position).getIsSelect());
        if (insuranceAdapter.itemClickListener != null) {
            insuranceAdapter.itemClickListener.onItemClick(null, null, position, -1);
        }
        insuranceAdapter.notifyDataSetChanged();
        // The icon is also set straight from the new flag, in addition to the list refresh.
        if (insuranceAdapter.items.get(position).getIsSelect()) {
            checkbox.setImageResource(R.drawable.checkbox_selected_medium);
        } else {
            checkbox.setImageResource(R.drawable.checkbox_unselect_medium);
        }

    }
}
