/*
 * Supplies full-screen PhotoView pages for browsing chat pictures, one page per ChatPictureInfo.
 * Each page loads from its local file when that file exists, and from its remote address
 * otherwise. A PhotoLoadListener is told when loading starts and stops, and PicassoLoadCallback
 * reports the end of each remote load.
 */
package com.veltezo.groupchat.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.veltezo.groupchat.model.ChatPictureInfo;
import com.veltezo.selfdriving.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 聊天图片浏览适配器：本地文件存在时直接加载本地图片，否则加载网络图片
 */
public class ChatViewPagerAdapter extends PagerAdapter {
    private List<ChatPictureInfo> pictures = new ArrayList<ChatPictureInfo>();
    private Context context;
    /**
     * Must be set through setLoadListener before any page is instantiated, because instantiateItem
     * and PicassoLoadCallback both call it without a null check.
     */
    PhotoLoadListener loadListener;

    public ChatViewPagerAdapter(Context context) {
        this.context = context;
    }

    public final void setLoadListener(PhotoLoadListener listener) {
        this.loadListener = listener;
    }

    public final void setPictures(List<ChatPictureInfo> pictures) {
        if (pictures == null) {
            this.pictures = new ArrayList<ChatPictureInfo>();
        } else {
            this.pictures = pictures;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pictures != null ? pictures.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ChatPictureInfo bean = pictures.get(position);
        PhotoView photoView = new PhotoView(container.getContext());
        // Loading is flagged on for every page. A local file clears the flag right after its
        // request is queued. A remote load clears it only when Picasso reports success or failure.
        loadListener.setLoading(true);
        if (!StringUtils.isEmpty(bean.getLocalPath()) && new File(bean.getLocalPath()).exists()) {
            Picasso.with(context).load(new File(bean.getLocalPath())).placeholder(2130838290).into(photoView);
            loadListener.setLoading(false);
        } else { // 网络图片进行加载，并在加载完成后显示在手机中
            Picasso.with(context).load(bean.getRemotePath()).placeholder(2130838290).into(photoView, new PicassoLoadCallback(this));
        }
        // Pages fill the container in both dimensions. The PhotoView itself is the page key, which
        // matches the identity check in isViewFromObject.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
