// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelmsg.SendMessageToWX (no registry serves that SDK).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.openapi.BaseReq;

public final class SendMessageToWX {

    private SendMessageToWX() {
    }

    /** Share request: the message and the scene (0 chat session, 1 timeline). */
    public static class Req extends BaseReq {

        public WXMediaMessage message;
        public int scene;
    }
}
