/*
 * Handles a tap on one share target in SharePopup's grid. The tapped MenuItem's id becomes
 * owner.platform. Ids 0, 2 and 3 share through a SocialAuthDispatcher, either directly from preset
 * shareData or after SocialShareProcessor loads a response that SharePopup.onLoadSuccess consumes.
 * Id 1 opens SocialShareActivity. Every click, including one with an unknown id, ends by
 * dismissing the popup.
 */
package com.veltezo.selfdriving.ui.customview;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.sso.AdvertiseShareResponseData;
import com.veltezo.selfdriving.model.entity.sso.SocialShareResponse;
import com.veltezo.selfdriving.social.SocialAuthRouter;
import com.veltezo.selfdriving.ui.activity.SocialShareActivity;
import com.veltezo.selfdriving.processor.SocialShareProcessor;
import com.veltezo.selfdriving.ui.adapter.MenuItem;

final class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final SharePopup owner;

    ShareItemClickListener(final SharePopup sharePopup) {
        this.owner = sharePopup;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view,
                                  final int position, final long id) {
        MenuItem item = (MenuItem) owner.adapter.getItem(position);

        owner.platform = item.id;
        switch (item.id) {
            case 0:
            case 2:
            case 3:
                // Created here, before either path, because onLoadSuccess also calls
                // owner.shareHelper when the fetched response arrives.
                if (owner.shareHelper == null) {
                    owner.shareHelper = new SocialAuthRouter(owner.activity);
                }

                if (owner.shareData != null) {

                    AdvertiseShareResponseData data = owner.shareData;
                    // Platforms 2 and 3 pass content, listener, thumbnail, title and URL; platform
                    // 0 below passes title, URL and image in a different order.
                    if (owner.platform == 2 || owner.platform == 3) {
                        owner.shareHelper.share(owner.platform, data.getContent(), owner, data.getThumbUrl(), data.getTitle(), data.getUrl());
                    } else if (owner.platform == 0) {

                        String url = data != null ? data.getUrl() : "http://m.travel.example";
                        String content = data != null ? data.getContent() : "";
                        String shareTitle = data != null ? data.getTitle() : "";
                        String imageUrl = data != null ? data.getThumbUrl() : "";
                        owner.shareHelper.share(owner.platform, content, owner, shareTitle, url, imageUrl);
                    }

                } else {
                    // The processor is created and registered with the popup as listener only
                    // once, then reused for later taps.
                    if (owner.shareProcessor == null) {
                        owner.shareProcessor = new SocialShareProcessor(owner.activity);
                        owner.shareProcessor.registerListener(owner);
                    }

                    // The share itself happens when SharePopup.onLoadSuccess receives the
                    // response, using the platform stored above.
                    owner.shareProcessor.socialShare(owner.productId, owner.platform, owner.productType);
                }

                break;
            case 1:

                // The extras carry the platform id, product type and product id; the prepared
                // response is added only when shareData is set.
                Intent intent = new Intent();
                intent.setClass(owner.activity, SocialShareActivity.class);
                intent.putExtra("social_plt_id", item.id);
                intent.putExtra("productType", owner.productType);
                intent.putExtra("productId", owner.productId);

                if (owner.shareData != null) {
                    SocialShareResponse shareResponse = new SocialShareResponse();

                    // The text is the title, a full-width colon, the content, a space, the URL, a
                    // space, "@" and the contact_phone_number string. For example, title "Trip",
                    // content "Go" and URL U give "Trip：Go U @" followed by that string.
                    shareResponse.setContent(owner.shareData.getTitle() + "："
                            + owner.shareData.getContent() + " " + owner.shareData.getUrl()
                            + " @" + owner.activity.getResources().getString(R.string.contact_phone_number));
                    shareResponse.setBigImageUrl(owner.shareData.getImageUrl());

                    intent.putExtra("social_share_response", shareResponse);

                }

                owner.activity.startActivity(intent);
                break;

            default:
                break;
        }

        if (owner.popupWindow != null && owner.popupWindow.isShowing()) {
            owner.popupWindow.dismiss();
        }
    }
}
