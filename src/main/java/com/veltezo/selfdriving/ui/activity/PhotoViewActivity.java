/*
 * Shows product pictures full screen in a swipeable pager that opens at the picture whose URL
 * starts with the passed image URL, with buttons to close and to share. On first launch the
 * pictures, product id and type come from the intent; after recreation they come from the saved
 * state, which onSaveInstanceState fills from the intent and the two fields. A null or empty
 * picture list closes the page at once.
 */
package com.veltezo.selfdriving.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.productdetail.PictureModel;
import com.veltezo.selfdriving.ui.adapter.PicturePagerAdapter;
import com.veltezo.selfdriving.ui.customview.SharePopup;

import java.util.List;

/**
 * 点击图片后放大查看的功能
 */
public class PhotoViewActivity extends Activity implements View.OnClickListener {

    private int mProductId;

    private int mProductType;

    private SharePopup mShareMenu;

    /**
     * Linear scan for the first picture whose URL starts with url; e.g. url "a.jpg" against
     * ["b.jpg", "a.jpg?w=1"] gives 1. A null list, a null url or no match gives 0, the first page.
     */
    private int getFirstImagePosition(List<PictureModel> pictures, String url) {
        if (pictures != null && url != null) {
            for (int i = 0; i < pictures.size(); i++) {
                if (pictures.get(i).getPicUrl().startsWith(url)) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        List<PictureModel> pictures;
        String defaultPictureUrl = null;

        // On this path defaultPictureUrl stays null, so the pager reopens at page 0 rather than at
        // the picture first requested.
        if (savedInstanceState != null) {
            mProductId = savedInstanceState.getInt("productId", 0);
            mProductType = savedInstanceState.getInt("productType", 0);
            pictures = (List<PictureModel>) savedInstanceState.getSerializable("productImage");
        } else {
            mProductId = getIntent().getIntExtra("productId", 0);
            mProductType = getIntent().getIntExtra("productType", 0);
            defaultPictureUrl = getIntent().getStringExtra("product_image_url");
            pictures = (List<PictureModel>) getIntent().getSerializableExtra("productImage");
        }

        if (pictures == null || pictures.size() == 0) {
            finish();
            return;
        }

        ViewPager viewPager = (ViewPager) findViewById(R.id.picture_pager);
        viewPager.setVerticalFadingEdgeEnabled(false);
        viewPager.setHorizontalFadingEdgeEnabled(false);
        int position;

        PicturePagerAdapter adapter = new PicturePagerAdapter(this);
        adapter.setPictures(pictures);

        adapter.initHolder(getWindow().getDecorView());

        // The adapter is also the page-change listener, so it is told of every page the user
        // swipes to.
        viewPager.setOnPageChangeListener(adapter);
        viewPager.setAdapter(adapter);
        position = getFirstImagePosition(pictures, defaultPictureUrl);
        viewPager.setCurrentItem(position);

        // Called directly so the adapter also handles the starting page; e.g. at position 0
        // setCurrentItem changes no page and would notify nothing.
        adapter.onPageSelected(position);

        findViewById(R.id.return_button).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is re-read from the intent and not kept in a field, so the saved state holds
        // the list the intent carried.
        outState.putSerializable("productImage", getIntent().getSerializableExtra(
                "productImage"));
        outState.putInt("productId", mProductId);
        outState.putInt("productType", mProductType);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.return_button:
            finish();
            break;
        case R.id.share:
            // The popup is configured only on the first tap; later taps reuse the same product id,
            // type and image URL, the last taken from the share view's tag.
            if (mShareMenu == null) {
                mShareMenu = new SharePopup(this);
                /*　设置ShareMenu相关参数　*/
                mShareMenu.setProductId(mProductId);
                mShareMenu.setProductType(mProductType);
                mShareMenu.setImageUrl((String) v.getTag());
            }
            mShareMenu.show(v);
            break;
        default:
            break;
        }
    }
}
