/*
 * Writes one address object to the cache as JSON on a background thread, stamped with the current
 * time. It uses the ProvinceActivity keys that AddressCacheLoadTask reads back.
 */
package com.veltezo.groupchat.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.veltezo.selfdriving.json.JsonUtils;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.user.AddressBaseInfo;
import com.veltezo.selfdriving.util.CacheStore;

import java.io.IOException;

/**
 * 缓存地址信息
 */
final class AddressCacheSaveTask extends AsyncTask
{
    final ProvinceActivity activity;

    private AddressCacheSaveTask(ProvinceActivity provinceactivity)
    {
        activity = provinceactivity;
    }

    AddressCacheSaveTask(ProvinceActivity provinceactivity, byte byte0)
    {
        this(provinceactivity);
    }

    private Integer cacheAddress(AddressBaseInfo aaddressbaseinfo[])
    {
        try
        {
            // A null or empty array stores nothing, and only the first element is saved; extra
            // elements are ignored.
            if(aaddressbaseinfo != null && aaddressbaseinfo.length > 0)
            {
                String s = JsonUtils.toJson(aaddressbaseinfo[0]);
                Context context = activity;
                String s1 = activity.provinceToCityKey;
                String s2 = activity.addressInfoKey;
                long l = System.currentTimeMillis();
                CacheStore.save(context, s1, s2, l, s);
            }
        }
        catch(IOException ioexception)
        {
            // A serialization failure is only logged; the task result is null in every case.
            Logger.warn(activity.TAG, "Fail to cache response by serialize exception.", ioexception);
        }
        return null;
    }

    protected final Object doInBackground(Object aobj[])
    {
        AddressBaseInfo aaddressbaseinfo[];
        // The caller must pass an AddressBaseInfo[], for example execute(new
        // AddressBaseInfo[]{info}); a plain Object[] fails this cast.
        aaddressbaseinfo = (AddressBaseInfo[])aobj;
        return cacheAddress(aaddressbaseinfo);
    }

}
