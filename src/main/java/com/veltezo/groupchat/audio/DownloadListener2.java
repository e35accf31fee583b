package com.veltezo.groupchat.audio;

/**
 * Description <p>
 * 媒体文件下载监听器
 */
public interface DownloadListener2
{
  
  /**
   * 回调函数，文件下载请求结果回调
   * @param error				文件下载请求结果
   * @param audioLocalPath	本地文件路径
   */
    void onDownloadResult(int error, String audioLocalPath);
}
