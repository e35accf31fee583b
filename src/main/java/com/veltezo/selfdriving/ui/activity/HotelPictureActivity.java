/*
 * Shows a product's pictures in a swipeable pager that opens at a given position. onCreate
 * inflates the layout and finds the pager before calling initData. initData converts the
 * productImage list of Image objects into PictureInfo entries titled with the productName extra
 * and attaches them through ImagePagerAdapter. The close view finishes the activity, and onResume
 * and onPause report to JPushInterface.
 */
package com.veltezo.selfdriving.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.Image;
import com.veltezo.selfdriving.model.entity.ticket.PictureInfo;
import com.veltezo.selfdriving.ui.adapter.ImagePagerAdapter;
import com.veltezo.selfdriving.ui.customview.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店图片浏览界面
 */
public class HotelPictureActivity extends Activity implements View.OnClickListener {

    /**
     * Intent key for the index of the first picture shown; a missing value opens index 0.
     */
    public static final String INTENT_POSITION = "intent_position";

    private String mProductName;

    private List<Image> mImageList;

    private List<PictureInfo> data;

    private HackyViewPager mPictureView;

    private View mBackView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoview);

        mPictureView = (HackyViewPager) findViewById(R.id.photo_view);
        mBackView = findViewById(R.id.iv_close_pictrue);
        mBackView.setOnClickListener(this);
        initData();
    }

    private void initData() {

        Intent intent = getIntent();
        mProductName = intent.getStringExtra("productName");
        mImageList = (List<Image>) intent.getSerializableExtra("productImage");
        int curPosIndex = intent.getIntExtra(INTENT_POSITION, 0);

        data = new ArrayList<>();
        // Entries keep the order of the incoming list, take their URL from getBimage and share the
        // product name as title, so each pager position matches the index passed in.
        for (Image image : mImageList) {
            PictureInfo info = new PictureInfo();
            info.setPicUrl(image.getBimage());
            info.setTitle(mProductName);
            data.add(info);
        }

        final ImagePagerAdapter adapterPath = new ImagePagerAdapter(this);
        adapterPath.setPictures(data);
        mPictureView.setAdapter(adapterPath);
        mPictureView.setVerticalFadingEdgeEnabled(false);
        mPictureView.setHorizontalFadingEdgeEnabled(false);
        // The start position is applied after the adapter is attached, so the pager has pages to
        // select.
        mPictureView.setCurrentItem(curPosIndex);
        adapterPath.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_close_pictrue:
            finish();
            break;
        }
        
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }
}
