/*
 * Turns a QQ share result into handler codes for the task's owner: completion posts 5 (share
 * success), an error posts 6 (share failed), and a cancel posts nothing, so the ShareListener
 * never hears about it.
 */
package com.veltezo.selfdriving.social;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 分享监听器.<br>
 * 
 */
final class QQShareListener implements IUiListener{
	final QQShareTask task;

	/**
	 * 构造器.
	 * @param qqShareTask QQShareTask
	 */
	QQShareListener(QQShareTask qqShareTask) {
		this.task = qqShareTask;
	}

	@Override
	public final void onCancel() {}

	@Override
	public final void onComplete(Object response) {
		this.task.owner.handler.sendEmptyMessage(5);
	}

	@Override
	public final void onError(UiError uiError) {
		this.task.owner.handler.sendEmptyMessage(6);
	}
}
