/*
 * Bottom grid popup that shares a product or preset advert content to a social platform and
 * receives both the fetch result and the share result. ShareItemClickListener records the chosen
 * platform and either shares preset shareData directly or asks SocialShareProcessor for a
 * SocialShareResponse. onLoadSuccess then builds the message from that response and the optional
 * caller overrides (title, content, image and the custom-content flag) and hands it to
 * shareHelper. The setters must run before an item is tapped, because the click path and the fetch
 * read the fields at that point. A successful share posts a CodeHolder with the platform on the
 * default EventBus.
 */
package com.veltezo.selfdriving.ui.customview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.sso.AdvertiseShareResponseData;
import com.veltezo.selfdriving.model.entity.sso.SocialShareResponse;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.processor.SocialShareListener;
import com.veltezo.selfdriving.processor.SocialShareProcessor;
import com.veltezo.selfdriving.social.ShareListener;
import com.veltezo.selfdriving.social.SocialAuthDispatcher;
import com.veltezo.selfdriving.state.CodeHolder;
import com.veltezo.selfdriving.ui.adapter.MenuAdapter;
import com.veltezo.selfdriving.util.StringUtils;

import de.greenrobot.event.EventBus;

public final class SharePopup implements ShareListener, SocialShareListener {

    Activity activity;
    //    引入PopupWindow
    PopupWindow popupWindow;
    /**
     * 分享项的网格布局
     */
    private GridView gridView;
    /**
     * 分享项的Adapter
     */
    MenuAdapter adapter = null;
    /**
     * 分享项的标题
     */
    private String shareTitle = null;
    /**
     * 分享项内容
     */
    private String shareContent = null;
    /**
     * 分享图片
     */
    private String imageUrl = null;
    /**
     * social auth helper
     */
    SocialAuthDispatcher shareHelper = null;
    /**
     * Created lazily by the click listener on the first fetch and registered with this popup as
     * its SocialShareListener.
     */
    SocialShareProcessor shareProcessor;
    /*
    * share response object
    */
    SocialShareResponse shareResponse = null;

    /**
     * selected share platform
     */
    int platform = 0;

    /**
     * whether the caller-supplied content is used
     */
    private boolean customContent = false;

    /**
     * pass by caller
     */
    int productId;
    /**
     * A value of 101 makes shareToPlatform use the response's big image.
     */
    int productType;

    /**
     * When set, clicks share this data directly and no fetch is made.
     */
    AdvertiseShareResponseData shareData;

    public SharePopup(Activity activity) {
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View container = inflater.inflate(R.layout.layout_share_grid, null);
        gridView = (GridView) container.findViewById(R.id.grid_view);
        popupWindow = new PopupWindow(container);
        popupWindow.setAnimationStyle(R.style.BottomPopupAnimation);
        // Focusable, with a background and outside touch enabled below, so a tap outside closes
        // the popup.
        popupWindow.setFocusable(true);
        adapter = new MenuAdapter(this.activity);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ShareItemClickListener(this));
        //设置整个PopupWindow的大小
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);

        popupWindow.setBackgroundDrawable(activity.getResources()
                .getDrawable(R.drawable.background_popupwindow));
        popupWindow.setOutsideTouchable(true);

        container.findViewById(R.id.btn_cancel).setOnClickListener(new SharePopupCancelListener(this));
    }

    /**
     * Used for platforms 2 and 3 after a fetch. It needs shareResponse and shareHelper to be set;
     * onLoadSuccess and the click listener set them before it runs.
     */
    private void shareToPlatform(final int type) {
        String imageUrl;
        Resources resources;

        // Image precedence: an explicit imageUrl wins over the response's small image, and product
        // type 101 overrides both with the big image.
        imageUrl = StringUtils.isEmpty(this.imageUrl) ?
                this.shareResponse.getSmallImageUrl() :
                this.imageUrl;

        // 产品类型101使用大图
        if (this.productType == 101) {
            imageUrl = this.shareResponse.getBigImageUrl();
        }

        String shareTitle;
        // Only null falls back to the default title; an empty string set by the caller is used as
        // is.
        if (this.shareTitle == null) {
            resources = this.activity.getResources();
            shareTitle = resources.getString(R.string.share_title_default);
        } else {
            shareTitle = this.shareTitle;
        }

        // Custom content changes where the arguments go. For type 2 the content is the message
        // text under the chosen title. For type 3 no text is sent and the content fills the title
        // slot. Any other type sends nothing in custom mode.
        if (customContent) {

            if (type == 2) {

                this.shareHelper.share(platform, shareContent, SharePopup.this, imageUrl, shareTitle,
                        this.shareResponse.getUrl());

            } else if (type == 3) {

                this.shareHelper.share(platform, null, SharePopup.this, imageUrl, shareContent,
                        this.shareResponse.getUrl());
            }

        } else {
            // Without custom content, the response text, the image chosen above and the title are
            // sent for either type.
            this.shareHelper.share(platform, this.shareResponse.getContent(), SharePopup.this, imageUrl,
                    shareTitle, this.shareResponse.getUrl());
        }
    }

    public final void enableCustomContent() {
        // Nothing in this class turns the flag back off for this instance.
        this.customContent = true;
    }

    public final void setProductId(final int productId) {
        this.productId = productId;
    }

    public final void show(final View view) {
        if (this.popupWindow != null && !this.popupWindow.isShowing()) {
            this.popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    public final void setShareData(final AdvertiseShareResponseData shareData) {
        this.shareData = shareData;
    }

    public final void setShareTitle(final String title) {
        this.shareTitle = title;
    }

    public final void setProductType(final int productType) {
        this.productType = productType;
    }

    public final void setImageUrl(final String url) {
        this.imageUrl = url;
    }

    public final void setShareContent(final String content) {
        this.shareContent = content;
    }


    @Override
    public final void onLoadFailed(HttpException e) {
        Toast.makeText(activity, R.string.share_requset_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onLoadSuccess(SocialShareResponse result) {
        // Stored before dispatch because shareToPlatform reads the response from the field.
        this.shareResponse = result;
        if (this.platform == 2) {
            shareToPlatform(2);
        } else if (this.platform == 3) {
            shareToPlatform(3);
        } else if (this.platform == 0) {
            // Platform 0 uses the order content, title, URL, image. It takes this.shareTitle with
            // no default and prefers the explicit imageUrl over the small image, without the 101
            // rule.
            String url = this.shareResponse != null ? this.shareResponse.getUrl() : "http://m.travel.example";
            String content = this.shareResponse != null ? this.shareResponse.getContent() : "";
            String imageUrl = !StringUtils.isEmpty(this.imageUrl) ? this.imageUrl : this.shareResponse
                    .getSmallImageUrl();

            this.shareHelper.share(platform, content,
                    SharePopup.this, shareTitle, url, imageUrl);
        }
    }

    @Override
    public final void onShareFailed() {
        Toast.makeText(this.activity, R.string.share_faild, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onShareSuccess() {
        EventBus.getDefault().post(new CodeHolder(platform));
        Toast.makeText(this.activity, R.string.share_success, Toast.LENGTH_LONG).show();
    }
}
