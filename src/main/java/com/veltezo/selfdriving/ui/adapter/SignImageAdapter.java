/*
 * Pager with exactly one page, showing a single image URL in a LoadablePhotoView created in code.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.veltezo.selfdriving.ui.customview.LoadablePhotoView;

public class SignImageAdapter extends PagerAdapter {

    private Context context;

    private String imageUrl;

    public SignImageAdapter(Context context, String imageUrl) {
        this.context = context;
        this.imageUrl = imageUrl;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return 1;
    }



    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new photo view is built each time the page is instantiated. It fills the container and
        // loads the same URL, with position always 0.
        LoadablePhotoView loadablePhotoView = new LoadablePhotoView(context);
        loadablePhotoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadablePhotoView.loadPhoto(imageUrl, position);
        container.addView(loadablePhotoView);
        return loadablePhotoView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity match works because the created view itself is returned as the page key.
        return view == object;
    }

}
