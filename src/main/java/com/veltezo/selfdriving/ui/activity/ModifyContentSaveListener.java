/*
 * On save, reads the edit field, treating a null Editable as empty text, and asks the activity to
 * validate it. Only valid content leads to activity.saveCurrentModify(), which takes no argument.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;

/**
 * 保存点击监听
 */
final class ModifyContentSaveListener implements View.OnClickListener {

    final ModifyNNEActivity activity;

    private ModifyContentSaveListener(ModifyNNEActivity activity) {
        this.activity = activity;
    }

    ModifyContentSaveListener(ModifyNNEActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onClick(View view) {
        String newContent = activity.modifyContent.getText() == null ? ""
                : activity.modifyContent.getText().toString();
        if (activity.isValid(newContent)) {
            activity.saveCurrentModify();
        }
    }


}
