/*
 * Lets the user pick one of three tour statuses, each shown as a row with an icon and a label, and
 * returns the pick as a string. onCreate reads the starting status and a first-time flag from the
 * intent, highlights the starting row, and registers this activity for clicks on the three rows.
 * onClick restyles the rows so only the tapped one looks selected, records "0", "1" or "2", can
 * start the group chat screen, and then finishes. The overridden finish puts the current status
 * into the result under "intent_chosen_status" with RESULT_OK, so any close that goes through
 * finish reports a status, even when no new pick was made.
 */
package com.veltezo.groupchat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltezo.groupchat.model.GroupSimpleInfo;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.util.StringUtils;

public class ChooseTourStatusActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Holds "0", "1" or "2" after a tap, or the incoming default until then, which may be null.
	 */
	private String tourStatus;

	private ImageView status0Icon;
	private ImageView status1Icon;
	private ImageView status2Icon;

	private TextView status0Text;
	private TextView status1Text;
	private TextView status2Text;

	/**
	 * In first-time mode the header button shows a confirm label and gets no listener here, and
	 * each pick also opens the chat screen.
	 */
	private boolean isFirst;
	private GroupSimpleInfo groupInfo = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.groupchat_activity_choose_tour_status);

		// The result of loadAnimation is checked before use, so the slide-in is skipped if no
		// animation is returned.
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.groupchat_bottom_in);
		if (animation != null) {
			findViewById(R.id.groupchat_content_layout).startAnimation(
					animation);
		}

		Intent intent = getIntent();
		String defaultIdentity = intent
				.getStringExtra("intent_default_status");
		tourStatus = defaultIdentity;
		isFirst = intent.getBooleanExtra("intent_is_first", false);
		if (isFirst) {
			groupInfo = (GroupSimpleInfo) intent
					.getSerializableExtra("intent_group_info");
		}

		status0Icon = (ImageView) findViewById(R.id.groupchat_jump_status_icon_0);
		status0Text = (TextView) findViewById(R.id.groupchat_jump_status_text_0);
		findViewById(R.id.groupchat_jump_status_layout_0).setOnClickListener(
				this);
		status1Icon = (ImageView) findViewById(R.id.groupchat_jump_status_icon_1);
		status1Text = (TextView) findViewById(R.id.groupchat_jump_status_text_1);
		findViewById(R.id.groupchat_jump_status_layout_1).setOnClickListener(
				this);
		status2Icon = (ImageView) findViewById(R.id.groupchat_jump_status_icon_2);
		status2Text = (TextView) findViewById(R.id.groupchat_jump_status_text_2);
		findViewById(R.id.groupchat_jump_status_layout_2).setOnClickListener(
				this);

		TextView finish = (TextView) findViewById(R.id.groupchat_title_right_btn);
		if (isFirst) {
			finish.setText(getString(R.string.groupchat_tour_status_confirm));
		} else {
			finish.setText(getString(R.string.groupchat_tour_status_finish));
			finish.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.groupchat_close_text_selector));
			finish.setOnClickListener(new TourStatusCloseClickListener(this));
		}

		// An empty or absent default leaves all rows in their layout style. A non-empty value must
		// parse as an integer or parseInt throws, and values other than 0, 1 and 2 highlight
		// nothing.
		if (!StringUtils.isEmpty(defaultIdentity)) {
			int status = Integer.parseInt(defaultIdentity);
			switch (status) {
				case 0:
					updateStatus0(true);
					break;
				case 1:
					updateStatus1(true);
					break;
				case 2:
					updateStatus2(true);
					break;
			}
		}
	}

	/**
	 * Each row has its own selected and unselected icons, while all three rows share the same
	 * label styling; for example, selecting status 1 uses the red icon.
	 */
	private void updateStatus0(boolean isSelected) {
		if (isSelected) {
			status0Icon.setImageResource(R.drawable.groupchat_choose_item_green);
			status0Text.setTextColor(getResources().getColor(R.color.tn_title_color));
			status0Text.setBackgroundResource(R.drawable.share_rect_bg_green);
		} else {
			status0Icon.setImageResource(R.drawable.groupchat_choose_item_gray);
			status0Text.setTextColor(getResources().getColor(R.color.tn_second_text_color));
			status0Text.setBackgroundResource(R.color.tn_title_color);
		}
	}

	private void updateStatus1(boolean isSelected) {
		if (isSelected) {
			status1Icon.setImageResource(R.drawable.groupchat_choose_item_red);
			status1Text.setTextColor(getResources().getColor(R.color.tn_title_color));
			status1Text.setBackgroundResource(R.drawable.share_rect_bg_green);
		} else {
			status1Icon
					.setImageResource(R.drawable.groupchat_choose_item_gray_red);
			status1Text.setTextColor(getResources().getColor(R.color.tn_second_text_color));
			status1Text.setBackgroundResource(R.color.tn_title_color);
		}
	}

	private void updateStatus2(boolean isSelected) {
		if (isSelected) {
			status2Icon.setImageResource(R.drawable.groupchat_choose_item_blue);
			status2Text.setTextColor(getResources().getColor(R.color.tn_title_color));
			status2Text.setBackgroundResource(R.drawable.share_rect_bg_green);
		} else {
			status2Icon
					.setImageResource(R.drawable.groupchat_choose_item_gray_blue);
			status2Text.setTextColor(getResources().getColor(R.color.tn_second_text_color));
			status2Text.setBackgroundResource(R.color.tn_title_color);
		}
	}

	/**
	 * The default back-key handling also calls finish, so leaving by back still returns RESULT_OK
	 * with the last value.
	 */
	@Override
	public void finish() {
		Intent intent = new Intent();
		intent.putExtra("intent_chosen_status", tourStatus);
		setResult(RESULT_OK, intent);
		super.finish();
	}

	@Override
	public void onClick(View v) {
		// Only the three rows are registered with this listener, so every click matches a case and
		// leaves exactly one row selected.
		switch (v.getId()) {
			case R.id.groupchat_jump_status_layout_0:
				updateStatus0(true);
				updateStatus1(false);
				updateStatus2(false);
				tourStatus = "0";
				break;
			case R.id.groupchat_jump_status_layout_1:
				updateStatus0(false);
				updateStatus1(true);
				updateStatus2(false);
				tourStatus = "1";
				break;
			case R.id.groupchat_jump_status_layout_2:
				updateStatus0(false);
				updateStatus1(false);
				updateStatus2(true);
				tourStatus = "2";
				break;
		}
		// The GroupSimpleInfo object itself, not a number, goes under the "intent_group_id" key,
		// and the chat screen is started before this screen finishes.
		if (isFirst) {
			Intent aIntent = new Intent(this, InterestGroupChattingActivity.class);
			aIntent.putExtra("intent_group_id",
					groupInfo);
			aIntent.putExtra("intent_need_send_tour_status",
					true);
			aIntent.putExtra("intent_tour_status", tourStatus);
			startActivity(aIntent);
		}
		finish();
	}
}
