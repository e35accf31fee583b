/*
 * Turns the outcome of a booking submission into the next screen or toast. The caller builds it,
 * calls init to create both processors and register itself with them, then submitBooking, and
 * finally destroy. The processors report back through onBookFinished and, for refused flash-sale
 * bookings, through onLeftCount. The last submitted BookInputInfo is kept so the callbacks can
 * reuse its phone, contact name and product id.
 */
package com.veltezo.selfdriving.ui.dialog;

import android.content.Context;
import android.content.Intent;

import com.veltezo.selfdriving.model.entity.book.BookInputInfo;
import com.veltezo.selfdriving.model.entity.book.BookResultInfo;
import com.veltezo.selfdriving.processor.BookListener;
import com.veltezo.selfdriving.processor.BookProcessor;
import com.veltezo.selfdriving.processor.LeftCountListener;
import com.veltezo.selfdriving.processor.LeftCountProcessor;
import com.veltezo.selfdriving.ui.activity.BookFailedActivity;
import com.veltezo.selfdriving.ui.activity.BookSuccessActivity;
import com.veltezo.selfdriving.ui.activity.RushPurchaseFailedActivity;
import com.veltezo.selfdriving.ui.activity.RushPurchaseOverActivity;
import com.veltezo.selfdriving.ui.activity.RushPurchaseServerErrorActivity;
import com.veltezo.selfdriving.ui.activity.RushPurchaseSuccessActivity;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.PreferenceUtils;
import com.veltezo.selfdriving.util.StringUtils;

/**
 * 订单提交回调接口. A flash-sale booking (product type 7) ends on the rush purchase screens: success,
 * a server error (no answer), or, when the server refuses it, the seats left
 * (LAST_MINUTE_LEFT_COUNT) decide between failed (some left) and over (none left).
 */
public final class BookResultHandler implements BookListener, LeftCountListener
{
	private Context context;
	private BookFinishedListener listener;
	private BookProcessor processor;
	/**
	 * Set by submitBooking and read in onBookFinished, so a submission must come before any result
	 * is handled.
	 */
	private BookInputInfo bookInputInfo;
	private int productType;
	private LeftCountProcessor leftCountProcessor;
	
	public BookResultHandler(Context context, BookFinishedListener listener, int productType) {
		this.context = context;
		this.listener = listener;
		this.productType = productType;
	}
	
	/**
	 * Must run before submitBooking, which uses processor; destroy relies on both processors being
	 * created together here.
	 */
	public void init() {
		processor = new BookProcessor(context);
		processor.registerListener(this);
		leftCountProcessor = new LeftCountProcessor(context);
		leftCountProcessor.registerListener(this);
	}
	
	public void submitBooking(BookInputInfo info) {
		bookInputInfo = info;
		processor.submitBooking(info);
	}
	
	/**
	 * Only processor is checked because init creates both processors together.
	 */
	public void destroy() {
		if (processor != null) {
			processor.destroy();
			leftCountProcessor.destroy();
		}
	}
	
	@Override
	public void onBookFinished(boolean isSuccess, BookResultInfo orderDetail, int errorCode,String errorMessage)
	{
		// The progress dialog is hidden first on every outcome; this does nothing unless context
		// is a ProgressDialogHost.
		DialogHelper.dismissProgressDialog2(context);
		Intent intent = new Intent();
		if(isSuccess) {
			intent.setClass(context, productType == 7 ? RushPurchaseSuccessActivity.class : BookSuccessActivity.class);
			if (!StringUtils.isEmpty(errorMessage)) {
				intent.putExtra("bookSuccessExtrasInfor", errorMessage);
			}
			intent.putExtra("order_id", orderDetail.getOrderId());
			intent.putExtra("productType", productType);
			// Contact details are saved on success and, outside the flash-sale branch, when
			// errorCode exceeds 711002.
			PreferenceUtils.saveContact(true, bookInputInfo.getPhoneNum(), bookInputInfo.getContactName());
			AppUtils.showToastRes(context, 2131101237);
			context.startActivity(intent);
		} else {
			// Error 712307 shows the server's message plus a resource toast and opens no screen,
			// for any product type.
			if (errorCode == 712307) {
				DialogHelper.showShortToast(context, errorMessage);
				AppUtils.showToastRes(context, 2131101236);
			} else if (productType == 7 && errorCode <= 0) {
				context.startActivity(new Intent(context, RushPurchaseServerErrorActivity.class));
			} else if (productType == 7) {
				leftCountProcessor.requestLeftCount(bookInputInfo.getProductId());
			}else {
				// Example: errorCode 711003 saves the contact and toasts before the failed screen;
				// 711002 or lower only opens the failed screen.
				if (errorCode > 711002) {
					PreferenceUtils.saveContact(true, bookInputInfo.getPhoneNum(), bookInputInfo.getContactName());
					AppUtils.showToastRes(context, 2131101237);
				}
			
				intent.setClass(context, BookFailedActivity.class);
				intent.putExtra("productId", bookInputInfo.getProductId());
				intent.putExtra("productType", productType);
				context.startActivity(intent);				
			}
		}
		
		// The listener fires after every outcome, including the type 7 case whose screen opens
		// only later from onLeftCount.
		if (listener != null) {
			listener.onBookFinished();
		}
	}

	@Override
	public void onLeftCount(int leftCount) {
		// A count of zero or below opens the over screen and 1 or more the failed screen; the
		// count goes along as an extra either way.
		Intent intent = new Intent(context, leftCount > 0 ? RushPurchaseFailedActivity.class
				: RushPurchaseOverActivity.class);
		intent.putExtra("lastMinuteLeftCount", leftCount);
		context.startActivity(intent);
	}
}
