/*
 * Starts an automatic-registration request: each autoRegister call builds a fresh AutoRegisterTask
 * bound to this processor and hands the input to executeWithoutCache.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.nearby.AutoRegisterInputInfo;

/**
 * 自动注册请求处理
 */
public final class AutoRegisterProcessor extends BaseProcessorV2<AutoRegisterListener>
{
	public AutoRegisterProcessor(Context context)
	{
		super(context);
	}

	public final void autoRegister(AutoRegisterInputInfo autoRegisterInputInfo)
	{
		AutoRegisterTask dataLoader = new AutoRegisterTask(this);
		dataLoader.executeWithoutCache(autoRegisterInputInfo);
	}

}
