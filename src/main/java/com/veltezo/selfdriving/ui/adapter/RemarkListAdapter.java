/*
 * Shows remarks, one row each with product name, rating, good-order mark, travel type, reward
 * amounts, nested sub-remarks, content, image previews and time. The list comes from setRemarks,
 * and every lookup passes through the bounds check in getRemark. getView inflates a row once,
 * creating its nested adapters and two label styles, then fills them from the remark on each bind.
 * bindAmountRow fills one reward line from an amount, a label resource and the two styles.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.remark.MyRemark;
import com.veltezo.selfdriving.model.entity.remark.RemarkImage;
import com.veltezo.selfdriving.model.entity.remark.SubRemark;
import com.veltezo.selfdriving.ui.customview.MultiTextViewGroup;
import com.veltezo.selfdriving.ui.customview.ViewStyleConfig;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.List;

/**
 * Remark list adapter.
 */
public final class RemarkListAdapter extends BaseAdapter {

    /**
     * Null until setRemarks is called; getCount then reports zero rows.
     */
    private List<MyRemark> remarks;

    /**
     * Set all remark data.
     * @param remarks All remark data.
     */
    public void setRemarks(List<MyRemark> remarks) {
        // Only stores the reference; the caller must call notifyDataSetChanged to redraw the list.
        this.remarks = remarks;
    }

    @Override
    public int getCount() {
        return remarks == null ? 0 : remarks.size();
    }

    @Override
    public Object getItem(int position) {
        return getRemark(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyRemark remark = getRemark(position);
        // For a position outside the list the remark is null, and getView returns null instead of
        // a row.
        if (remark == null) {
            return null;
        }

        // The context comes from the parent list view, since the adapter keeps none of its own.
        Context context = parent.getContext();
        if (context == null) {
            return null;
        }

        RemarkViewHolder holder;
        if (convertView == null) {
            holder = new RemarkViewHolder(this);
            convertView = View.inflate(parent.getContext(), R.layout.adapter_item_remark, null);
            holder.productName = (TextView) convertView.findViewById(R.id.tv_adapter_item_remark_product_name);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rb_adapter_item_remark_ratingbar);
            holder.goodMarkView = (TextView) convertView.findViewById(R.id.tv_adapter_item_remark_good);
            holder.travelTypeView = (TextView) convertView.findViewById(R.id.tv_adapter_item_remark_type);
            // price view.
            holder.priceContainer = convertView.findViewById(R.id.rl_adapter_item_remark_price_container);
            holder.couponGroup = (MultiTextViewGroup) convertView.findViewById(R.id.mtvg_adapter_item_remark_coupon);
            holder.travelCouponGroup = (MultiTextViewGroup) convertView
                    .findViewById(R.id.mtvg_adapter_item_remark_travel_coupon);
            holder.moneyGroup = (MultiTextViewGroup) convertView.findViewById(R.id.mtvg_adapter_item_remark_money);
            holder.scoreGroup = (MultiTextViewGroup) convertView.findViewById(R.id.mtvg_adapter_item_remark_score);
            // left part of price view.
            holder.primaryLabelStyle = new ViewStyleConfig();
            holder.primaryLabelStyle.setSelectedTextSizeSmall();
            holder.primaryLabelStyle.setSelectedTextColor(Color.WHITE);
            holder.primaryLabelStyle.setTextColor(R.color.orange_price);
            holder.primaryLabelStyle.setDefaultPadding();
            // right part of price view.
            holder.accentLabelStyle = new ViewStyleConfig();
            holder.accentLabelStyle.setSelectedTextSizeSmall();
            holder.accentLabelStyle.setSelectedTextColor(context.getResources().getColor(R.color.orange_price));
            holder.accentLabelStyle.setTextColor(R.drawable.icon_style_white_bg_selection_4);
            holder.accentLabelStyle.setDefaultPadding();

            holder.subRemarkList = (ListView) convertView.findViewById(R.id.lv_adapter_item_remark_sub_remarks);
            // Nested adapters are created once per row and given new data on each bind below, so a
            // recycled row keeps the same instances.
            holder.subRemarkAdapter = new SubRemarkAdapter2();
            holder.subRemarkList.setAdapter(holder.subRemarkAdapter);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_adapter_item_remark_content);
            holder.imageGrid = (GridView) convertView.findViewById(R.id.gv_adapter_item_remark_image_preview);
            holder.imageAdapter = new HotelPictureAdapter(parent.getContext());
            holder.imageGrid.setAdapter(holder.imageAdapter);
            // The picture adapter also handles taps on the image grid, so it must implement
            // AdapterView.OnItemClickListener.
            holder.imageGrid.setOnItemClickListener(holder.imageAdapter);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_adapter_item_remark_time);
            convertView.setTag(holder);
        } else {
            holder = (RemarkViewHolder) convertView.getTag();
        }

        // scale the satisfaction percentage to a three-star rating.
        holder.productName.setText(remark.getProductName());
        // For example, a satisfaction of 80 gives 2.4 stars and 100 gives the full 3.0; float
        // arithmetic keeps the fraction.
        float rating = (remark.getSatisfaction() * 3f) / 100f;
        holder.ratingBar.setRating(rating);

        // whether show good order mark.
        if (remark.getGoodMark()) {
            holder.goodMarkView.setVisibility(View.VISIBLE);
        } else {
            holder.goodMarkView.setVisibility(View.GONE);
        }
        holder.travelTypeView.setText(remark.getTravelTypeName());

        // set price info
        if (remark.getMoneyAmount() > 0 || remark.getCouponAmount() > 0) {
            holder.priceContainer.setVisibility(View.VISIBLE);
            int amount = remark.getCouponAmount();
            bindAmountRow(amount, holder.couponGroup, holder.primaryLabelStyle, holder.accentLabelStyle,
                    R.string.text_remark_coupon_amount, context, true);
            amount = remark.getTravelCouponAmount();
            bindAmountRow(amount, holder.travelCouponGroup, holder.primaryLabelStyle, holder.accentLabelStyle,
                    R.string.text_remark_travel_coupon_amount, context, true);
            amount = remark.getMoneyAmount();
            bindAmountRow(amount, holder.moneyGroup, holder.primaryLabelStyle, holder.accentLabelStyle,
                    R.string.text_remark_cash_amount, context, true);
            amount = remark.getScoreAmount();
            // The score line is the only one passed false, so it shows the plain number without
            // the price-with-unit format.
            bindAmountRow(amount, holder.scoreGroup, holder.primaryLabelStyle, holder.accentLabelStyle,
                    R.string.text_remark_score_amount, context, false);
        } else {
            holder.priceContainer.setVisibility(View.GONE);
        }

        List<SubRemark> subRemarks = remark.getSubRemark();
        // Each nested list that has data gets it along with an explicit refresh; a null or empty
        // list only hides the view and leaves the adapter's previous data untouched.
        if (subRemarks != null && subRemarks.size() > 0) {
            holder.subRemarkList.setVisibility(View.VISIBLE);
            holder.subRemarkAdapter.setRemarks(subRemarks);
            holder.subRemarkAdapter.notifyDataSetChanged();
        } else {
            holder.subRemarkList.setVisibility(View.GONE);
        }

        // Content that StringUtils.isEmpty rejects is replaced by the empty-content string
        // resource.
        if (StringUtils.isEmpty(remark.getContent())) {
            holder.contentView.setText(R.string.text_remark_empty_content);
        } else {
            holder.contentView.setText(remark.getContent());
        }

        List<RemarkImage> images = remark.getImages();
        if (images != null && images.size() > 0) {
            holder.imageGrid.setVisibility(View.VISIBLE);
            holder.imageAdapter.setImages(images);
            holder.imageAdapter.notifyDataSetChanged();
        } else {
            holder.imageGrid.setVisibility(View.GONE);
        }

        holder.timeView.setText(remark.getRemarkTime());
        return convertView;
    }

    /**
     * Fills one reward line. A non-positive amount hides it; otherwise the label text goes into
     * the primary style and the amount into the accent style, either formatted with a unit or as a
     * plain number. For example, 50 with formatUnit false shows 50.
     */
    private static void bindAmountRow(int amount, MultiTextViewGroup row, ViewStyleConfig primaryStyle,
            ViewStyleConfig accentStyle, int textRes, Context context, boolean formatUnit) {
        if (amount <= 0) {
            row.setVisibility(View.GONE);
        } else {
            primaryStyle.setText(context.getString(textRes));
            
            if (formatUnit) {
                accentStyle.setText(context.getString(R.string.text_remark_price_with_unit, amount));
            } else {
                accentStyle.setText(String.valueOf(amount));
            }
            
            // The line's earlier items are cleared before the two styles are set at indexes 0 and
            // 1, so earlier items do not build up.
            row.clearItems();
            row.setItem(0, primaryStyle);
            row.setItem(1, accentStyle);
            row.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checked against getCount, which is 0 for a null list, so any position then yields null.
     */
    private MyRemark getRemark(int position) {
        return position >= 0 && position < getCount() ? remarks.get(position) : null;
    }
}
