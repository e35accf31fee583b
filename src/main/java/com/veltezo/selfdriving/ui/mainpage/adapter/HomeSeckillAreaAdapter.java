/*
 * An adapter for a list of spike items. setAdapterData supplies the list. Each row is inflated
 * fresh and shows the title in a color picked by a numeric code, the subtitle and an optional
 * image. A tap, through onClick on the row view or onItemClick from the list, shows an alert and
 * starts AdvertiseH5Activity with the item's URL under the h5_url extra. Each row view carries a
 * ViewHolder tag whose position lets onClick find its item.
 */
package com.veltezo.selfdriving.ui.mainpage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.home.SpikeModelInfo;
import com.veltezo.selfdriving.ui.activity.AdvertiseH5Activity;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

import java.util.List;

public class HomeSeckillAreaAdapter extends ContentViewAdapter implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Null until setAdapterData is called; a null list counts as zero rows.
     */
    private List<SpikeModelInfo> mSpikeModelInfosList;


    public HomeSeckillAreaAdapter(Context context, String title, String rightDesc) {
        super(context, title, rightDesc);
    }

    @Override
    public int getCount() {
        return mSpikeModelInfosList == null ? 0 : mSpikeModelInfosList.size();
    }

    @Override
    public SpikeModelInfo getItem(int position) {
        // Out-of-range positions, and every position while the list is null, return null instead
        // of throwing.
        return position >= 0 && position < getCount() ? mSpikeModelInfosList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused: every call inflates a new row, and a position with no item
        // returns a null view.
        View view = null;
        SpikeModelInfo spikeModelInfo = getItem(position);
        if (spikeModelInfo != null) {
            ViewHolder viewHolder = new ViewHolder();
            view =  LayoutInflater.from(mContext).inflate(R.layout.list_item_home_seckill_area, null);
            viewHolder.mImageView = (ImageView) view.findViewById(R.id.item_home_seckill_area_pic);
            viewHolder.mSeckillTitle = (TextView) view.findViewById(R.id.seckill_name);
            viewHolder.mSeckillDesc = (TextView) view.findViewById(R.id.seckill_desc);
            viewHolder.mDividerView = view.findViewById(R.id.bottom_line);
            // The tag and the click listener let onClick recover this row's position later.
            view.setTag(viewHolder);
            view.setOnClickListener(this);
            viewHolder.position = position;
            // getColor turns the item's numeric titleColor code into a resolved color.
            viewHolder.mSeckillTitle.setTextColor(getColor(spikeModelInfo.getTitleColor()));
            viewHolder.mSeckillTitle.setText(spikeModelInfo.getSpikeTitle());
            viewHolder.mSeckillDesc.setText(spikeModelInfo.getSpikeSubtitle());
            // With no image URL, the ImageView keeps whatever the layout gives it.
            if (!StringUtils.isEmpty(spikeModelInfo.getImageUrl())) {
                PicassoUtilDelegate.loadImage(mContext, spikeModelInfo.getImageUrl(), viewHolder.mImageView);
            }
            // 最后一项显示底部分割线
            if (viewHolder.position == getCount() - 1) {
                // Only the row at position count - 1 turns its divider visible. With 3 items, row
                // 2 does; rows 0 and 1 keep the layout's default visibility.
                viewHolder.mDividerView.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }

    /**
     * Holds one row's views and its position; it is filled once for each inflated row.
     */
    public class ViewHolder {
        int position;
        public ImageView mImageView;
        public TextView mSeckillTitle;
        public TextView mSeckillDesc;
        public View mDividerView;
    }

    @Override
    public void onClick(View v) {
        // The cast relies on the tag set in getView; a view whose tag is not a ViewHolder throws
        // ClassCastException.
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        SpikeModelInfo spikeModelInfo = getItem(viewHolder.position);
        if (spikeModelInfo != null){
            // Builds the alert from three string resources, then opens the H5 page at the item's
            // spike URL. A null item does nothing.
            ToastUtils.showAlert(mContext,mContext.getResources().getString(R.string.alert_self_driving), mContext.getResources().getString(
                            R.string.alert_message),mContext.getResources().getString(R.string.alert_ensure));
            Intent answerIntent = new Intent(mContext, AdvertiseH5Activity.class);
            answerIntent.putExtra("h5_url", spikeModelInfo.getSpikeUrl());
            mContext.startActivity(answerIntent);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The same path as onClick, but the position comes from the list view instead of the row
        // tag.
        SpikeModelInfo spikeModelInfo = getItem(position);
        if (spikeModelInfo != null){
            ToastUtils.showAlert(mContext,mContext.getResources().getString(R.string.alert_self_driving), mContext.getResources().getString(
                            R.string.alert_message),mContext.getResources().getString(R.string.alert_ensure));
            Intent answerIntent = new Intent(mContext, AdvertiseH5Activity.class);
            answerIntent.putExtra("h5_url", spikeModelInfo.getSpikeUrl());
            mContext.startActivity(answerIntent);
        }
    }

    /**
     * Maps codes 1 to 12 to distinct color resources. Any other code, such as 0, 13 or a negative
     * one, falls back to the same color as code 1. For example, 5 yields the sunflower color and
     * 13 yields electric blue.
     */
    public int getColor(int titleColor) {
        int bgColor;
        switch (titleColor) {
            case 1:
                bgColor   = mContext.getResources().getColor(R.color.home_seckill_area_title_color_electric_blue);
                break;
            case 2:
                bgColor   = mContext.getResources().getColor(R.color.home_seckill_area_title_color_emerald);
                break;
            case 3:
                bgColor  = mContext.getResources().getColor(R.color.home_seckill_area_title_color_amethyst);
                break;
            case 4:
                bgColor  = mContext.getResources().getColor(R.color.home_seckill_area_title_color_aqua);
                break;
            case 5:
                bgColor  = mContext.getResources().getColor(R.color.home_seckill_area_title_color_sunflower);
                break;
            case 6:
                bgColor  = mContext.getResources().getColor(R.color.home_seckill_area_title_color_caoral);
                break;
            case 7:
                bgColor  = mContext.getResources().getColor(R.color.home_seckill_area_title_color_chocolate);
                break;
            case 8:
                bgColor  = mContext.getResources().getColor(R.color.home_seckill_area_title_color_silver);
                break;
            case 9:
                bgColor  = mContext.getResources().getColor(R.color.home_seckill_area_title_color_mint);
                break;
            case 10:
                bgColor  = mContext.getResources().getColor(R.color.home_seckill_area_title_color_lilac);
                break;
            case 11:
                bgColor  = mContext.getResources().getColor(R.color.home_seckill_area_title_color_blue);
                break;
            case 12:
                bgColor  = mContext.getResources().getColor(R.color.home_seckill_area_title_color_red);
                break;
            default:
                bgColor  = mContext.getResources().getColor(R.color.home_seckill_area_title_color_electric_blue);
                break;
        }
        return bgColor;
    }

    /**
     * Keeps the list by reference and does not call notifyDataSetChanged itself.
     */
    public void setAdapterData(List<SpikeModelInfo> spikeModelInfoList) {
        mSpikeModelInfosList = spikeModelInfoList;
    }
}
