package com.veltezo.selfdriving.social;

import android.content.Intent;

/**
 * 社交认证委托.
 *
 */
public interface SocialAuthDispatcher {

	/**
	 * 获取用对应属的用户
	 * @param socialType 社交类型
	 * @param listener 用户资料监听器
	 */
	void getUserInfo(int socialType, UserInfoListener listener);
	
	/**
	 * 登入认证
	 * @param pltType 社交平台类型
	 * @param listener 登录监听器
	 */
	void login(int pltType, LoginListener listener);

	/**
	 * 分享操作.
	 * @param pltType 平台类型
	 * @param weiboContent 微博内容
	 * @param shareListener 分享监听器
	 * @param strings 混杂内容<br>
	 * 				  针对qq来说,分别表[0]title,[1]目标URL,[2]图片URL<br>
	 *                针对weibo来说,[0]表图片地址<br>
	 * 	                      
	 */
	void share(int pltType, String weiboContent, ShareListener shareListener,String... strings);

	/**
	 * activity的结果回调(主要用于微博的SSO认证回调)
	 * @param requestCode 请求码
	 * @param resultCode 结果码
	 * @param data 返回数据
	 */
	void onActivityResult(int requestCode, int resultCode, Intent data);

}
