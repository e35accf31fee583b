/*
 * Click listener that forwards each click to the single-room view's onToggleClick. It casts the
 * clicked view to TextView, so it may only be set on TextViews.
 */
package com.veltezo.selfdriving.ui.customview;

import android.view.View;
import android.widget.TextView;

final class SingleRoomClickListener implements View.OnClickListener {

    final GroupOnlineOrderSingleRoomView singleRoomView;

    SingleRoomClickListener(GroupOnlineOrderSingleRoomView singleroomview) {
        super();
        singleRoomView = singleroomview;
    }

    @Override
    public void onClick(View view) {
        singleRoomView.onToggleClick((TextView) view);

    }

}
