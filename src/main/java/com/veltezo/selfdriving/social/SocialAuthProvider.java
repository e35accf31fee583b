package com.veltezo.selfdriving.social;

import android.content.Intent;

/**
 *	SSO认证组件，主要解决社交平台认证诸如qq, weibo, etc.<br>
 *
 */
public interface SocialAuthProvider {

	/**
	 *	获取平台用户信息，主用于如果已经授权则直接获取用户信息.<br/>
	 * @param listener 用户资料监听器
	 */
	void getUserInfo(UserInfoListener listener);
	
	/**
	 * 	登录进行认证，进行登录授权操作<br/>
	 * @param listener 登入监听器
	 */
	void login(LoginListener listener);

	/**
	 *	授权分享
	 * @param weiboContent 微博内容
	 * @param shareListener 分享监听器
	 * @param strings 混杂内容<br>
	 * 				  针对qq来说,分别表[0]title,[1]目标URL,[2]图片URL<br>
	 *                针对weibo来说,[0]表图片地址<br>
	 * 	                      
	 */
	void share(String weiboContent, ShareListener shareListener,String... strings);

	/**
	 * activity的结果回调(主要用于微博的SSO认证回调)
	 * @param requestCode 请求码
	 * @param resultCode 结果码
	 * @param data 返回数据
	 */
	void onActivityResult(int requestCode, int resultCode, Intent data);

}
