/*
 * Share-target handler in BonusSharePopup. It sets platform 3, creates a SocialAuthRouter on first
 * use, and sends the bonus content, small image, title and URL with the popup as ShareListener. It
 * then dismisses the popup.
 */
package com.veltezo.selfdriving.ui.customview;

import android.view.View;

import com.veltezo.selfdriving.social.SocialAuthRouter;
import com.veltezo.selfdriving.log.Logger;

final class WeChatCircleShareClickListener implements View.OnClickListener {
    final BonusSharePopup owner;

    WeChatCircleShareClickListener(final BonusSharePopup bonusSharePopup) {
        this.owner = bonusSharePopup;
    }

    @Override
    public final void onClick(View v) {
        Logger.info(BonusSharePopup.TAG, "wei chat circle selected");

        // Set before sharing so that onShareSuccess posts this platform in its CodeHolder.
        this.owner.platform = 3;

        if (this.owner.shareHelper == null) {
            owner.shareHelper = new SocialAuthRouter(owner.activity);
        }

        owner.shareHelper.share(owner.platform, owner.bonusData.getShareContent(), owner,
                owner.bonusData.getSmallImage(), owner.bonusData.getShareTitle(), owner.bonusData.getShareUrl());

        this.owner.dismiss();
    }
}
