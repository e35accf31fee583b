/*
 * Handles a tap on an accommodation row: it clears the selection on every entry and selects the
 * tapped one, so at most one is selected. It then reports the position to the adapter's item
 * listener and redraws the list.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.nearby.NearbyAccomodationInfo;

final class AccommodationClickListener implements View.OnClickListener {
    final NearbyAccommodationAdapter adapter;
    
    AccommodationClickListener(NearbyAccommodationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag(R.id.tag_adapter_position);
        for (NearbyAccomodationInfo info : this.adapter.accommodations) {
            info.setIsSelect(false);
        }
        this.adapter.accommodations.get(position).setIsSelect(true);
        if (null != this.adapter.itemClickListener) {
            // The listener gets only the position; parent and view are null and id is -1.
            this.adapter.itemClickListener.onItemClick(null, null, position, -1);
        }
        this.adapter.notifyDataSetChanged();
    }
}
