/*
 * Provides a single banner row for the top advertisements. getView inflates the banner layout, and
 * initTopAdvertise walks its child groups, sizes each RatioImageView, loads the advertisement
 * images in list order and attaches a TopAdClickListener carrying the advertisement and its index.
 * The list comes from setTopAdvertises, and the adapter reports no rows until the list is set.
 */
package com.veltezo.selfdriving.ui.mainpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.image.RatioImageView;
import com.veltezo.selfdriving.model.entity.home.Advertise;
import com.veltezo.selfdriving.session.AppSettings;

import java.util.List;

/**
 * Adapter that binds top advertises to the banner view.
 */
public class TopAdBannerAdapter extends ContentViewAdapter {
    private List<Advertise> mTopAdvertises;

    public TopAdBannerAdapter(Context context, String module, String subModule) {
        super(context, module, subModule);
    }

    /**
     * Searches only two levels: direct children of the banner and the direct children of those
     * that are groups.
     */
    private void initTopAdvertise(View bannerView) {
        if (null == mTopAdvertises) {
            return;
        }

        // Height is 11/64 of the screen width in integer arithmetic; a 1080-pixel width gives
        // 11880 / 64 = 185.
        int height = AppSettings.getScreenWidth() * 11 / 64;
        ViewGroup bannerItemContainer = (ViewGroup) bannerView;
        int advertisePos = 0;
        for (int i = 0; i < bannerItemContainer.getChildCount(); i++) {
            View itemView = bannerItemContainer.getChildAt(i);
            if (itemView instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) itemView).getChildCount(); j++) {
                    View tmpView = ((ViewGroup) itemView).getChildAt(j);
                    if (tmpView instanceof RatioImageView) {
                        // Set ad height here.
                        tmpView.getLayoutParams().height = height;
                        // Image views beyond the number of advertisements still get the new height
                        // but no image or listener.
                        if (mTopAdvertises.size() > advertisePos) {

                            PicassoUtilDelegate.loadImage(mContext, mTopAdvertises
                                    .get(advertisePos).getImage(), (RatioImageView) tmpView);

                            // advertisePos is passed before it is incremented, so the first
                            // listener gets index 0 and the next image uses the following
                            // advertisement.
                            tmpView.setOnClickListener(new TopAdClickListener(this,
                                    mTopAdvertises.get(advertisePos),
                                    advertisePos++));
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        // At most one row, the whole banner, whatever the list size; an empty but non-null list
        // still gives 1.
        return mTopAdvertises == null ? 0 : 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(mContext).inflate(R.layout.banner_layout, null);
        initTopAdvertise(convertView);

        return convertView;
    }

    /**
     * Set the advertises that need to display.
     *
     * @param advertises the advertises shown in the banner
     */
    public void setTopAdvertises(List<Advertise> advertises) {
        mTopAdvertises = advertises;
    }

}
