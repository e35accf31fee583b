/*
 * Holds process-wide app settings in static fields, many of them mirrored in shared preferences.
 * Most string setters assign the field and write the value through PreferenceUtils straight away.
 * The matching getters read preferences only while StringUtils.isEmpty reports the cached field
 * empty, so after the first load the in-memory value wins. Screen metrics, counters and several
 * flags live only in memory and reset with the process. Each preference call goes through
 * VeltezoApplication.getInstance(), so the application object must exist before those methods run.
 */
package com.veltezo.selfdriving.session;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.veltezo.selfdriving.VeltezoApplication;
import com.veltezo.selfdriving.util.PreferenceUtils;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.List;

public final class AppSettings {

    /**
     * In-memory copy of the "token" preference; it stays empty until getToken loads it or setToken
     * assigns it.
     */
    private static String token;

    /**
     * Server values, each persisted under the preference key of the matching snake_case name and
     * loaded lazily by its getter.
     */
    private static String appServerStatic;
    private static String appServerDynamic;
    private static String appServerSecure;
    private static String appServerSso;

    private static String phoneNumber;
    private static String realName;

    /**
     * City names and codes, persisted under "default_city", "default_city_code", "current_city"
     * and "current_city_code".
     */
    private static String defaultCity;
    private static String defaultCityCode;
    private static String currentCity;
    private static String currentCityCode;

    /**
     * Starts empty so that the first getAddressVersion call loads "address_version" from
     * preferences.
     */
    private static String addressVersion = "";

    /**
     * Screen metrics live in memory only and read as 0 until their setters run.
     */
    private static int screenWidth;
    private static int screenHeight;
    private static float scaleFactor;
    private static int loginCount;

    private static long lastSyncTime;

    /**
     * Stays 1000 until setPageLimit replaces it.
     */
    private static int pageLimit = 1000;

    /**
     * Public and mutable; because it starts true, isSessionActive returns false until other code
     * sets it to false.
     */
    public static boolean sessionExpired = true;
    public static boolean enableTrace = true;
    public static boolean analyticsEnabled = false;

    private static boolean newUserFlag = false;

    /**
     * Starts non-empty, so getServicePhoneNumber returns this default without touching preferences
     * until a setter stores an empty or null value.
     */
    private static String servicePhoneNumber = "4000000000";

    private static String partnerName;

    private static int tabIndex;

    private static boolean activationRequested;

    /**
     * Starts empty so the first getAppKey() call loads the stored "tuniuabc" value.
     */
    private static String appKey = "";

    /**
     * These lists only hold the result of the last preference read; both ad methods reload them on
     * every call.
     */
    private static List<Integer> adProhibitList;
    private static List<Integer> adProhibitActivityList;

    private static boolean verboseLogging = false;

    private static boolean pushDefault = true;

    private static long messageCenterUpdateTime;

    /**
     * False means both "unavailable" and "not yet loaded", which is why isCouponActivityAvailable
     * re-reads preferences while this field is false.
     */
    private static boolean couponActivityAvailable;

    private static boolean promotionFlag;

    private static String couponActivityName;

    /**
     * Zero doubles as "not loaded", and getCouponActivityPrice relies on that.
     */
    private static int couponActivityPrice;

    /**
     * Public coordinates with no accessor or persistence, reset to 0.0 in each new process.
     */
    public static double longitude;
    public static double latitude;

    private static int pendingFlag;

    /**
     * Starts true and is replaced only by updatePushTagOpen.
     */
    private static boolean pushTagOpen = true;

    private static String gpsCityName;

    /**
     * Returns true only after some other code has cleared the public sessionExpired field.
     */
    public static boolean isSessionActive() {
        return !sessionExpired;
    }

    /**
     * Reads from the "app_activation" preference file rather than the default store, and gives 0
     * when nothing has been stored.
     */
    public static long getActivationDayRemainTime() {
        return VeltezoApplication.getInstance().getSharedPreferences("app_activation", Context.MODE_PRIVATE)
                .getLong("is_app_activation_day_remain_time", 0);
    }

    public static void markActivationRequested() {
        activationRequested = true;
    }

    /**
     * Returns 0 until setScreenHeight runs.
     */
    public static int getScreenHeight() {
        return screenHeight;
    }

    /**
     * Must run before LayoutConstants is first used, because its itemSpacing is computed once from
     * this height at class initialisation; a later call does not change it.
     */
    public static void setScreenHeight(int screenHeight) {
        AppSettings.screenHeight = screenHeight;
    }

    /**
     * Queries the activity's default display on every call; a density of 3.0 or more gives 950, so
     * 3.0 yields 950 and 2.0 yields 640.
     */
    public static int getDisplayImageWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (dm.density >= 3.0)
            return 950;

        return 640;
    }

    /**
     * Uses the same density threshold as getDisplayImageWidth, so the two methods together give
     * either 950x600 or 640x480.
     */
    public static int getDisplayImageHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (dm.density >= 3.0)
            return 600;

        return 480;
    }

    /**
     * Memory only; getScaleFactor returns 0.0 until this runs.
     */
    public static void setScaleFactor(float factor) {
        scaleFactor = factor;
    }

    public static float getScaleFactor() {
        return scaleFactor;
    }

    public static void setPageLimit(int limit) {
        pageLimit = limit;
    }

    public static void setLastSyncTime(long time) {
        lastSyncTime = time;
    }

    public static String getAddressVersion() {
        if (StringUtils.isEmpty(addressVersion))
            addressVersion = PreferenceUtils.getString("address_version", VeltezoApplication.getInstance());
        return addressVersion;
    }

    /**
     * Updates memory and preferences together, so the next getAddressVersion call returns this
     * value without a preference read unless it is empty.
     */
    public static void setAddressVersion(String serial) {
        addressVersion = serial;
        PreferenceUtils.putString("address_version", serial, VeltezoApplication.getInstance());
    }

    public static void setVerboseLogging(boolean b) {
        verboseLogging = b;
    }

    public static boolean isVerboseLogging() {
        return verboseLogging;
    }

    /**
     * Reloads both lists on every call and returns true only when id is in the first list and
     * activityId is in the second. The two checks are independent, so entries are not paired by
     * position: with lists [5] and [1], (5, 1) returns true and (5, 2) returns false.
     */
    public static boolean isAdProhibited(int id, int activityId) {
        adProhibitList = PreferenceUtils.getIntegerList("ad_prohibit_list", VeltezoApplication.getInstance());
        adProhibitActivityList = PreferenceUtils.getIntegerList("ad_prohibit_activity_list", VeltezoApplication.getInstance());
        return adProhibitList.contains(id) && adProhibitActivityList.contains(activityId);
    }

    /**
     * Appends id to the first list and the value 1 to the second, persisting each list; duplicates
     * are not checked, so repeated calls grow both lists. Together with isAdProhibited, an id
     * added here matches only when the activityId is 1.
     */
    public static void addAdProhibitEntry(int id) {
        adProhibitList = PreferenceUtils.getIntegerList("ad_prohibit_list", VeltezoApplication.getInstance());
        adProhibitList.add(id);
        PreferenceUtils.putIntegerList("ad_prohibit_list", adProhibitList, VeltezoApplication.getInstance());
        adProhibitActivityList = PreferenceUtils.getIntegerList("ad_prohibit_activity_list", VeltezoApplication.getInstance());
        adProhibitActivityList.add(1);
        PreferenceUtils.putIntegerList("ad_prohibit_activity_list", adProhibitActivityList, VeltezoApplication.getInstance());
    }

    /**
     * Writes the same "coupon_activity_avaliable" key, spelled this way, that
     * isCouponActivityAvailable reads; the two must stay identical.
     */
    public static void setCouponActivityAvailable(boolean couponActivityAvailable) {
        AppSettings.couponActivityAvailable = couponActivityAvailable;
        PreferenceUtils.putBoolean("coupon_activity_avaliable", couponActivityAvailable, VeltezoApplication.getInstance());
    }

    /**
     * Overwrites the cached flag with the stored value, or with true when nothing has been stored.
     */
    public static boolean updatePushTagOpen(Context context) {
        pushTagOpen = PreferenceUtils.getBoolean("is_push_tag_open", context, true);
        return pushTagOpen;
    }

    public static void setPromotionFlag(boolean promotionFlag) {
        AppSettings.promotionFlag = promotionFlag;
    }

    public static void setPendingFlag(int flag) {
        pendingFlag = flag;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static void setScreenWidth(int screenWidth) {
        AppSettings.screenWidth = screenWidth;
    }

    public static int getLoginCount() {
        return loginCount;
    }

    public static void setLoginCount(int loginCount) {
        AppSettings.loginCount = loginCount;
    }

    public static String getAppKey() {
        if (StringUtils.isEmpty(appKey))
            appKey = PreferenceUtils.getString("tuniuabc", VeltezoApplication.getInstance());
        return appKey;
    }

    /**
     * Writes through to the same preference key that getAppKey falls back to, so the memory and
     * stored copies stay in step.
     */
    public static void setAppKey(String key) {
        appKey = key;
        PreferenceUtils.putString("tuniuabc", key, VeltezoApplication.getInstance());
    }

    public static void setTabIndex(int index) {
        tabIndex = index;
    }

    /**
     * Uses commit, which writes synchronously and blocks the caller until the value is stored in
     * the file that getActivationDayRemainTime reads.
     */
    public static void setActivationDayRemainTime(long time) {
        VeltezoApplication.getInstance().getSharedPreferences("app_activation", Context.MODE_PRIVATE).edit()
                .putLong("is_app_activation_day_remain_time", time).commit();
    }

    public static int getTabIndex() {
        return tabIndex;
    }

    public static void setPartnerName(String value) {
        partnerName = value;
        PreferenceUtils.putString("partner_name", value, VeltezoApplication.getInstance());
    }

    public static String getPartnerName() {
        if (StringUtils.isEmpty(partnerName))
            partnerName = PreferenceUtils.getString("partner_name", VeltezoApplication.getInstance());
        return partnerName;
    }

    public static void setRealName(String value) {
        realName = value;
        PreferenceUtils.putString("real_name", value, VeltezoApplication.getInstance());
    }

    public static String getRealName() {
        if (StringUtils.isEmpty(realName))
            realName = PreferenceUtils.getString("real_name", VeltezoApplication.getInstance());
        return realName;
    }

    public static void setPhoneNumber(String number) {
        phoneNumber = number;
        PreferenceUtils.putString("phone_number", number, VeltezoApplication.getInstance());
    }

    public static String getPhoneNumber() {
        if (StringUtils.isEmpty(phoneNumber))
            phoneNumber = PreferenceUtils.getString("phone_number", VeltezoApplication.getInstance());
        return phoneNumber;
    }

    public static void setServicePhoneNumber(String number) {
        servicePhoneNumber = number;
        PreferenceUtils.putString("veltezo_phone_number", number, VeltezoApplication.getInstance());
    }

    /**
     * Because the field starts with a default, the preference is consulted only after a setter has
     * stored an empty or null number.
     */
    public static String getServicePhoneNumber() {
        if (StringUtils.isEmpty(servicePhoneNumber))
            servicePhoneNumber = PreferenceUtils.getString("veltezo_phone_number", VeltezoApplication.getInstance());
        return servicePhoneNumber;
    }

    /**
     * Kept in memory only, so the flag is false again in each new process.
     */
    public static void setNewUserFlag(boolean isNew) {
        newUserFlag = isNew;
    }

    public static boolean isNewUser() {
        return newUserFlag;
    }

    public static void setDefaultCity(String city) {
        defaultCity = city;
        PreferenceUtils.putString("default_city", city, VeltezoApplication.getInstance());
    }

    public static String getDefaultCity() {
        if (StringUtils.isEmpty(defaultCity))
            defaultCity = PreferenceUtils.getString("default_city", VeltezoApplication.getInstance());
        return defaultCity;
    }

    public static void setDefaultCityCode(String code) {
        defaultCityCode = code;
        PreferenceUtils.putString("default_city_code", code, VeltezoApplication.getInstance());
    }

    public static String getDefaultCityCode() {
        if (StringUtils.isEmpty(defaultCityCode))
            defaultCityCode = PreferenceUtils.getString("default_city_code", VeltezoApplication.getInstance());
        return defaultCityCode;
    }

    public static void setCurrentCity(String city) {
        currentCity = city;
        PreferenceUtils.putString("current_city", city, VeltezoApplication.getInstance());
    }

    public static String getCurrentCity() {
        if (StringUtils.isEmpty(currentCity))
            currentCity = PreferenceUtils.getString("current_city", VeltezoApplication.getInstance());
        return currentCity;
    }

    /**
     * Unlike the other city setters, this one does not persist, and no getter here reads the
     * field.
     */
    public static void setGpsCityName(String name) {
        gpsCityName = name;
    }

    public static void setCurrentCityCode(String code) {
        currentCityCode = code;
        PreferenceUtils.putString("current_city_code", code, VeltezoApplication.getInstance());
    }

    public static String getCurrentCityCode() {
        if (StringUtils.isEmpty(currentCityCode))
            currentCityCode = PreferenceUtils.getString("current_city_code", VeltezoApplication.getInstance());
        return currentCityCode;
    }

    public static void setToken(String value) {
        token = value;
        PreferenceUtils.putString("token", value, VeltezoApplication.getInstance());
    }

    /**
     * Null or empty triggers a preference read, so after setToken stores an empty value, every
     * later call reads preferences again.
     */
    public static String getToken() {
        if (StringUtils.isEmpty(token))
            token = PreferenceUtils.getString("token", VeltezoApplication.getInstance());
        return token;
    }

    public static void setAppServerStatic(String value) {
        appServerStatic = value;
        PreferenceUtils.putString("app_server_static", value, VeltezoApplication.getInstance());
    }

    public static String getAppServerStatic() {
        if (StringUtils.isEmpty(appServerStatic))
            appServerStatic = PreferenceUtils.getString("app_server_static", VeltezoApplication.getInstance());
        return appServerStatic;
    }

    public static void setAppServerDynamic(String value) {
        appServerDynamic = value;
        PreferenceUtils.putString("app_server_dynamic", value, VeltezoApplication.getInstance());
    }

    public static String getAppServerDynamic() {
        if (StringUtils.isEmpty(appServerDynamic))
            appServerDynamic = PreferenceUtils.getString("app_server_dynamic", VeltezoApplication.getInstance());
        return appServerDynamic;
    }

    public static void setAppServerSecure(String value) {
        appServerSecure = value;
        PreferenceUtils.putString("app_server_secure", value, VeltezoApplication.getInstance());
    }

    public static String getAppServerSecure() {
        if (StringUtils.isEmpty(appServerSecure))
            appServerSecure = PreferenceUtils.getString("app_server_secure", VeltezoApplication.getInstance());
        return appServerSecure;
    }

    public static void setAppServerSso(String value) {
        appServerSso = value;
        PreferenceUtils.putString("app_server_sso", value, VeltezoApplication.getInstance());
    }

    public static String getAppServerSso() {
        if (StringUtils.isEmpty(appServerSso))
            appServerSso = PreferenceUtils.getString("app_server_sso", VeltezoApplication.getInstance());
        return appServerSso;
    }

    /**
     * Maps an activation type to its flag key. Type 3 and every unlisted type share
     * "is_app_activation", so type 9, for example, reads and sets the same flag as type 3.
     */
    private static String getActivationKey(int type) {
        String key = "is_app_activation";

        switch (type) {
        case 1:
            key = "is_app_activation_launch";
            break;
        case 0:
            key = "is_app_activation_three_minute";
            break;
        case 4:
            key = "is_app_activation_two_minute";
            break;
        case 2:
            key = "is_app_activation_login";
            break;
        case 5:
            key = "is_app_activation_register";
            break;
        case 3:
            key = "is_app_activation";
            break;
        case 6:
            key = "is_app_activation_day_remain";
            break;
        default:
            break;
        }

        return key;
    }

    /**
     * Reads the flag from the "app_activation" file under the key chosen by getActivationKey.
     */
    public static boolean isAppActivated(int type) {
        return PreferenceUtils.getFlag("app_activation", getActivationKey(type), VeltezoApplication.getInstance());
    }

    /**
     * Sets the flag in the same file and under the same key that isAppActivated reads; nothing in
     * this class clears it.
     */
    public static void markAppActivated(int type) {
        PreferenceUtils.setFlag("app_activation", getActivationKey(type), VeltezoApplication.getInstance());
    }

    /**
     * Zero doubles as "not loaded", so a stored value of 0 makes every call re-read the
     * "VeltezoApp" file.
     */
    public static long getMessageCenterUpdateTime() {
        if (messageCenterUpdateTime == 0)
            messageCenterUpdateTime = VeltezoApplication.getInstance()
                    .getSharedPreferences("VeltezoApp", Context.MODE_PRIVATE)
                    .getLong("message_center_update_time", 0);

        return messageCenterUpdateTime;
    }

    /**
     * Once it is true, the value stays cached for the life of the process. While it is false, each
     * call re-reads the preference, so storing false through the setter keeps this method
     * returning false.
     */
    public static boolean isCouponActivityAvailable() {
        if (!couponActivityAvailable)
            couponActivityAvailable = PreferenceUtils.getBoolean("coupon_activity_avaliable", VeltezoApplication.getInstance(),
                    false);
        return couponActivityAvailable;
    }

    public static void setCouponActivityName(String couponActivityName) {
        AppSettings.couponActivityName = couponActivityName;
        PreferenceUtils.putString("coupon_activity_name", couponActivityName, VeltezoApplication.getInstance());
    }

    /**
     * Null or empty triggers a reload from "coupon_activity_name", the key the setter writes.
     */
    public static String getCouponActivityName() {
        if (StringUtils.isEmpty(couponActivityName))
            couponActivityName = PreferenceUtils.getString("coupon_activity_name", VeltezoApplication.getInstance());

        return couponActivityName;
    }

    public static void setCouponActivityPrice(int couponActivityPrice) {
        AppSettings.couponActivityPrice = couponActivityPrice;
        // Stored in the "VeltezoApp" file, unlike the strings, which go through PreferenceUtils'
        // default store.
        PreferenceUtils.putInt("VeltezoApp", "coupon_activity_price", couponActivityPrice,
                VeltezoApplication.getInstance());
    }

    /**
     * Reads the "VeltezoApp" file and key that setCouponActivityPrice writes; a real price of 0
     * causes a preference read on every call.
     */
    public static int getCouponActivityPrice() {
        if (couponActivityPrice == 0)
            couponActivityPrice = PreferenceUtils.getInt("VeltezoApp", "coupon_activity_price",
                    VeltezoApplication.getInstance());
        return couponActivityPrice;
    }
}
