/*
 * Uploads a new avatar and reports the outcome to the profile screen's handler. It makes a
 * blocking HTTP call, so it must run off the main thread. It posts a multipart form with the
 * session ID and, when present, the JPEG file to the dynamic app server, then decodes the reply.
 * On success it sends what == 0 carrying a UserUpdateAvatarResponse to activity.mHandler; on any
 * exception it sends what == 1. These codes match the ones ShowUserInfoHandler handles.
 */
package com.veltezo.selfdriving.ui.activity;

import android.os.Message;

import com.veltezo.selfdriving.http.codec.EntityDecoder;
import com.veltezo.selfdriving.json.JsonUtils;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.user.UserUpdateAvatarResponse;
import com.veltezo.selfdriving.model.response.BaseServerResponse;
import com.veltezo.selfdriving.session.AppSettings;

import java.io.File;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 提交服务器修改头像
 */
final class ShowUserInfoAvatarUploadTask implements Runnable {
    final ShowUserInfoActivity activity;
    private File avatarFile;
    private String sessionId;

    public ShowUserInfoAvatarUploadTask(ShowUserInfoActivity showuserinfoactivity, String s, File file) {
        super();
        activity = showuserinfoactivity;
        sessionId = null;
        avatarFile = null;
        sessionId = s;
        avatarFile = file;
    }

    @Override
    public final void run() {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            String baseUrl = "https://" + AppSettings.getAppServerDynamic()
                    + "/iapi/appserver/view/updateUserAvatarV400";
            HttpPost httpPost = new HttpPost(baseUrl);
            Logger.info(ShowUserInfoActivity.LOG_TAG, baseUrl);
            MultipartEntity multipartEntity = new MultipartEntity();
            multipartEntity.addPart("sessionID", new StringBody(sessionId));
            // A null file leaves out the icon part, so the request then carries only the session
            // ID.
            if (avatarFile != null) {
                multipartEntity.addPart("icon", new FileBody(avatarFile, "image/jpeg"));
            }
            httpPost.setEntity(multipartEntity);
            org.apache.http.HttpResponse httpResponse = httpClient.execute(httpPost);

            // The body is Base64-decoded before JSON parsing; the data field is then turned back
            // into JSON and parsed again to get a typed UserUpdateAvatarResponse.
            String responseContent = EntityDecoder.decodeBase64Entity(httpResponse.getEntity());
            BaseServerResponse baseServerResponse = JsonUtils.fromJson(responseContent, BaseServerResponse.class);

            Logger.info(ShowUserInfoActivity.LOG_TAG, baseServerResponse.toString());
            UserUpdateAvatarResponse userupdateavatarresponse = JsonUtils.fromJson(
                    JsonUtils.toJson(baseServerResponse.getData()), UserUpdateAvatarResponse.class);
            Message message = new Message();
            message.obj = userupdateavatarresponse;
            message.what = 0;
            activity.mHandler.sendMessage(message);
        } catch (Exception e) {
            Logger.info(ShowUserInfoActivity.LOG_TAG, e.toString());
            activity.mHandler.sendEmptyMessage(1);
        } finally {
            // The connection manager is shut down in every case, so the client's connections are
            // released whether the upload succeeded or not.
            httpClient.getConnectionManager().shutdown();
        }
    }
}
