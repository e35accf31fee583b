/*
 * Caches every view of one remark row, plus the per-row state that RemarkListAdapter builds at
 * inflation. That state is the sub-remark and picture adapters bound to the nested list and grid,
 * and the two label styles shared by the four reward lines. Keeping them on the holder lets a
 * recycled row be rebound without new view lookups or new adapters.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.veltezo.selfdriving.ui.customview.MultiTextViewGroup;
import com.veltezo.selfdriving.ui.customview.ViewStyleConfig;

final class RemarkViewHolder {

    TextView productName;
    RatingBar ratingBar;
    TextView goodMarkView;
    TextView travelTypeView;

    View priceContainer;
    MultiTextViewGroup couponGroup;
    MultiTextViewGroup travelCouponGroup;
    MultiTextViewGroup moneyGroup;
    MultiTextViewGroup scoreGroup;
    ViewStyleConfig primaryLabelStyle;
    ViewStyleConfig accentLabelStyle;

    ListView subRemarkList;
    SubRemarkAdapter2 subRemarkAdapter;
    TextView contentView;
    GridView imageGrid;
    HotelPictureAdapter imageAdapter;
    TextView timeView;

    final RemarkListAdapter adapter;

    RemarkViewHolder(RemarkListAdapter adapter) {
        this.adapter = adapter;
    }

}
