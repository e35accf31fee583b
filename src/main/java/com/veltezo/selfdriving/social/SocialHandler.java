/*
 * Main-looper Handler that turns the integer codes posted by the SDK listeners into calls on the
 * listeners stored in the owning provider: 1 and 2 for login success and failure, 3 and 4 for user
 * info, 5 and 6 for share. The listener fields are read when the message is handled, so a listener
 * replaced before delivery receives the result. A null listener or an unknown code drops the
 * message.
 */
package com.veltezo.selfdriving.social;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.veltezo.selfdriving.model.entity.sso.SSOUserSocialProfile;

/**
 * 	消息处理Handler
 */
final class SocialHandler extends Handler {
    final SocialAuthBase owner;

    public SocialHandler(SocialAuthBase owner, Looper mainLooper) {
		super(mainLooper);
		this.owner = owner;
	}

	@Override
    public final void handleMessage(Message msg) {
        if(msg != null){
        	SocialAuthBase socialAuth = this.owner;
        	switch (msg.what) {
        		case 1:
        			//login succcess
        			if(socialAuth.loginListener != null){
        				socialAuth.loginListener.onLoginSuccess();
        			}
        			break;
        		case 2:
        			//login failed
        			if(socialAuth.loginListener != null){
        				socialAuth.loginListener.onLoginFailed();
        			}
        			break;
        		case 3:
        			//get user info success
        			if(socialAuth.userInfoListener != null){
        				// msg.obj is cast without a check; it is null when code 3 arrives as an
        				// empty message, which WeiboProfileRequestListener sends for a binary
        				// response.
        				socialAuth.userInfoListener.onGetUserInforSuccess((SSOUserSocialProfile)msg.obj);
        			}
        			break;
        		case 4:
        			//get user info failed
        			if(socialAuth.userInfoListener != null){
        				socialAuth.userInfoListener.onGetUserInforFailed();
        			}
        			break;
        		case 5:
        			//share success
        			if(socialAuth.shareListener != null){
        				socialAuth.shareListener.onShareSuccess();
        			}
        			break;
        		case 6:
        			//share failed
        			if(socialAuth.shareListener != null){
        				socialAuth.shareListener.onShareFailed();
        			}
        			break;
        		default : 
        			break;
        	}
        }
    }
}
