/*
 * Receives loading on or off from the chat picture pager adapter.
 */
package com.veltezo.groupchat.adapter;

/**
 * 设置加载状态
 *
 */
public interface PhotoLoadListener {
	
	void setLoading(boolean isLoading);
}
