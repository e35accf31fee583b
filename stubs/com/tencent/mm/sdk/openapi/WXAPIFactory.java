// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory (no registry serves that SDK).
// The IWXAPI made here plays an installed WeChat without contacting it:
// - a sign-in (SendAuth.Req) is answered on the main looper with an authorization code made from
//   the app id and a counter, posted on EventBus as the FlagMessage(true, code) the app's sign-in
//   waits for (the app's WeChat entry activity that would post it is not part of the project);
//   the code is exchanged through com.sina.weibo.sdk.net.HttpManager's stand-in client;
// - a share (SendMessageToWX.Req) is taken as sent;
// - it reports no pay support (API level 0), so WeChat Pay stays unpaid; a PayReq is refused.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.veltezo.selfdriving.state.FlagMessage;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

public final class WXAPIFactory {

    private static final AtomicInteger CODES = new AtomicInteger();

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(appId);
    }

    private static final class StandInApi implements IWXAPI {

        private String appId;

        StandInApi(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public int getWXAppSupportAPI() {
            return 0;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req instanceof SendAuth.Req) {
                final String code = "code-" + appId + "-" + CODES.incrementAndGet();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new FlagMessage(true, code));
                    }
                });
                return true;
            }
            if (req instanceof SendMessageToWX.Req) {
                SendMessageToWX.Req share = (SendMessageToWX.Req) req;
                if (share.message == null) {
                    return false;
                }
                Log.d("WXStandIn", "shared to scene " + share.scene + ": " + share.message.title);
                return true;
            }
            return false;
        }
    }
}
