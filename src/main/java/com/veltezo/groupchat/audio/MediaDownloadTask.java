package com.veltezo.groupchat.audio;

import android.os.AsyncTask;

import com.veltezo.groupchat.util.StorageDirs;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Description <p>
 * 媒体文件下载异步任务
 */
public class MediaDownloadTask extends AsyncTask<String, Long, Integer> {
    private final String tag = MediaDownloadTask.class.getSimpleName();
    private long totalBytes = -1;                   // 数据的总大小，即文件大小
    private DownloadListener2 listener;             // 下载监听器
    private String localPath = "";                  // 文件本地存储路径
    private int mediaType = 2;                      // 媒体文件类型：1 图片，2 音频

    @Override
    protected Integer doInBackground(String... params) {
        String urlStr = params[0]; // 媒体文件地址
        String fileName = params[1]; // 下载的文件名
        if (StringUtils.isEmpty(urlStr)) {
            Logger.warn(tag, "doInBackground:urlStr = null or ''");
            // 参数出错
            return 0;
        }

        URL url;
        URLConnection connection = null;
        InputStream instream = null;
        OutputStream fileOutputStream = null;

        try {
            url = new URL(urlStr);

            connection = url.openConnection();
            instream = ((HttpURLConnection) connection).getInputStream();
            if (StringUtils.isEmpty(fileName)) {
                /* 若文件名为空则使用系统时间生成文件名 */
                if (mediaType == 2) {
                    localPath = StorageDirs.getRecorderDir() + "/" + System.currentTimeMillis() + ".m4a";
                } else if (mediaType == 1) {
                    localPath = StorageDirs.getImageDir() + "/" + System.currentTimeMillis() + ".jpg";
                } else {
                    Logger.warn(tag, "doInBackground:invalid media type = " + mediaType);
                }
            } else {
                if (mediaType == 2) {
                    localPath = StorageDirs.getRecorderDir() + "/" + fileName;
                } else if (mediaType == 1) {
                    localPath = StorageDirs.getImageDir() + "/" + fileName;
                } else {
                    Logger.warn(tag, "doInBackground:invalid media type = " + mediaType);
                }
            }
            // 将下载的文件保存到本地
            File audiofFile = new File(localPath);
            if (audiofFile.exists()) {
                return 1;
            } else {
                boolean isCreated = audiofFile.createNewFile();
                if (isCreated) {
                    fileOutputStream = new FileOutputStream(audiofFile);
                } else {
                    return 2;
                }
            }

            int len;
            long lenCount = 0;
            byte[] buffer = new byte[4096];
            len = instream.read(buffer);
            while (len != -1) {
                lenCount += len;
                fileOutputStream.write(buffer, 0, len);
                len = instream.read(buffer);
                publishProgress(this.totalBytes, lenCount, lenCount / totalBytes);
            }

            fileOutputStream.flush();
            fileOutputStream.close();

            // 下载完成后，通知进度完成
            publishProgress(this.totalBytes, lenCount, lenCount / totalBytes);

        } catch (MalformedURLException e) {
            Logger.error(tag, "url initlizate error");
            e.printStackTrace();
            return 0;
        } catch (IOException e) {
            Logger.error(tag, "getInputStream error");
            e.printStackTrace();
            return 3;
        } finally {
            if (instream != null) {
                try {
                    instream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return 5;
    }

    public final void setMediaType(int mediaType) {
        if (mediaType != 1 && mediaType != 2) {
            Logger.warn(tag, "setMediaType:invalid media type = " + mediaType);
        } else {
            this.mediaType = mediaType;
        }
    }

    public final void setListener(DownloadListener2 listener) {
        this.listener = listener;
    }

    @Override
    protected void onPostExecute(Integer result) {

        if (result != null) {
            // 下载失败时删除残留的本地文件
            if (result == 2 || result == 3 || result == 4) {
                
                File file = new File(localPath);
                if (file.exists()) {
                    file.delete();
                }
            }

            if (null != listener) {
                listener.onDownloadResult(result, localPath);
            }
            super.onPostExecute(result);
        }
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        super.onProgressUpdate(values);

    }
}
