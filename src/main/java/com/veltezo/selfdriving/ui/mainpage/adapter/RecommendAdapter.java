/*
 * Supplies the rows of the main page's recommended-product list. Each row shows a rounded-corner
 * image, the name, a formatted price and a satisfaction line, and tapping a row opens the product
 * detail through RecommendClickListener. setAdapterData sets the list, which getCount, getItem and
 * getView then read directly. A null list yields zero rows.
 */
package com.veltezo.selfdriving.ui.mainpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.image.RoundedCornerTransformation;
import com.veltezo.selfdriving.model.entity.home.HomeDataRecommendInfo;
import com.veltezo.selfdriving.util.AppUtils;

import java.util.List;

/**
 * Recommend adapter in main page.
 *
 */
public class RecommendAdapter extends ContentViewAdapter {
    /**
     * Stored as given by setAdapterData; null until that call, which getCount treats as empty.
     */
    List<HomeDataRecommendInfo> mData;

    public RecommendAdapter(Context context, String module, String subModule) {
        super(context, module, subModule);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public HomeDataRecommendInfo getItem(int position) {
        // Out-of-range positions give null instead of throwing, e.g. position 3 of a three-item
        // list.
        return position >= 0 && position < getCount() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeDataRecommendInfo data = getItem(position);
        if (data != null) {
            // A new row is inflated on every call and the incoming convertView is never reused, so
            // the holder lives only for this call and is not kept in a tag.
            ViewHolder holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_type, null);
            holder.mImageView = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.mNameTextView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.mPriceTextView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.mSatisficationTextView = (TextView) convertView.findViewById(R.id.tv_satisfication);
            holder.mDividerView = convertView.findViewById(R.id.big_divider);
            holder.position = position;

            // The corner radius is 4 dp converted to pixels for the current screen.
            PicassoUtilDelegate.loadImage(mContext, data.getImage(), new RoundedCornerTransformation(AppUtils
                    .dipToPx(mContext, 4.0f), 15), holder.mImageView);
            holder.mNameTextView.setText(data.getName());
            holder.mPriceTextView.setText(mContext.getString(R.string.format_price, String.valueOf(data.getPrice())));
            // A satisfaction of 0 shows the empty-satisfaction text rather than a formatted zero.
            if (data.getSatisfaction() == 0) {
                holder.mSatisficationTextView.setText(R.string.satisfication_empty);
            } else {
                holder.mSatisficationTextView.setText(
                        mContext.getString(R.string.format_satisfication, data.getSatisfaction()));
            }
            // Only the last row hides its divider; with five items, the row at position 4 gets an
            // invisible divider.
            if (holder.position == getCount() - 1) {
                holder.mDividerView.setVisibility(View.INVISIBLE);
            }
            // The item is kept as the view tag because RecommendClickListener reads it back from
            // the clicked view.
            convertView.setTag(data);
            convertView.setOnClickListener(new RecommendClickListener(this));
        }

        // For a position without an item this returns null rather than a view.
        return data == null ? null : convertView;
    }

    /**
     * Set the data that adapter needed.
     *
     * @param recommendInfos the recommend items to show
     */
    public void setAdapterData(List<HomeDataRecommendInfo> recommendInfos) {
        mData = recommendInfos;
    }

    /**
     * Holds the views of one recommend item.
     *
     */
    public class ViewHolder {
        public ImageView mImageView;

        public TextView mNameTextView;

        public TextView mPriceTextView;

        public TextView mSatisficationTextView;

        public View mDividerView;

        /**
         * Row index recorded at bind time; getView compares it with the last index to decide the
         * divider.
         */
        int position;
    }
}
