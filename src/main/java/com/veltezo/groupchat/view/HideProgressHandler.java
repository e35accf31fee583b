/*
 * Handler for a chat message view that hides the view's upload progress indicator when it receives
 * message code 1.
 */
package com.veltezo.groupchat.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class HideProgressHandler extends Handler {
    final ChattingMsgFromView view;
    
    public HideProgressHandler(ChattingMsgFromView viewIn) {
        view = viewIn;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        // A null message and every other code are ignored.
        if (msg != null) {
            switch (msg.what) {
            case 1:
                // INVISIBLE rather than GONE keeps the indicator's space in the layout, so the
                // surrounding views do not shift.
                view.uploadProgress.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
            }
        }
    }
}
