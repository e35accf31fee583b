package com.veltezo.selfdriving.social;

/**
 *	登录监听器
 */
public interface LoginListener {

	/**
	 *	登录成功回调
	 */
	void onLoginSuccess();
	
	/**
	 *	登录失败回调
	 */
	void onLoginFailed();

}
