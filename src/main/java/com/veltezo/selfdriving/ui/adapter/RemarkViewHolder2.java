/*
 * Caches the widgets of one remark row, along with the sub-remark and image adapters that
 * ReviewSectionAdapter creates once for it, so rebinding a recycled row only swaps their data.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

final class RemarkViewHolder2
{
    final ReviewSectionAdapter owner;

    RemarkViewHolder2(ReviewSectionAdapter owner)
    {
        this.owner = owner;
    }

    TextView nameView;
    RatingBar ratingBar;
    ImageView goodMarkIcon;
    TextView travelTypeView;
    View divider;
    ListView subRemarkList;
    SubRemarkAdapter subRemarkAdapter;
    TextView contentView;
    GridView imageGrid;
    ReviewImageAdapter imageAdapter;
    TextView timeView;
}
