/*
 * Reads the cached address record on a background thread and, back on the UI thread, either binds
 * it to the activity or falls back to a network load. The entry is read from the activity's
 * directory and file name, the same location AddressCacheTask writes to. Its stored string is
 * parsed as JSON into an address record. A missing entry or a parse failure yields null, and null
 * is what triggers the network request.
 */
package com.veltezo.selfdriving.ui.activity;

import android.os.AsyncTask;

import com.veltezo.selfdriving.json.JsonUtils;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.user.AddressBaseInfo;
import com.veltezo.selfdriving.model.entity.user.GetAddressInputInfo;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.util.AppCredentials;
import com.veltezo.selfdriving.util.CacheStore;

/**
 * 读取缓存数据任务
 *
 */
final class CachedAddressLoadTask extends AsyncTask<Void, Void, AddressBaseInfo> {

    final ModifyAddressActivity activity;

    private CachedAddressLoadTask(ModifyAddressActivity activity) {
        this.activity = activity;
    }

    CachedAddressLoadTask(ModifyAddressActivity activity, byte b) {
        this(activity);
    }

    /**
     * 加载缓存数据
     *
     * @return 地址信息
     */
    private AddressBaseInfo loadCachedInfo() {
        AddressBaseInfo baseInfo = null;
        AppCredentials appCredentials =
                CacheStore.readCache(activity.dirName, activity.mCacheFileName, activity);
        if (appCredentials == null) {
            return baseInfo;
        }
        try {
            baseInfo = JsonUtils
                    .fromJson(appCredentials.getSecret(), AddressBaseInfo.class);
        } catch (Exception errorInfo) {
            Logger.warn(activity.LOG_TAG, "Something wrong when parse cached data.", errorInfo);
        }
        return baseInfo;
    }

    @Override
    protected AddressBaseInfo doInBackground(Void... params) {
        return loadCachedInfo();
    }

    @Override
    protected void onPostExecute(AddressBaseInfo baseInfo) {
        super.onPostExecute(baseInfo);
        if (baseInfo != null) {
            activity.bindData(baseInfo);
        } else {
            //移除原有version缓存，并请求接口
            AppSettings.setAddressVersion("");
            GetAddressInputInfo getAddressInputInfo = new GetAddressInputInfo();
            getAddressInputInfo.setAddressVersion(AppSettings.getAddressVersion());
            activity._getAddressInfoProcessor.loadAddressInfo(getAddressInputInfo);
        }
    }

}
