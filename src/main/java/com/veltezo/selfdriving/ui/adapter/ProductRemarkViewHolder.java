/*
 * Holds the widgets, tag groups, tag styles and nested adapters of one remark row, together with
 * the ProductRemarkAdapter that created it.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.veltezo.selfdriving.ui.customview.MultiTextViewGroup;
import com.veltezo.selfdriving.ui.customview.ViewStyleConfig;

final class ProductRemarkViewHolder
{
    /**
     * The adapter this holder belongs to, fixed at construction.
     */
    final ProductRemarkAdapter owner;

    ProductRemarkViewHolder(ProductRemarkAdapter owner)
    {
        this.owner = owner;
    }

    TextView nameView;
    RatingBar ratingBar;
    TextView goodMarkView;
    TextView travelTypeView;
    View divider;
    MultiTextViewGroup featureTagsView;
    MultiTextViewGroup costTagsView;
    MultiTextViewGroup serviceTagsView;
    MultiTextViewGroup otherTagsView;

    // styles for the remark tags
    ViewStyleConfig tagTextStyle;
    ViewStyleConfig tagBackgroundStyle;

    ListView subRemarkList;
    /**
     * The nested list and grid each carry their own adapter, so one row can list several
     * sub-remarks and images.
     */
    SubRemarkAdapter2 subRemarkAdapter;
    TextView contentView;
    GridView imageGrid;
    HotelPictureAdapter imageAdapter;
    TextView timeView;
}
