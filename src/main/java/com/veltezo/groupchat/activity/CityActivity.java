/*
 * Lists the cities passed in the launching intent through an adapter that is given this activity.
 * Row taps go to an item listener and the close icon to a close listener, and both listeners are
 * handed this activity. The province id, send name and activity type from the intent are kept in
 * package-visible fields.
 */
package com.veltezo.groupchat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.user.Cities;

import java.util.List;

public class CityActivity extends Activity {
	// 城市列表
	private ListView cityList;
	// 城市列表适配器
	private CityListAdapter cityAdapter;
	// 城市列表
	List<Cities> cities = null;
	// 所属省份id
	String provinceId;
	// 发送名
	String sendName;
	// 活动类型
	int activityType;
	String extraText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.groupchat_activity_city);
		Intent intent = getIntent();
		provinceId = intent.getStringExtra("province_id");
		sendName = intent.getStringExtra("send_name");
		// This is an unchecked cast of the serialized list; it is null when the extra is missing,
		// and that null is passed on to the adapter.
		cities = (List<Cities>) intent
				.getSerializableExtra("city_info");
		activityType = intent
				.getIntExtra("activity_type", 0);
		
		ImageView closeButton = (ImageView) findViewById(R.id.groupchat_jump_status_icon_2);
		closeButton.setOnClickListener(new CloseClickListener3(this));

		((TextView) findViewById(R.id.groupchat_title_name)).setText(R.string.groupchat_city_title);

		cityList = (ListView) findViewById(R.id.groupchat_city_list);
		cityAdapter = new CityListAdapter(this,this);
		cityList.setAdapter(cityAdapter);
		// The list is handed to the adapter after the adapter is attached to the ListView, so the
		// adapter is responsible for refreshing the rows.
		cityAdapter.setCities(cities);
		cityList.setOnItemClickListener(new CityItemClickListener(this));

	}
}
