/*
 * QQ provider behind SocialAuthRouter code 0. Construction creates the Tencent and QQAuth
 * instances for the activity. Login and user-info requests store the caller's listener in
 * SocialAuthBase and give the SDK a listener of their own; its callbacks post codes to the
 * inherited handler, so the stored listener runs on the main thread. Sharing builds a Bundle and
 * runs it on a new thread through QQShareTask.
 */
package com.veltezo.selfdriving.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.util.StringUtils;

/**
 * QQAuth
 * 
 */
public class QQSocialAuth extends SocialAuthBase implements SocialAuthProvider {
	
	/**
	 * 	日志写入的类名
	 */
	public static final String TAG = QQSocialAuth.class.getSimpleName();

	/**
	 *	授权类 
	 */
	private QQAuth qqAuth;
	
	/**
	 *	腾迅授权信息 
	 */
	Tencent tencent = null;
	
	/**
	 *	qq授权用户信息 
	 */
	private UserInfo userInfo;

	/**
	 * 用户资料监听
	 */
	IUiListener userInfoListener2  = new QQUserInfoListener(this);
	
	/**
	 * 登录监听器
	 */
	IUiListener loginListener2 = new QQLoginListener(this);
	
	/**
	 * 构造器.
	 * @param activity activity
	 */
	public QQSocialAuth(Activity activity){
		this.activity = activity;
		//创建Tencent实例
		this.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.activity);
		this.qqAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", this.activity);
	}
	
	/**
	 * Empty because SocialAuthRouter forwards activity results only to the Weibo provider.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {}

	@Override
	public final void getUserInfo(UserInfoListener listener) {
		// If qqAuth is null, hasAuth stays false and the method returns with no toast and no
		// listener call.
		boolean hasAuth = false;
		Activity currentActivity = this.activity;
		if (this.qqAuth != null) {
            // Both a valid session and a known open id are required; otherwise a short toast is
            // shown, and the listener is neither stored nor called.
            hasAuth = this.qqAuth.isSessionValid() 
                    && this.qqAuth.getQQToken().getOpenId() != null;
            if (!hasAuth) {
                Toast.makeText(currentActivity, R.string.qq_no_auth, Toast.LENGTH_SHORT).show();
            }
        }
        if (hasAuth) {		
        	// Stored only on this path, so code 3 posted by QQUserInfoListener reaches this
        	// listener.
        	this.userInfoListener = listener;
            this.userInfo = new UserInfo(this.activity, this.qqAuth.getQQToken());
            this.userInfo.getUserInfo(this.userInfoListener2);        
        } 
	}

	@Override
	public final void login(LoginListener listener) {
		this.loginListener = listener;
		// Requests the "all" scope; on completion QQLoginListener saves the identity and posts
		// code 1.
		this.tencent.loginWithOEM(this.activity, "all", this.loginListener2,
                "10000144", "10000144", "YOUR_OEM_BUSINESS_ID");
	}

	@Override
	public final void share(String weiboContent, ShareListener shareListener, String... strings) {
		this.shareListener = shareListener;
		
		Bundle bundle = new Bundle();
		// strings must hold at least three entries because indexes 0 to 2 are read; an empty title
		// falls back to the app_name_share string, and an empty target URL falls back to the site
		// URL.
		bundle.putString("title",!StringUtils.isEmpty(strings[0]) ? strings[0] : this.activity.getResources().getString(R.string.app_name_share));
		bundle.putString("targetUrl",!StringUtils.isEmpty(strings[1]) ? strings[1] : "http://m.travel.example");
		bundle.putString("summary",weiboContent);
		// imageUrl is left out of the Bundle entirely when strings[2] is empty.
		if(!StringUtils.isEmpty(strings[2])){
			bundle.putString("imageUrl",strings[2]);
		}
			
		// Each share gets a fresh thread; results return through the handler.
		new Thread(new QQShareTask(this, bundle)).start();
	}

	
}
