/*
 * Hides the soft keyboard of the chat screen, then opens a list dialog built from the activity's
 * picker options. The chosen row goes to an AttachmentOptionClickListener, which reaches the
 * activity back through this listener's activity field.
 */
package com.veltezo.groupchat.activity;

import android.app.AlertDialog;
import android.view.View;

import com.veltezo.groupchat.util.CommonUtil;

/**
 * 添加附件列表项点击监听器
 */
final class AttachmentDialogClickListener implements View.OnClickListener {
    final InterestGroupChattingActivity activity;

    AttachmentDialogClickListener(InterestGroupChattingActivity groupChattingActivity) {
        activity = groupChattingActivity;
    }

    @Override
    public final void onClick(View view) {
        //隐藏虚拟键盘
        CommonUtil.hideSoftInput(activity, activity.inputEditText);
        AlertDialog pickerDialog = new AlertDialog.Builder(activity).setItems(activity.pickerOptions,
            new AttachmentOptionClickListener(this)).create();
        // Tapping outside the dialog closes it without choosing anything, so no activity is
        // launched.
        pickerDialog.setCanceledOnTouchOutside(true);
        pickerDialog.show();
    }
}
