package com.veltezo.groupchat.model;

import android.view.View;

/**
 * Positions are indices supplied by the caller; nothing here bounds-checks them.
 */
public interface OnMessageClickListener
{
    /**
     * 点击消息item
     * @param position
     */
    public void onMessageClick(int position, int type);
    
    /**
     * 点击团员头像
     * @param position
     */
    public void onMemberClick(int position, GroupMemberInfo memberInfo);
    
    /**
     * 点击视图
     * @param view
     */
    public void onViewClick(View view, int position);
}
