package com.veltezo.selfdriving.social;

import android.app.Activity;
import android.os.Looper;

/**
 * 	社交平台认证基类
 */
public abstract class SocialAuthBase {
	//activity
	public Activity activity;
	
	//消息处理handler
	protected SocialHandler handler = new SocialHandler(this, Looper.getMainLooper());
	
	//登录监听器
	LoginListener loginListener = null;
	
	//用户资料监听器
	UserInfoListener userInfoListener = null;
	
	//分享监听器
	ShareListener shareListener = null;

}
