/*
 * Submits an order. submitBooking builds a new BookTask on this processor, passes it to
 * checkRestAsyncTask and then starts it with plain execute. No listener is set here, so mListener
 * must be assigned before submitting, because BookTask calls it on both its success and error
 * paths.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.book.BookInputInfo;

/**
 * 提交订单processor
 *
 */
public final class BookProcessor extends BaseProcessorV2<BookListener> {

    public BookProcessor(Context context) {
        super(context);
    }

    /**
     * 提交订单
     * @param input 订单信息
     */
    public final void submitBooking(BookInputInfo input) {
        BookTask mTask = new BookTask(this);
        // checkRestAsyncTask gets the task before execute, so it sees the task before any request
        // is sent.
        checkRestAsyncTask(mTask);
        mTask.execute(input);
    }
}
