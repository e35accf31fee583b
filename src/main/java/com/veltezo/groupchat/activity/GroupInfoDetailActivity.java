/*
 * Shows one group's details: its name and member count from the launching intent, two member lists
 * with their counts, a mute switch and a link to the group's QR code. One list is filled through
 * AdminListAdapter and the other through MemberListAdapter. onCreate requires a "groupId" extra
 * and wires the views. It then registers a receiver for ACTION_GROUP_MEMBER_UPDATED, starts a
 * GroupInfoRefreshTask thread and asks GroupChatService for the group's members. Each update
 * broadcast starts another refresh thread through GroupInfoMemberUpdateReceiver, updateMemberViews
 * copies whatever groupInfo holds into the adapters and count labels, and onDestroy unregisters
 * the receiver.
 */
package com.veltezo.groupchat.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.veltezo.groupchat.adapter.AdminListAdapter;
import com.veltezo.groupchat.adapter.MemberListAdapter;
import com.veltezo.groupchat.entity.GroupMemberList;
import com.veltezo.groupchat.api.SwitchChangeCallback;
import com.veltezo.groupchat.api.SwitchChangeProcessor;
import com.veltezo.groupchat.service.GroupChatService;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.selfdriving.ui.customview.CustomerListView;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.ui.customview.SwitchView;

/**
 * This class manages group details
 * 
 */
public class GroupInfoDetailActivity extends Activity implements View.OnClickListener, SwitchChangeCallback {

    /** TAG for logger */
    private static String tag = GroupInfoDetailActivity.class.getSimpleName();

    /**
     * Overwritten in onCreate by the "groupId" extra, which is then passed on to the member list
     * and QR code screens.
     */
    long groupId = 1;

    /**
     * Package-visible and never assigned in this class; updateMemberViews leaves every view
     * untouched while it is null.
     */
    GroupMemberList groupInfo;

    AdminListAdapter firstListAdapter;

    Handler handler = new GroupDetailHandler(this);

    MemberListAdapter secondListAdapter;

    TextView firstCountView;

    TextView secondCountView;

    SwitchChangeProcessor dataLoader;

    private CustomerListView firstListView;

    private CustomerListView secondListView;

    /**
     * 加载状态
     */
    int loadState = 1;

    /**
     * Shows the loaded member lists and their counts
     */
    static void updateMemberViews(GroupInfoDetailActivity activity) {
        // Touches views, so it must run on the UI thread. A count label changes only when its list
        // is non-null, but both adapters receive their lists either way; for example 3 special and
        // 20 normal members give the two labels the group_member_count text formatted with 3 and
        // 20.
        if (activity.groupInfo != null) {
            if (activity.groupInfo.getSpecialMembers() != null) {
                activity.firstCountView.setText(activity.getString(R.string.group_member_count,
                        Integer.valueOf(activity.groupInfo.getSpecialMembers().size())));
            }
            if (activity.groupInfo.getNormalMembers() != null) {
                activity.secondCountView.setText(activity.getString(R.string.group_member_count,
                        Integer.valueOf(activity.groupInfo.getNormalMembers().size())));
            }
            activity.firstListAdapter.setItems(activity.groupInfo.getSpecialMembers());
            activity.secondListAdapter.setItems(activity.groupInfo.getNormalMembers());
        }
    }

    /**
     * The member count opens GroupMemberListActivity with the id under "groupId", and the QR code
     * row opens GroupQRCodeInfoActivity under "group_id", the key each of those screens reads.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.text_group_number:
                Intent members = new Intent(GroupInfoDetailActivity.this, GroupMemberListActivity.class);
                members.putExtra("groupId", groupId);
                startActivity(members);
                break;
            case R.id.layout_group_qrcode:
                Intent intent = new Intent(GroupInfoDetailActivity.this, GroupQRCodeInfoActivity.class);
                intent.putExtra("group_id", groupId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private GroupInfoMemberUpdateReceiver memberUpdateReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info_detail);
        Intent requestIntent = getIntent();
        // Without an intent or a valid id there is nothing to show, so the screen closes before
        // any listener, receiver or thread is set up.
        if (requestIntent == null) {
            finish();
            return;
        }

        groupId = requestIntent.getLongExtra("groupId", -1);
        // -1 is the default getLongExtra returns when the "groupId" extra is missing.
        if (groupId == -1) {
            finish();
            return;
        }

        dataLoader = new SwitchChangeProcessor(getApplicationContext());
        dataLoader.registerListener(this);

        ImageView closeButton = (ImageView) findViewById(R.id.header_default_back);
        closeButton.setOnClickListener(new CloseClickListener(this));

        TextView titleTextView = (TextView) findViewById(R.id.header_default_title);
        titleTextView.setText(R.string.group_detail_title);

        PullToRefreshScrollView scrollView = (PullToRefreshScrollView) findViewById(R.id.scroll_view_group);
        // Pull-to-refresh is turned off, so the scroll view only scrolls and new data comes in
        // through the update receiver instead.
        scrollView.setMode(PullToRefreshBase.Mode.DISABLED);

        TextView groupName = (TextView) findViewById(R.id.text_group_name);
        TextView groupCount = (TextView) findViewById(R.id.text_group_number);
        groupName.setText(getIntent().getStringExtra("groupName"));
        // The count extra defaults to 0, so a missing value shows "0" followed by the
        // group_item_suffix text.
        groupCount.setText(getIntent().getIntExtra("groupMemberCount", 0) + getString(R.string.group_item_suffix));
        // the member count opens the list of all members
        groupCount.setOnClickListener(this);
        firstCountView = (TextView) findViewById(R.id.text_group_first_member_number);
        secondCountView = (TextView) findViewById(R.id.text_group_second_member_number);
        firstListView = (CustomerListView) findViewById(R.id.group_first_member_list);
        firstListAdapter = new AdminListAdapter(getApplicationContext());
        firstListView.setAdapter(firstListAdapter);
        firstListView.setOnItemClickListener(new AdminMemberClickListener(this));

        secondListView = (CustomerListView) findViewById(R.id.group_second_member_list);
        secondListAdapter = new MemberListAdapter(getApplicationContext());
        secondListView.setAdapter(secondListAdapter);
        secondListView.setOnItemClickListener(new MemberClickListener(this));

        View qrCodeLayout = findViewById(R.id.layout_group_qrcode);
        qrCodeLayout.setOnClickListener(this);
        SwitchView pushSwitch = (SwitchView) findViewById(R.id.sv_msg_prompt);

        // The mute map is looked up by group id; a missing entry gives null, which shows as
        // unchecked.
        Boolean muteStatus = (Boolean) GroupChatSettings.getGroupMuteMap().get(groupId);
        pushSwitch.setChecked(muteStatus == null ? false : muteStatus.booleanValue());
        pushSwitch.setOnClickListener(new MessagePromptSwitchListener(this, (byte) 0));

        memberUpdateReceiver = new GroupInfoMemberUpdateReceiver(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(GroupChatService.ACTION_GROUP_MEMBER_UPDATED);

        // The receiver is registered before the first refresh thread and before the service
        // request, so an update broadcast that follows that request still reaches this screen.
        registerReceiver(memberUpdateReceiver, filter);
        new Thread(new GroupInfoRefreshTask(this)).start();

        // Sends ACTION_REQUEST_GROUP_MEMBER with the group id to GroupChatService; this activity
        // sees the outcome only through the ACTION_GROUP_MEMBER_UPDATED receiver.
        Intent updateIntent = new Intent(getApplicationContext(), GroupChatService.class);
        updateIntent.setAction(GroupChatService.ACTION_REQUEST_GROUP_MEMBER);
        updateIntent.putExtra("groupId", groupId);
        startService(updateIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the early finish() paths in onCreate, which return before the
        // receiver is created and registered; unregistering a receiver that was never registered
        // throws.
        if (memberUpdateReceiver != null) {
            unregisterReceiver(memberUpdateReceiver);
            memberUpdateReceiver = null;
        }
    }

}
