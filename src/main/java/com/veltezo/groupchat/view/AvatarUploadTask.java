/*
 * Uploads a new avatar for the current user on a worker thread and reports the outcome to
 * SubmitForm through its uiHandler. run posts a multipart form to the updateChatUserInfo endpoint
 * and decodes the reply into an UpdateUserResponse. It stores that response with
 * ChatDatabaseHelper, then sends message code 0 carrying the icon URL. Any exception along the way
 * sends code 1 instead, and the HTTP client is shut down in every outcome.
 */
package com.veltezo.groupchat.view;

import android.os.Message;

import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.model.UpdateUserResponse;
import com.veltezo.selfdriving.json.JsonUtils;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.response.BaseServerResponse;
import com.veltezo.selfdriving.http.codec.EntityDecoder;

import java.io.File;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

final class AvatarUploadTask implements Runnable {

    private String sessionId = null;
    private String userIdentity = null;
    private File avatarFile = null;
    final SubmitForm activity;

    public AvatarUploadTask(SubmitForm activityIn, final String sessionId, final String userIdentity, final File avatar) {
        activity = activityIn;
        this.sessionId = sessionId;
        this.userIdentity = userIdentity;
        avatarFile = avatar;
    }

    /**
     * Does blocking network I/O, so it must run off the UI thread; SubmitForm starts it with new
     * Thread.
     */
    @Override
    public final void run() {
        HttpClient client = null;
        try {
            // The host part of the URL is whatever GroupChatSettings.getCachedKey returns at run
            // time.
            String url = "https://" + GroupChatSettings.getCachedKey() + "/iapi/appserver/view/updateChatUserInfo";
            HttpPost httpRequest = new HttpPost(url);
            Logger.info(SubmitForm.TAG, url);
            MultipartEntity multipartEntity = new MultipartEntity();
            StringBody sessionBody = new StringBody(sessionId);
            multipartEntity.addPart("sessionID", sessionBody);
            StringBody userBody = new StringBody(userIdentity);
            multipartEntity.addPart("userIdentity", userBody);
            // Without a file, only the session and identity parts are sent.
            if (avatarFile != null) {
                FileBody fileBody = new FileBody(avatarFile, "image/jpeg");
                multipartEntity.addPart("icon", fileBody);
            }
            httpRequest.setEntity(multipartEntity);
            client = new DefaultHttpClient();
            HttpResponse httpResponse = null;
            httpResponse = client.execute(httpRequest);
            HttpEntity entity = httpResponse.getEntity();
            // The reply body is read with EntityDecoder and parsed in two steps: first as the
            // BaseServerResponse envelope, then its data payload is turned back into JSON and
            // parsed again as UpdateUserResponse.
            String jsonString = EntityDecoder.decodeBase64Entity(entity);
            BaseServerResponse serverResponse = JsonUtils.fromJson(jsonString, BaseServerResponse.class);
            Logger.info(SubmitForm.TAG, serverResponse.toString());
            UpdateUserResponse response = JsonUtils.fromJson(JsonUtils.toJson(serverResponse.getData()), UpdateUserResponse.class);
            // The profile is written to the database before the UI message is sent.
            ChatDatabaseHelper.updateUserProfile(activity, response);
            Message msg = new Message();
            msg.obj = response.getIconUrl();
            msg.what = 0;
            // uiHandler was created together with the activity, so this message is handled on that
            // thread rather than on this worker; code 0 with obj set to the icon URL means
            // success.
            activity.uiHandler.sendMessage(msg);
        } catch (Exception e) {
            Logger.info(SubmitForm.TAG, "" + e.getLocalizedMessage());
            activity.uiHandler.sendEmptyMessage(1);
        } finally {
            // client is still null only when an exception was thrown before it was created, for
            // example while building the multipart body.
            if (client != null) {
                client.getConnectionManager().shutdown();
            }
        }
    }
}
