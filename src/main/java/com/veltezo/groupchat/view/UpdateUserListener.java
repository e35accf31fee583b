/*
 * Receives the result of SubmitForm.submit. On failure it shows a toast and calls onSaveFailure;
 * on success it stores the returned member and calls onSaveSuccess. Both paths then dismiss the
 * progress dialog that submit opened.
 */
package com.veltezo.groupchat.view;

import android.widget.Toast;

import com.veltezo.groupchat.api.EditUserCallback;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.model.GroupMemberInfo;

final class UpdateUserListener implements EditUserCallback {
    private UpdateUserListener(SubmitForm act) {
        activity = act;
    }

    UpdateUserListener(SubmitForm act, byte unused) {
        this(act);
    }

    final SubmitForm activity;

    @Override
    public final void onError() {
        Toast.makeText(activity, activity.getString(2131099858), Toast.LENGTH_SHORT).show();
        activity.onSaveFailure();
        activity.progressDialog.dismiss();
    }

    @Override
    public final void onSuccess(GroupMemberInfo member) {
        // The region text currently on screen is copied into the returned member before it is
        // saved, so the stored profile carries the label the user sees.
        member.setProvinceAndCity(activity.provinceCityView.getText().toString());
        ChatDatabaseHelper.updateGroupMemberInfo(activity, member);
        activity.onSaveSuccess();
        // The progress dialog is dismissed only after the hook returns, so it stays up while the
        // subclass reacts.
        activity.progressDialog.dismiss();
    }
}
