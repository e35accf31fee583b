/*
 * Shows the form a user fills in on first joining a group from a scanned QR code, built on
 * SubmitForm. onCreate shows the group name and image from the extras, fills the form from the
 * user's stored profile with the nickname only as a hint, plays an enter animation and starts
 * GroupChatService to load the group list. The region row opens ProvinceActivity, and the chosen
 * region is read back in onNewIntent. A successful save opens the group list with the signature
 * text and closes this screen; a failed save just closes it.
 */
package com.veltezo.groupchat.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.PicassoUtilForTarget;
import com.veltezo.groupchat.model.GroupMemberInfo;
import com.veltezo.groupchat.service.GroupChatService;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.view.SubmitForm;
import com.veltezo.selfdriving.R;

/**
 * 扫描二维码首次加入群界面
 *
 */
public class QRCodeFirstJoinActivity extends SubmitForm {

    private View contentView;
    private Button joinButton = null;
    private TextView titleView = null;
    private String groupName = null;

    private String imageUrl = null;
    ImageView avatarView2 = null;

    private Animation exitAnimation;

    private Animation enterAnimation;

    @Override
    protected final void onSaveSuccess() {// 保存成功
        super.onSaveSuccess();
        // the group list offers what was written here as the self-introduction for the new group
        Intent intent = new Intent(this, GroupChatChannelListActivity.class);
        // CLEAR_TOP brings an existing group list forward and closes the activities above it;
        // finish() closes this screen as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("selfintro", ((TextView) findViewById(R.id.user_signature_edit)).getText().toString());
        startActivity(intent);
        finish();
    }

    /**
     * 保存失败
     */
    @Override
    protected final void onSaveFailure() {
        super.onSaveFailure();
        // The screen closes after the superclass has handled the failure, so the user is not left
        // on the form.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_join);

        Intent intent = getIntent();
        groupName = intent.getStringExtra("group_name");
        imageUrl = intent.getStringExtra("img_url");
        avatarView2 = (ImageView) findViewById(R.id.iv_circle_avatar);
        contentView = findViewById(R.id.ll_join);
        titleView = (TextView) findViewById(R.id.tv_join_title);

        joinButton = (Button) findViewById(R.id.btn_join);
        joinButton.setOnClickListener(new QRCodeSubmitClickListener());

        // super.bindViews() runs after the layout is set and before bindMemberInfo and the
        // nicknameEdit calls below.
        super.bindViews();

        GroupMemberInfo mein = ChatDatabaseHelper.loadUserInfo(getApplicationContext(),
                GroupChatSettings.getCurrentIdentity());
        // With no stored profile for the current identity, the group image, the title and the
        // profile fields are all left unfilled.
        if (mein != null) {
        	// 加载群图片
        	PicassoUtilForTarget.saveImageCacheByTarget(
        			this,
        			imageUrl,
        			new QRCodeBitmapListener(this));
            titleView.setText(getString(R.string.join_group_sub_title, groupName));
            super.bindMemberInfo(mein);
            // The nickname field starts empty and shows the stored nickname only as its hint; its
            // cursor stays hidden until the field is tapped.
            nicknameEdit.setCursorVisible(false);
            nicknameEdit.setText("");
            nicknameEdit.setHint(mein.getNickName());
            nicknameEdit.setOnClickListener(new QRCodeCursorClickListener());
        }

        enterAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_from_middle);
        exitAnimation = AnimationUtils.loadAnimation(this, R.anim.shrink_from_middle);

        // The form is made visible and any earlier animation is cleared before the grow animation
        // starts.
        contentView.setVisibility(View.VISIBLE);
        contentView.clearAnimation();
        contentView.startAnimation(enterAnimation);

        // Starts the service with the action that loads the group list while the user fills in the
        // form.
        Intent mintent = new Intent(getApplicationContext(), GroupChatService.class);
        mintent.setAction("action_groupchat_load_grouplist");
        this.startService(mintent);

        findViewById(R.id.ll_user_district).setOnClickListener(new OpenProvinceClickListener());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shrink animation and the background flag reset happen as the screen is destroyed.
        contentView.clearAnimation();
        contentView.startAnimation(exitAnimation);
        GroupChatSettings.setInBackground(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 设置选择的地区
        String provinceId = intent.getStringExtra("province_id");
        String cityId = intent.getStringExtra("city_id");
        String sendName = intent.getStringExtra("send_name");
        setRegion(provinceId, cityId, sendName);
    }

    private class QRCodeCursorClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            nicknameEdit.setCursorVisible(true);
        }
    }

    private class QRCodeSubmitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            submit();
        }
    }

    private class OpenProvinceClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			Intent addressIntent = new Intent(getApplicationContext(), ProvinceActivity.class);
			// The activity type tells ProvinceActivity which screen it is picking a region for.
			addressIntent.putExtra("activity_type",
					AddressActivityTypeConsts.ADDRESS_JOIN_NEW_INTEREST_GROUP_CODE);
			startActivity(addressIntent);
		}
	}
}
