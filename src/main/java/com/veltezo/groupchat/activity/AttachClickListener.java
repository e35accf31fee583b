/*
 * Opens the attachment chooser for the chat screen: it hides the soft keyboard over the input
 * field, then shows a dialog listing the activity's pickOptions, and AttachOptionListener handles
 * the choice.
 */
package com.veltezo.groupchat.activity;

import android.app.AlertDialog;
import android.view.View;

import com.veltezo.groupchat.util.CommonUtil;

final class AttachClickListener implements View.OnClickListener {
    
    final GroupChattingActivity activity;
    
    AttachClickListener(GroupChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        // 隐藏键盘
        CommonUtil.hideSoftInput(activity, activity.inputEditText);
        AlertDialog dialog = new AlertDialog.Builder(activity).setItems(activity.pickOptions, new AttachOptionListener(this))
                .create();
        // Tapping outside the list dismisses the dialog without running any option.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }
}
