package com.veltezo.selfdriving.social;

import com.veltezo.selfdriving.model.entity.sso.SSOUserSocialProfile;

/**
 * 	用户资料监听器
 */
public interface UserInfoListener{

	/**
	 * 	获取用户资料成功
	 */
	void onGetUserInforSuccess(SSOUserSocialProfile userInfo);
	
	/**
	 * 	获取用户资料失败
	 */
	void onGetUserInforFailed();
}
