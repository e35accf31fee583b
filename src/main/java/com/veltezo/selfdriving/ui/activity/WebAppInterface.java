package com.veltezo.selfdriving.ui.activity;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

/**
 * JS调用，实现复选框点击事件
 * 必须加@JavascriptInterface注解了，才可以被JS调用
 */
public final class WebAppInterface {
    Context mContext;
    final SignNoticeActivity activity ;
    
    /**
     * Instantiate the interface and set the context
     */
    WebAppInterface(SignNoticeActivity activity, Context context) {
    	this.activity = activity;
        mContext = context;
    }
    
    /**
     * Show a toast from the web page and record the item state
     */
    @JavascriptInterface
    public final void onItemClicked(String title,int checked) {
        Toast.makeText(mContext, "item :" + title+"; clicked:"+checked, Toast.LENGTH_SHORT).show();
        // The latest state wins: a repeated title overwrites its earlier value. This map is what
        // doSubmit sends.
        activity.options.put(title, checked);
    }
    
    
}
