package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.net.error.HttpException;

/**
 * The interface Order comment listener2.
 */
public interface OrderCommentListener2 {
    /**
     * On submit success.
     *
     * @param object the object
     */
    void onSubmitSuccess(Object object);

    /**
     * On submit failed.
     *
     * @param exception the exception
     */
    void onSubmitFailed(HttpException exception);
}
