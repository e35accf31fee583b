package com.veltezo.selfdriving.social;

/**
 * 	分享监听器
 */
public interface ShareListener {
	
	/**
	 *	分享成功回调
	 */
	void onShareSuccess();
	
	/**
	 *	分享失败回调
	 */
	void onShareFailed();
}
