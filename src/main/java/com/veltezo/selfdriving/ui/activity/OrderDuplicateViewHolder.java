/*
 * Holds the six text views of one duplicate order row. The only non-private constructor takes an
 * extra byte, ignores it and delegates to the private one, which stores the activity.
 */
package com.veltezo.selfdriving.ui.activity;

import android.widget.TextView;

final class OrderDuplicateViewHolder
{
    private OrderDuplicateActivity mActivity;

    private OrderDuplicateViewHolder(OrderDuplicateActivity orderDuplicateActivity)
    {
        this.mActivity = orderDuplicateActivity;
    }

    /**
     * Entry point used by OrderDuplicateActivity. The byte argument is not stored.
     */
    OrderDuplicateViewHolder(OrderDuplicateActivity orderDuplicateActivity, byte unused)
    {
        this(orderDuplicateActivity);
    }

    TextView titleView;
    TextView priceView;
    TextView dateView;
    TextView statusView;
    TextView totalView;
    TextView countView;
}
