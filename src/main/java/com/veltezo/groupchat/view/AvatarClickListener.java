/*
 * Handles a tap on the member dialog's avatar by opening ShowAvatarActivity with one image URL in
 * the "show_avatar" extra, read from the dialog's current member.
 */
package com.veltezo.groupchat.view;

import android.content.Intent;
import android.view.View;

import com.veltezo.selfdriving.ui.activity.ShowAvatarActivity;
import com.veltezo.selfdriving.util.StringUtils;

final class AvatarClickListener implements View.OnClickListener {
    final MemberInfoDialog dialog;

    AvatarClickListener(MemberInfoDialog memberInfoDialogIn) {
        dialog = memberInfoDialogIn;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        // The large avatar URL is preferred; when StringUtils reports it empty, the ordinary
        // avatar URL is passed instead.
        intent.putExtra("show_avatar", StringUtils.isEmpty(dialog.member.getLargeAvatar())?
                dialog.member.getAvatar() : dialog.member.getLargeAvatar());
        intent.setClass(dialog.getContext(), ShowAvatarActivity.class);
        dialog.getContext().startActivity(intent);
    }
}
