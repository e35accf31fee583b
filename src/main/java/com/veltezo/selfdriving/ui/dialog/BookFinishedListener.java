package com.veltezo.selfdriving.ui.dialog;

/**
 * 订单提交完成回调接口
 */
public interface BookFinishedListener {
	/**
	 * 订单提交之后回调处理方法
	 */
	public void onBookFinished();
}
