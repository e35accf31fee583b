/*
 * Lets the user edit a group member's profile on top of SubmitForm. The form is filled from the
 * member passed in the intent, and separate click listeners open the province chooser and save. A
 * successful save shows a toast and closes the screen. A failed save leaves the screen open with
 * nothing shown.
 */
package com.veltezo.groupchat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.veltezo.groupchat.model.GroupMemberInfo;
import com.veltezo.groupchat.view.SubmitForm;
import com.veltezo.selfdriving.R;

public class UserInfoEditActivity extends SubmitForm {

	@Override
	protected final void onSaveSuccess() {
        Toast.makeText(this, getString(R.string.compose_success), Toast.LENGTH_SHORT).show();
        finish();		
	}

	@Override
	protected final void onSaveFailure() {
		// nothing to do
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_user_info);
		super.initTitleBar(getString(R.string.modify_userinfo));
		// The layout is set before the title bar and view binding, which run against it.
		super.bindViews();
		
		// The extra is cast to GroupMemberInfo; if it is missing, null is passed to
		// bindMemberInfo.
		GroupMemberInfo member = (GroupMemberInfo) getIntent().getSerializableExtra("send_user_info");
		super.bindMemberInfo(member);
		
		findViewById(R.id.user_info_province).setOnClickListener(new UserProvinceClickListener(this));
		findViewById(R.id.save_user_info_button).setOnClickListener(new UserInfoSaveClickListener(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The chosen region arrives in a new intent to this existing instance. The three extras
		// are passed to setRegion in the order province_id, city_id, send_name.
		String provinceId = intent.getStringExtra("province_id");
		String provinceName = intent.getStringExtra("city_id");
		String cityName = intent.getStringExtra("send_name");
		setRegion(provinceId, provinceName, cityName);
	}	
}
