/*
 * Shows a list of PictureInfo as swipeable pages. Each page is inflated fresh and holds a photo
 * loaded from the picture URL, its title, and an index-of-total caption. The constructor that is
 * used picks the item layout. getCount reports zero until setPictures supplies a list.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.ticket.PictureInfo;
import com.veltezo.selfdriving.ui.customview.LoadablePhotoView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private List<PictureInfo> pictures;
    private Context context;

    /**
     * -1 marks the one-argument constructor and makes instantiateItem use the alternative item
     * layout.
     */
    private int layoutResId = -1;

    public ImagePagerAdapter(Context context) {
        this.context = context;

    }

    /**
     * Selects the plain item layout instead of the default one.
     */
    public ImagePagerAdapter(Context context, byte ticketLayout) {
        this.layoutResId = R.layout.ticket_image_pager_view_item;
        this.context = context;

    }

    public final void setPictures(List<PictureInfo> pictures) {
        this.pictures = pictures;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        if (layoutResId == -1) {
            view = LayoutInflater.from(context).inflate(R.layout.ticket_image_pager_view_item_ticket, null);
        } else {
            view = LayoutInflater.from(context).inflate(layoutResId, null);

        }

        // A fresh holder is made for each page and used only while binding; it is not stored on
        // the view.
        ImagePagerHolder holder = new ImagePagerHolder(this, (byte) 0);
        holder.photoView = (LoadablePhotoView) view.findViewById(R.id.photo_view);
        holder.titleText = (TextView) view.findViewById(R.id.title_text);
        holder.countText = (TextView) view.findViewById(R.id.count_text);

        holder.photoView.loadPhoto(pictures.get(position).getPicUrl(), position);
        holder.titleText.setText(pictures.get(position).getTitle());
        // The caption gets a 1-based index and the total, for example 1 and 3 for position 0 of
        // three pictures.
        holder.countText.setText(context.getResources().getString(R.string.text_place_pictures_index, position + 1, getCount()));

        container.addView(view);
        // The inflated page is its own key object, matched by identity in isViewFromObject.
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }

}
