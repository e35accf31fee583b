/*
 * Makes the clicked departure row the only selected one, redraws the list, and records that row's
 * remark text in the adapter.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.nearby.NearbyOrderDepartureInfo;

final class DepartureItemClickListener implements View.OnClickListener{
    
    final DepartureSelectAdapter adapter;

    DepartureItemClickListener(DepartureSelectAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View v) {
        // The position comes from the keyed tag that getView refreshes on every bind, so a
        // recycled row reports its current position.
        int position = (Integer) v.getTag(R.id.tag_departure_item_position);
        for (NearbyOrderDepartureInfo departure : adapter.departures) {
            departure.setIsSelect(false);
        }
        adapter.departures.get(position).setIsSelect(true);
        adapter.notifyDataSetChanged();
        // 记录填写的备注
        DepartureViewHolder holder = (DepartureViewHolder) v.getTag();
        adapter.remark = holder.remarkEdit.getText().toString();
    }

}
