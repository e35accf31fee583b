/*
 * Connects the app to WeChat for login, profile lookup and webpage sharing. login sends a SendAuth
 * request and registers this object with EventBus. onEvent receives the FlagMessage holding the
 * authorization code and starts AccessTokenTask, which stores the token. getUserInfo reads that
 * stored identity and starts UserProfileTask, and both tasks report through the inherited handler.
 * share stores its arguments in fields, and every path it takes ends in sendWebpage.
 */
package com.veltezo.selfdriving.social;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.squareup.picasso.PicassoUtilForTarget;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.veltezo.selfdriving.model.entity.sso.SSOUserSocialIdentity;
import com.veltezo.selfdriving.state.FlagMessage;
import com.veltezo.selfdriving.util.StringUtils;

import de.greenrobot.event.EventBus;

public class WeChatShareHandler extends SocialAuthBase implements PicassoUtilForTarget.PicassoTargetListener, SocialAuthProvider {
    /**
     * Package-visible so that AccessTokenTask and UserProfileTask log under the same tag.
     */
    final static String TAG = WeChatShareHandler.class.getSimpleName();
    private IWXAPI api = null;
    /**
     * Chooses the scene in sendWebpage: true gives scene 0 and false gives 1.
     */
    private boolean sessionShare = true;
    /**
     * share sets these four fields so the asynchronous Picasso callbacks can build the same
     * message. A second share before a callback arrives overwrites them.
     */
    private String description;
    private String imageUrl;
    private String title;
    private String webpageUrl;

    public WeChatShareHandler(Activity activity, boolean sessionShare) {
        this.activity = activity;
        this.sessionShare = sessionShare;
        initApi();
    }

    private void sendWebpage(String desc, Bitmap bitmap, String title, String url) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.title = title;
        mediaMessage.description = desc;
        mediaMessage.mediaObject = webpageObject;
        if (bitmap != null) {
            mediaMessage.setThumbImage(bitmap);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMessage;
        req.scene = !sessionShare ? 1 : 0;
        this.api.sendReq(req);
    }

    /**
     * Runs from the constructor, and again from login if api is still null. The same app id string
     * both creates and registers the API.
     */
    private void initApi() {
        String str = "YOUR_WECHAT_APP_ID";
        this.api = WXAPIFactory.createWXAPI(this.activity, str);
        this.api.registerApp(str);
    }

    /**
     * Decodes a bundled drawable and scales it so its shorter side becomes 60 px, keeping the
     * aspect ratio. For example, 200x100 gives scale max(0.3, 0.6) = 0.6 and a 120x60 result, and
     * smaller images are scaled up the same way. If decoding yields null, null is returned and the
     * page is sent without a thumbnail.
     */
    private Bitmap loadThumbnail() {
        Bitmap bitmap = BitmapFactory.decodeResource(this.activity.getResources(), 2130837795);
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int min = Math.max(60, 60);
            float maxScale = Math.max((float)min / (float)width, (float)min / (float)height);
            bitmap = Bitmap.createScaledBitmap(bitmap, (int)(maxScale * (float)width), (int)(maxScale * (float)height), true);
        }
        return bitmap;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public final void getUserInfo(UserInfoListener userInfoListener) {
        Log.d(TAG, "getUserInfor called");
        this.userInfoListener = userInfoListener;
        SSOUserSocialIdentity ssoUserSocialIdentity = SocialIdentityStore.getIdentity(this.activity, 2);
        UserProfileTask task = new UserProfileTask(this);
        StringBuffer url = new StringBuffer("https://api.weixin.qq.com/sns/userinfo");
        url.append("?");
        url.append("access_token=").append(ssoUserSocialIdentity.getToken());
        url.append("&openid=").append(ssoUserSocialIdentity.getUid());
        task.execute(new String[] {url.toString()});
    }

    @Override
    public void onBitmapLoadFail() {
        Bitmap bitmap = loadThumbnail();
        sendWebpage(description, bitmap, title, webpageUrl);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int min = Math.max(60, 60);
            float maxScale = Math.max((float)min / (float)width, (float)min / (float)height);
            bitmap = Bitmap.createScaledBitmap(bitmap, (int)(maxScale * (float)width), (int)(maxScale * (float)height), true);
        }
        sendWebpage(description, bitmap, title, webpageUrl);
    }

    @Override
    public final void login(LoginListener loginListener) {
        if (api == null) {
            initApi();
        }

        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "您没有安装微信！", Toast.LENGTH_SHORT).show();
        } else {

            // The isRegistered check stops repeated logins from registering twice, which EventBus
            // rejects with an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            this.loginListener = loginListener;

            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "com.veltezo.selfdriving.ui";
            api.sendReq(req);
        }
    }

    /**
     * EventBus calls this with a FlagMessage. When flag is true, the message field becomes the
     * code for the token exchange. A null message or a false flag sends 2, the code
     * AccessTokenTask uses for failure, and only when handler is non-null.
     */
    public void onEvent(FlagMessage message) {
        if (message != null) {
            if (message.flag) {
                AccessTokenTask task = new AccessTokenTask(this);
                StringBuffer url = new StringBuffer("https://api.weixin.qq.com/sns/oauth2/access_token");
                url.append("?");
                url.append("appid=").append("YOUR_WECHAT_APP_ID");
                url.append("&secret=").append("YOUR_WECHAT_APP_SECRET");
                url.append("&code=").append(message.message);
                url.append("&grant_type=").append("authorization_code");
                task.execute(new String[] {url.toString()});
            } else if (handler != null) {
                handler.sendEmptyMessage(2);
            }
        } else if (handler != null) {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public final void share(String desc, ShareListener shareListener, String... params) {
        this.description = desc;
        this.imageUrl = params[0];
        this.title = params[1];
        this.webpageUrl = params[2];

        if (!StringUtils.isEmpty(this.imageUrl)) {
            //加载图片后发送
            PicassoUtilForTarget.saveImageCacheByTarget(this.activity, this.imageUrl, this);
        } else {
            Bitmap bitmap = loadThumbnail();
            sendWebpage(this.description, bitmap, this.title, this.webpageUrl);
        }
    }
}
