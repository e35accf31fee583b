/*
 * Shows two notification switches, one for selected messages and one for subscribed messages, and
 * sends changes to them to the server. initData shows a progress dialog and loads the server's
 * notice list. onLoadNotificationList then sets each switch from the notice of the matching type,
 * where stat 1 means on. A tap flips the switch at once and submits a one-notice list holding the
 * switch's type and new state through OptionNotificationProcessor.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.notification.Notice;
import com.veltezo.selfdriving.model.entity.notification.NotificationListData;
import com.veltezo.selfdriving.processor.NotificationListListener;
import com.veltezo.selfdriving.processor.NotificationListProcessor;
import com.veltezo.selfdriving.processor.OptionNotificationProcessor;
import com.veltezo.selfdriving.ui.customview.SwitchView;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity implements
		NotificationListListener {

	SwitchView mSelectedMessageSwitch;
	SwitchView mSubscribeMessageSwitch;
	/**
	 * Hold the state each switch was last given from the loaded server list.
	 */
	boolean mPreStatusSelectedSwitch;
	boolean mPreStatusSubscribeSwitch;

	/**
	 * These values match Notice.getNotifyType: 0 drives the selected switch and 1 drives the
	 * subscribe switch.
	 */
	private static final int SELECTED_MESSAGE_TYPE = 0;
	private static final int SUBSCRIBE_MESSAGE_TYPE = 1;

	private NotificationListProcessor mNotificationListProcessor;
	private OptionNotificationProcessor mNotificationOptionProcessor;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_message_center;
	}

	@Override
	protected void initContentView() {
		super.initContentView();
		mSelectedMessageSwitch = (SwitchView) findViewById(R.id.switch_selected_message_center);
		mSelectedMessageSwitch.setOnClickListener(this);
		mSubscribeMessageSwitch = (SwitchView) findViewById(R.id.switch_subscribe_message_center);
		mSubscribeMessageSwitch.setOnClickListener(this);
	}

	@Override
	protected void initHeaderView() {
		super.initHeaderView();
		TextView title = (TextView) findViewById(R.id.text_title);
		title.setText(R.string.notification_message);
	}

	@Override
	protected void initData() {
		super.initData();
		mNotificationOptionProcessor = new OptionNotificationProcessor(this);
		mNotificationListProcessor = new NotificationListProcessor(this, this);

		// Dismissed in onLoadNotificationList, whether or not the load succeeded.
		DialogHelper.showProgressDialog2(this, 2131100509);

		mNotificationListProcessor.loadNotifications();

	}

	@Override
	public void onLoadNotificationList(boolean success,
			NotificationListData notificationListData) {
		DialogHelper.dismissProgressDialog2(this);
		// Null data or a null list leaves both switches unchanged; types other than 0 and 1 are
		// ignored; a later notice of the same type overrides an earlier one.
		if (notificationListData != null
				&& notificationListData.getNoticeList() != null) {
			List<Notice> mNoticeList = notificationListData.getNoticeList();
			for (Notice n : mNoticeList) {

				if (n.getNotifyType() == 0) {
					// A stat of 1 means on, and any other value means off.
					if (n.getStat() == 1) {
						mSelectedMessageSwitch.setChecked(true);
						mPreStatusSelectedSwitch = true;
					} else {
						mSelectedMessageSwitch.setChecked(false);
						mPreStatusSelectedSwitch = false;
					}
				}

				if (n.getNotifyType() == 1) {
					if (n.getStat() == 1) {
						mSubscribeMessageSwitch.setChecked(true);
						mPreStatusSubscribeSwitch = true;
					} else {
						mSubscribeMessageSwitch.setChecked(false);
						mPreStatusSubscribeSwitch = false;
					}
				}
			}
		}
	}

	private void sendStatusToServer(int type, boolean isChooseNow) {
		List<Notice> list = new ArrayList<Notice>();
		Notice subNotice = new Notice();
		subNotice.setNotifyType(type);
		if (isChooseNow) {
			subNotice.setStat(1);
		} else {
			subNotice.setStat(0);
		}
		list.add(subNotice);

		// Each submit registers a new callback carrying the switch type, so the reply can be
		// matched to the switch that changed.
		mNotificationOptionProcessor
				.registerListener(new MessageSwitchCallback(this, type));
				
		mNotificationOptionProcessor.submitNotices(list);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mNotificationListProcessor != null)
			mNotificationListProcessor.destroy();
		if (mNotificationOptionProcessor != null)
			mNotificationOptionProcessor.destroy();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.switch_selected_message_center:
			// The switch flips before the server answers.
			boolean selectedSwitchStatus = !mSelectedMessageSwitch.isChecked();
			mSelectedMessageSwitch.setChecked(selectedSwitchStatus);
			sendStatusToServer(SELECTED_MESSAGE_TYPE, selectedSwitchStatus);
			break;
		case R.id.switch_subscribe_message_center:
			boolean deadlineSwitchStatus = !mSubscribeMessageSwitch.isChecked();
			mSubscribeMessageSwitch.setChecked(deadlineSwitchStatus);
			sendStatusToServer(SUBSCRIBE_MESSAGE_TYPE, deadlineSwitchStatus);
			break;

		default:
			break;
		}
		// Every click is also passed on to BaseActivity after the switches are handled.
		super.onClick(v);
	}

}
