/*
 * Makes the tapped upgrade the only selected one. Every item's flag is cleared, the item at the
 * row's tagged position is set, the adapter's item click listener, if any, receives the position,
 * and the list is redrawn.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.nearby.NearbyOrderUpgradeInfo;

/**
 * 选择升级项目的点击监听器
 */
final class UpgradeClickListener implements View.OnClickListener {

    private UpgradeAdapter upgradeAdapter;

    UpgradeClickListener(UpgradeAdapter adapter) {
        upgradeAdapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag(R.id.tag_position);
        // Clearing every flag first leaves exactly one item selected after the tap.
        for (NearbyOrderUpgradeInfo item : upgradeAdapter.items) {
            item.setIsSelect(false);
        }
        upgradeAdapter.items.get(position).setIsSelect(true);
        if (upgradeAdapter.itemClickListener != null) {
            upgradeAdapter.itemClickListener.onItemClick(null, null, position, -1);
        }
        upgradeAdapter.notifyDataSetChanged();
    }
}
