package com.veltezo.groupchat.audio;

import android.os.AsyncTask;

import com.veltezo.groupchat.config.MediaMessageUrls;
import com.veltezo.groupchat.model.MediaUploadInputInfo;
import com.veltezo.groupchat.model.MediaUploadOutputInfo;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.selfdriving.json.JsonUtils;
import com.veltezo.selfdriving.http.codec.EntityDecoder;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.response.BaseServerResponse;
import com.veltezo.selfdriving.session.AppSettings;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 媒体文件上传异步任务
 */
public class MediaUploadTask extends AsyncTask<MediaUploadInputInfo, Integer, MediaUploadOutputInfo> {
    private final String tag = MediaUploadTask.class.getSimpleName();
    private final String sessionIdParam = "sessionID";
    private final String userIdentityParam = "userIdentity";
    private final String groupIdParam = "groupId";
    private final String mediaTypeParam = "mediaType";
    private final String msgKeyParam = "msgKey";
    private final String contentParam = "content";
    private final String extraParam = "extra";

    private UploadListener listener;
    private int mediaType;          // 媒体文件类型

    @Override
    protected MediaUploadOutputInfo doInBackground(MediaUploadInputInfo... params) {
        MediaUploadInputInfo info = params[0];
        if (info == null) {
            Logger.warn(tag, "doInBackground:info = null");
            return null;
        }

        mediaType = info.getMediaType();

        File originFile = new File(info.getPath());
        if (!originFile.exists()) {
            Logger.warn(tag, "doInBackground:file not exists");
            return null;
        }

        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(MediaMessageUrls.sendMediaMessageUrl());
        MultipartEntity reqEntity = new MultipartEntity();

        try {
            reqEntity.addPart(sessionIdParam,
                    new StringBody(AppSettings.getAppKey(), Charset.forName("utf-8")));
            reqEntity.addPart(userIdentityParam,
                    new StringBody(GroupChatSettings.getCurrentIdentity(), Charset.forName("utf-8")));
            reqEntity.addPart(groupIdParam,
                    new StringBody(info.getGroupId(), Charset.forName("utf-8")));
            reqEntity.addPart(mediaTypeParam,
                    new StringBody(String.valueOf(info.getMediaType()), Charset.forName("utf-8")));
            reqEntity.addPart(msgKeyParam,
                    new StringBody(info.getMsgKey(), Charset.forName("utf-8")));
            Logger.error(tag, "duration = " + info.getTime());
            reqEntity.addPart(extraParam,
                    new StringBody(String.valueOf(info.getTime()), Charset.forName("utf-8")));
            if (info.getMediaType() == 1) {
                FileBody fileBody = new FileBody(originFile, "image/jpeg");
                reqEntity.addPart(contentParam, fileBody);
            } else if (info.getMediaType() == 2) {
                FileBody fileBody = new FileBody(originFile, "audio/basic");
                reqEntity.addPart(contentParam, fileBody);
            } else {
                Logger.warn(tag, "doInBackground:invalid media type = " + info.getMediaType());
                return null;
            }
            httpPost.setEntity(reqEntity);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            if (httpResponse == null) {
                Logger.warn(tag, "doInBackground:httpResponse = null");
                return null;
            }
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK
                    || httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_CREATED) {
                String jsonResult = EntityDecoder.decodeBase64Entity(httpResponse.getEntity());
                Logger.verbose(tag, "jsonResult = " + jsonResult);
                MediaUploadOutputInfo resultInfo = decodeResponse(jsonResult);

                return resultInfo;
            } else {
                Logger.warn(tag, "doInBackground:error status code = "
                        + httpResponse.getStatusLine().getStatusCode());
            }

        } catch (UnsupportedEncodingException e) {
            Logger.error(tag, "UnsupportedEncodingException:" + e.toString());
        } catch (IOException e) {

            Logger.error(tag, "IOException:" + e.toString());
        } finally {
            httpClient.getConnectionManager().shutdown();
        }

        return null;
    }

    private MediaUploadOutputInfo decodeResponse(String jsonData) {
        try {
            BaseServerResponse result = JsonUtils.fromJson(jsonData, BaseServerResponse.class);

            if (result == null) {
                Logger.error(tag, "decodeResponse:result = null");
                return null;
            }

            if (result.isSuccess()) {
                return JsonUtils.fromJson(JsonUtils.toJson(result.getData()), MediaUploadOutputInfo.class);
            } else {
                Logger.error(tag, "result.isSuccess() = false");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public final void setListener(UploadListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(MediaUploadOutputInfo result) {

        if (null != listener) {
            if (result == null) {
                listener.onUploadFailed(mediaType);
            } else {
                listener.onUploadSucceeded(mediaType, result);
            }
        }
        super.onPostExecute(result);
    }
}
