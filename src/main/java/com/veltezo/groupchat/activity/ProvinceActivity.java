/*
 * Lets the user pick a province or city from a list. It first fills the list from a cache through
 * AddressCacheLoadTask, then asks the server for addresses and sends along the address version it
 * already holds. Only a non-null reply whose version differs from the stored one is shown; its
 * version is then saved to AppSettings and its data is cached through AddressCacheSaveTask. The
 * "activity_type" extra, 0 when absent, is kept in activityType.
 */
package com.veltezo.groupchat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.user.AddressBaseInfo;
import com.veltezo.selfdriving.model.entity.user.GetAddressInputInfo;
import com.veltezo.selfdriving.processor.AddressListener;
import com.veltezo.selfdriving.processor.AddressProcessor;
import com.veltezo.selfdriving.session.AppSettings;

public class ProvinceActivity extends Activity implements AddressListener {
    String TAG = this.getClass().getName();

    // 通用弹出的列表
    private ListView provinceList;
    // 通用弹出列表的adapter
    ProvinceListAdapter cityAdapter;

    // 地址信息处理
    AddressProcessor addressProcessor;

    // 地点activity类型
    int activityType;

    // 类型间传递的key
    String provinceToCityKey = "province_to_city";
    String addressInfoKey = "address_info";

    /**
     * 显示出城市的信息
     *
     * @param addressBaseInfo
     */
    public final void showAddressList(AddressBaseInfo addressBaseInfo) {
        // The item click listener is attached only once data is shown, so taps made before any
        // list arrives do nothing.
        cityAdapter.setAddresses(addressBaseInfo.getAddressInfo());
        provinceList.setOnItemClickListener(new ProvinceItemClickListener(this));
    }

    @Override
    public void getAddressInfoFailed() {
    }

    @Override
    public void getAddressInfoSuccess(AddressBaseInfo addressBaseInfo) {
        // 如果有结果要缓存
        if (null != addressBaseInfo &&
                !AppSettings.getAddressVersion().equals(addressBaseInfo.getAddressVersion())) {
            AppSettings.setAddressVersion(addressBaseInfo.getAddressVersion());
            showAddressList(addressBaseInfo);
            new AddressCacheSaveTask(this, (byte) 0).execute(addressBaseInfo);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_province);

        Intent intent = getIntent();
        activityType = intent.getIntExtra("activity_type", 0);

        ImageView closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new ProvinceCloseListener(this));

        TextView titleTextView = (TextView) findViewById(R.id.tv_title);
        titleTextView.setText(R.string.select_center_city);


        provinceList = (ListView) findViewById(R.id.lv_province);

        cityAdapter = new ProvinceListAdapter(this, this);
        provinceList.setAdapter(cityAdapter);


        // 初始化地点
        addressProcessor = new AddressProcessor(this);
        addressProcessor.registerListener(this);

        // 加载缓存信息
        new AddressCacheLoadTask(this, (byte) 0).execute();

        GetAddressInputInfo addressInputInfo = new GetAddressInputInfo();
        // Sends the stored version, so a reply with the same version is skipped in
        // getAddressInfoSuccess.
        addressInputInfo.setAddressVersion(AppSettings.getAddressVersion());
        addressProcessor.loadAddressInfo(addressInputInfo);
    }
}
