/*
 * Handles results posted to a SubmitForm: message 0 carries an avatar URL string in obj, loaded
 * into the form's avatarView with the default head icon and followed by SubmitForm.onInitHook();
 * message 1 shows a short update-failed toast; other codes are ignored.
 */
package com.veltezo.groupchat.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.groupchat.service.GroupChatService;
import com.veltezo.selfdriving.R;

final class SubmitFormHandler extends Handler {
	final SubmitForm submitForm;
	SubmitFormHandler(SubmitForm p1) {
		submitForm = p1;
	}

	public final void handleMessage(Message message){
		super.handleMessage(message);
		switch (message.what){
			case 0:
				String avatarUrl = (String)message.obj;
				PicassoUtilDelegate.loadImageWithNoFade(submitForm, avatarUrl, null, GroupChatService.HEAD_ICON_DEFAULT, ((SubmitForm) submitForm).avatarView);
				SubmitForm.onInitHook();
				break;
			case 1:
				Toast.makeText(submitForm, submitForm.getString(R.string.singbook_update_failed), 0).show();
				break;
			default:
				break;
		}
	}
}
