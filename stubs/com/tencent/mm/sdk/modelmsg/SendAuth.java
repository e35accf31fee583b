// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelmsg.SendAuth (no registry serves that SDK).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.openapi.BaseReq;

public final class SendAuth {

    private SendAuth() {
    }

    /** Sign-in request: scope asked for and the state echoed back with the code. */
    public static class Req extends BaseReq {

        public String scope;
        public String state;
    }
}
