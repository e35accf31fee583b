/*
 * Picasso callback that sends empty message code 1 to the chat view's handler once an image has
 * loaded.
 */
package com.veltezo.groupchat.view;

import com.squareup.picasso.Callback;

//图片下载回调
public final class ImageLoadCallback implements Callback {
    final ChattingMsgFromView view;
    
    public ImageLoadCallback(ChattingMsgFromView viewIn) {
        view = viewIn;
    }
    
    /**
     * A failed load sends no message.
     */
    @Override
    public final void onError() {
    }

    @Override
    public final void onSuccess() {
        view.handler.sendEmptyMessage(1);
    }
}
