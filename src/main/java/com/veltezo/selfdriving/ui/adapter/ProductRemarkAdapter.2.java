package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.remark.ProductRemark;
import com.veltezo.selfdriving.model.entity.remark.RemarkImage;
import com.veltezo.selfdriving.model.entity.remark.SubRemark;
import com.veltezo.selfdriving.ui.customview.MultiTextViewGroup;
import com.veltezo.selfdriving.ui.customview.ViewStyleConfig;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.List;

/**
 * Flat list with one row per remark and no header or footer rows. Row views are recycled through
 * ProductRemarkViewHolder.
 */
public final class ProductRemarkAdapter extends BaseAdapter
{
    private List<ProductRemark> remarks;

    /**
     * Based on the position index comments information objects
     * 
     * @param position the comments that index objects
     * @return an object corresponding to the current element
     */
    private ProductRemark getRemarkAt(int position)
    {
        // Positions outside 0 to count minus 1, or any position while the list is null, give null.
        return position >= 0 && position < getCount() ? remarks.get(position) : null;
    }

    /**
     * To set comments information object
     * 
     * @param remarks set the comment information object
     */
    public void setRemarks(List<ProductRemark> remarks)
    {
        // Kept by reference; callers need notifyDataSetChanged after changing it.
        this.remarks = remarks;
    }

    @Override
    public int getCount()
    {
        // A null list counts as zero rows.
        return remarks == null ? 0 : remarks.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getRemarkAt(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ProductRemark remark = getRemarkAt(position);
        if (remark == null)
        {
            return null;
        }

        Context context = parent.getContext();
        if (context == null)
        {
            return null;
        }

        ProductRemarkViewHolder viewHolder;
        // Holder, tag styles and inner adapters are built only when a row is first inflated.
        // Recycled rows reuse them and only the data binding below is repeated.
        if (convertView == null)
        {
            viewHolder = new ProductRemarkViewHolder(this);
            convertView = View.inflate(parent.getContext(), R.layout.layout_item_product_reamrk, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_remark_user_name);
            viewHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.rb_travel_satisfaction);
            viewHolder.goodMarkView = (TextView) convertView.findViewById(R.id.tv_good_mark);
            viewHolder.travelTypeView = (TextView) convertView.findViewById(R.id.tv_travel_type);
            viewHolder.divider = convertView.findViewById(R.id.v_remark_divider);
            viewHolder.featureTagsView = (MultiTextViewGroup) convertView.findViewById(R.id.ll_remark_feature_tags);
            viewHolder.costTagsView = (MultiTextViewGroup) convertView.findViewById(R.id.ll_remark_cost_tags);
            viewHolder.serviceTagsView = (MultiTextViewGroup) convertView.findViewById(R.id.ll_remark_service_tags);
            viewHolder.otherTagsView = (MultiTextViewGroup) convertView.findViewById(R.id.ll_remark_other_tags);
            viewHolder.tagTextStyle = new ViewStyleConfig();
            viewHolder.tagTextStyle.reset();
            viewHolder.tagTextStyle.setTextColor(-1);
            viewHolder.tagTextStyle.setBackgroundResource(R.color.t_color_10);
            viewHolder.tagTextStyle.apply();
            viewHolder.tagBackgroundStyle = new ViewStyleConfig();
            viewHolder.tagBackgroundStyle.reset();
            viewHolder.tagBackgroundStyle.setTextColor(context.getResources().getColor(R.color.t_color_10));
            viewHolder.tagBackgroundStyle.setBackgroundResource(R.drawable.remark_tag_item_background_normal);
            viewHolder.tagBackgroundStyle.apply();
            viewHolder.subRemarkList = (ListView) convertView.findViewById(R.id.lv_sub_marks);
            // One sub-score adapter per row, refilled on each bind below.
            viewHolder.subRemarkAdapter = new SubRemarkAdapter2();
            viewHolder.subRemarkList.setAdapter(viewHolder.subRemarkAdapter);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_remark_content);
            viewHolder.imageGrid = (GridView) convertView.findViewById(R.id.gv_remark_images);
            // The image adapter also serves as the grid's click listener, so each row's grid
            // handles its own picture taps.
            viewHolder.imageAdapter = new HotelPictureAdapter(parent.getContext());
            viewHolder.imageGrid.setAdapter(viewHolder.imageAdapter);
            viewHolder.imageGrid.setOnItemClickListener(viewHolder.imageAdapter);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_remark_time);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ProductRemarkViewHolder) convertView.getTag();
        }
        
        // Set the user name
        viewHolder.nameView.setText(remark.getRealName());

        // Satisfaction setting
        float satisfaction = (remark.getSatisfaction() * 3.0F) / 100F;
        viewHolder.ratingBar.setRating(satisfaction);

        // set icon whether is praised
        if (remark.getGoodMark())
        {
            viewHolder.goodMarkView.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.goodMarkView.setVisibility(View.GONE);
        }

        // set travel type
        viewHolder.travelTypeView.setText(remark.getTravelTypeName());

        // set the various subscores
        List<SubRemark> subRemark = remark.getSubRemark();
        // A null or empty sub-score list hides the list view.
        if (subRemark == null || subRemark.size() <= 0)
        {
            viewHolder.subRemarkList.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.subRemarkList.setVisibility(View.VISIBLE);
            // The reused adapter gets the new list and must be notified to redraw.
            viewHolder.subRemarkAdapter.setRemarks(subRemark);
            viewHolder.subRemarkAdapter.notifyDataSetChanged();
        }

        // set the comment content
        if (StringUtils.isEmpty(remark.getContent()))
        {
            // Null or empty content shows the no-comment text.
            viewHolder.contentView.setText(R.string.no_comment);
        }
        else
        {
            viewHolder.contentView.setText(remark.getContent());
        }

        // set the photos to comment on the information
        List<RemarkImage> images = remark.getImages();
        // A null or empty image list hides the grid.
        if (images == null || images.size() <= 0)
        {
            viewHolder.imageGrid.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.imageGrid.setVisibility(View.VISIBLE);
            viewHolder.imageAdapter.setImages(images);
            viewHolder.imageAdapter.notifyDataSetChanged();
        }

        // set a comment time
        viewHolder.timeView.setText(remark.getRemarkTime());

        return convertView;
    }
}
