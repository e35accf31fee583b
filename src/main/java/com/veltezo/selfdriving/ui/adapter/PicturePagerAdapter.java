/*
 * Shows product pictures in a pager and, as a page-change listener, keeps a separate caption area
 * in step with the selected picture. Page views are recycled. destroyItem stores each detached
 * page, and instantiateItem reuses the first stored one before inflating a new page, keeping its
 * RatioImageView in the view tag. onPageSelected does nothing until initHolder has run with a
 * non-null root holding the caption views.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.image.RatioImageView;
import com.veltezo.selfdriving.model.entity.productdetail.PictureModel;
import com.veltezo.selfdriving.session.AppSettings;

import java.util.ArrayList;
import java.util.List;

public class PicturePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private List<PictureModel> pictures;
    private Context context;
    /**
     * Detached page views waiting for reuse; each one carries its RatioImageView as its tag.
     */
    private List<View> recycledViews = new ArrayList<View>();

    /**
     * Null until initHolder receives a non-null root.
     */
    PicturePagerHolder holder;

    public PicturePagerAdapter(Context context) {
        this.context = context;
    }

    public final void initHolder(View root) {
        if (root != null) {
            holder = new PicturePagerHolder(this, (byte) 0);
            holder.countText = (TextView) root.findViewById(R.id.picture_count_text);
            holder.titleText = (TextView) root.findViewById(R.id.picture_title_text);
            holder.nameText = (TextView) root.findViewById(R.id.name_text);
            holder.descriptionText = (TextView) root.findViewById(R.id.description_text);
            holder.pictureContainer = root.findViewById(R.id.picture_container);
            holder.scrollView = (ScrollView) root.findViewById(R.id.scroll_view);
        }
    }

    public final void setPictures(List<PictureModel> pictures) {
        this.pictures = pictures;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        recycledViews.add((View) object);
    }

    @Override
    public int getCount() {
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        RatioImageView imageView;
        if (recycledViews.size() == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.product_detail_picture_pager_view_item, null);
            imageView = (RatioImageView) view.findViewById(R.id.image_view);
            // Height is two thirds of width, matching the size computed below.
            imageView.setRatio(0.6666667f);
            view.setTag(imageView);
        } else {
            // Any recycled page can serve any position, because it is rebound with the new picture
            // below.
            view = recycledViews.get(0);
            imageView = (RatioImageView) view.getTag();
            recycledViews.remove(view);
        }

        int width = AppSettings.getScreenWidth();
        // A 1080-pixel screen width gives 720. The screen width and this height are passed to the
        // image load.
        int height = (int)(width * 0.6666667f);
        PicassoUtilDelegate.loadImage(context, pictures.get(position).getPicUrl(), null, imageView,
                AppSettings.getScreenWidth(), height);

        // Explicit MATCH_PARENT params are needed because inflating with a null root leaves the
        // view without layout params.
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int i) {
        if (holder != null) {
            // Expects pictures to be set and i to be within it.
            PictureModel picture = pictures.get(i);
            holder.nameText.setText(picture.getPicName());
            // True when the incoming description differs from the text currently shown.
            boolean isFirst = holder.descriptionText.getText() == null
                    || !holder.descriptionText.getText().toString().equals(picture.getDescription());
            if (isFirst) {
                // Posted to the current thread's looper, so ScrollResetRunnable runs after this
                // method returns, once the new description is already set.
                new Handler().post(new ScrollResetRunnable(this));
            }
            holder.descriptionText.setText(picture.getDescription());
            holder.countText.setText(context.getResources().getString(R.string.text_place_pictures_index, i + 1, getCount()));
            holder.titleText.setText(ProductRouteAdapter.parseHtmlWithIcons(picture.getPicTitle(), context));
            // Stores the selected picture's URL on the container's tag for code that reads it.
            holder.pictureContainer.setTag(picture.getPicUrl());
        }
    }
}
