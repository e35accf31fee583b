package com.veltezo.groupchat.audio;

import com.veltezo.groupchat.model.MediaUploadOutputInfo;

public interface UploadListener {
    /**
     * 上传成功回调
     */
    void onUploadSucceeded(int mediaType, MediaUploadOutputInfo info);
    
    /**
     * 上传失败回调
     */
    void onUploadFailed(int mediaType);
}
