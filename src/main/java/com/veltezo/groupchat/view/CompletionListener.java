/*
 * Callback with a single no-argument method, called when some operation finishes.
 */
package com.veltezo.groupchat.view;

public interface CompletionListener
{
    void onComplete();
}
