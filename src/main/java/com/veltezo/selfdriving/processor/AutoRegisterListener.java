/*
 * Callback that receives only whether an automatic registration succeeded.
 */
package com.veltezo.selfdriving.processor;

/**
 * 自动注册回调函数
 */
public interface AutoRegisterListener
{
	void onAutoRegister(boolean success);
}
