/*
 * Reads the address data that AddressCacheSaveTask stores for ProvinceActivity, parsing it off the
 * UI thread and then acting on the result on the UI thread. A parsed object goes to the activity's
 * address list. A missing or unparsable entry makes the activity fetch the data through its
 * address processor instead.
 */
package com.veltezo.groupchat.activity;

import android.os.AsyncTask;

import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.json.JsonUtils;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.user.AddressBaseInfo;
import com.veltezo.selfdriving.model.entity.user.GetAddressInputInfo;
import com.veltezo.selfdriving.util.AppCredentials;
import com.veltezo.selfdriving.util.CacheStore;

/**
 * 获取缓存地址信息
 */
final class AddressCacheLoadTask extends AsyncTask
{
    final ProvinceActivity activity;

    private AddressCacheLoadTask(ProvinceActivity provinceactivity)
    {
        activity = provinceactivity;
    }

    AddressCacheLoadTask(ProvinceActivity provinceactivity, byte byte0)
    {
        this(provinceactivity);
    }

    /**
     * 将缓存字符串解析成地址对象
     */
    private AddressBaseInfo parseCachedAddress()
    {
        AddressBaseInfo addressbaseinfo;
        AppCredentials appcredentials;

        // Looks up the entry under the same two activity keys that AddressCacheSaveTask writes;
        // null means nothing is cached.
        appcredentials = CacheStore.load(activity.provinceToCityKey, activity.addressInfoKey, activity);
        if (appcredentials == null)
        {
            addressbaseinfo = null;
        }
        else
        {
            // The stored string is JSON; any parse failure is logged and treated like a missing
            // entry, so it also leads to a fresh load.
            try
            {
                addressbaseinfo = JsonUtils.fromJson(appcredentials.getSecret(), AddressBaseInfo.class);
            }
            catch (Exception exception)
            {
                Logger.warn(activity.TAG, "Something wrong when parse cached data.", exception);
                addressbaseinfo = null;
            }
        }
        return addressbaseinfo;
    }

    protected final Object doInBackground(Object aobj[])
    {
        return parseCachedAddress();
    }

    protected final void onPostExecute(Object obj)
    {
        AddressBaseInfo addressbaseinfo = (AddressBaseInfo)obj;
        super.onPostExecute(addressbaseinfo);
        if(addressbaseinfo != null)
            activity.showAddressList(addressbaseinfo);
        else
        {
            // The stored address version is cleared before the request, and that cleared value is
            // what the request carries.
            AppSettings.setAddressVersion("");
            GetAddressInputInfo getaddressinputinfo = new GetAddressInputInfo();
            getaddressinputinfo.setAddressVersion(AppSettings.getAddressVersion());
            activity.addressProcessor.loadAddressInfo(getaddressinputinfo);
        }
    }

}
