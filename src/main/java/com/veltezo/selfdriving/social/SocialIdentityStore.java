/*
 * Saves one platform's login identity (uid, access token, expiry string) in SharedPreferences and
 * reads it back. QQLoginListener and the Weibo auth listeners write with types 0 and 1, and
 * WeiboSocialAuth reads type 1 before calling the Weibo API.
 */
package com.veltezo.selfdriving.social;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltezo.selfdriving.model.entity.sso.SSOUserSocialIdentity;

/**
 * 社交身份保存.
 * 
 */ 
public final class SocialIdentityStore{

    /**
     * 保存认证身份到缓存.
     * @param context context
     * @param socialIdentity {@link SSOUserSocialIdentity}
     */
    public static void saveIdentity(Context context, SSOUserSocialIdentity socialIdentity){
    	// One preferences file per platform type, for example "com_veltezo_sso_identity_1" for
    	// Weibo.
    	SharedPreferences preferences = context.getSharedPreferences(
    			"com_veltezo_sso_identity_" + socialIdentity.getPltType(), Context.MODE_APPEND);
    	
    	SharedPreferences.Editor editor = preferences.edit();
    	editor.putInt("uid", socialIdentity.getPltType());
    	editor.putString("uid", socialIdentity.getUid());
    	editor.putString("access_token", socialIdentity.getToken());
    	editor.putString("expires_in", socialIdentity.getExpiresTime());
    	
    	// commit writes synchronously, so the identity is stored before the caller posts its
    	// login-success message.
    	editor.commit();
    }
    
    /**
     * 获取身份.
     * @param context context
     * @param platformType 平台类型
     * @return {@link SSOUserSocialIdentity}
     */
    public static SSOUserSocialIdentity getIdentity(Context context, int platformType){
    	// Never returns null; with nothing saved, the identity gets the defaults below.
    	SSOUserSocialIdentity socialIdentity = new SSOUserSocialIdentity();
    	
    	SharedPreferences preferences = context.getSharedPreferences(
    			"com_veltezo_sso_identity_" + platformType, Context.MODE_APPEND);
    	// The default "0" lets the later Long.valueOf on the expiry succeed when nothing has been
    	// saved.
    	socialIdentity.setExpiresTime(preferences.getString("expires_in", "0"));
    	socialIdentity.setPltType(platformType);
    	socialIdentity.setToken(preferences.getString("access_token", ""));
    	socialIdentity.setUid(preferences.getString("uid", ""));
    	
    	return socialIdentity;
    }
}
