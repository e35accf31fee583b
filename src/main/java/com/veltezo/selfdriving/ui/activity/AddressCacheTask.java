/*
 * Serializes an address record to JSON on a background thread and writes it to the activity's
 * cache file, stamped with the current time. Only the first argument is written, and a null or
 * empty argument list writes nothing. An IOException is logged and dropped, and the task's result
 * is null in every case.
 */
package com.veltezo.selfdriving.ui.activity;

import android.os.AsyncTask;

import com.veltezo.selfdriving.json.JsonUtils;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.user.AddressBaseInfo;
import com.veltezo.selfdriving.util.CacheStore;

import java.io.IOException;

/**
 * 缓存数据任务
 *
 */
final class AddressCacheTask extends AsyncTask<AddressBaseInfo, Void, Integer> {

    final ModifyAddressActivity activity;

    private AddressCacheTask(ModifyAddressActivity activity) {
        this.activity = activity;
    }

    AddressCacheTask(ModifyAddressActivity activity, byte b) {
        this(activity);
    }

    /**
     * 缓存地址信息
     *
     * @param baseInfos AddressBaseInfo结构体
     */
    private Integer cacheInfo(AddressBaseInfo... baseInfos) {
        try {
            if (baseInfos != null && baseInfos.length > 0) {
                String content = JsonUtils.toJson(baseInfos[0]);
                // The directory and file name come from the activity, the same pair
                // CachedAddressLoadTask reads back.
                CacheStore.writeCache(activity, activity.dirName, activity.mCacheFileName, System.currentTimeMillis(),
                        content);
            }
        } catch (IOException errorInfo) {
            Logger.warn(activity.LOG_TAG,
                    "Fail to cache response by serialize exception.", errorInfo);
        }
        return null;
    }

    @Override
    protected Integer doInBackground(AddressBaseInfo... params) {
        return cacheInfo(params);
    }


}
