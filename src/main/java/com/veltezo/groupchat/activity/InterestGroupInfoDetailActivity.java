/*
 * Shows the details of one interest group passed in through the "interest_info" extra, lists its
 * members page by page from the server, and lets the user change their tour status, join or leave
 * the group, and switch message prompts. onCreate checks the extra, fills the header and lists,
 * and creates four processors that each register this activity as their listener before the first
 * member page is requested. Results come back through the callbacks: onSuccess()/onFailure() for
 * tour status, onSuccess(GetInterestMemberResponse)/onError() for members, and onAttentionChanged
 * for the join state. A chosen tour status waits in tourStatus between onActivityResult and its
 * callback, which either commits it to intentInfo and the database or restores the old value.
 */
package com.veltezo.groupchat.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.veltezo.groupchat.adapter.AdminListAdapter;
import com.veltezo.groupchat.adapter.MemberListAdapter;
import com.veltezo.groupchat.api.AttentionListener;
import com.veltezo.groupchat.api.AttentionProcessor;
import com.veltezo.groupchat.api.InterestMemberCallback;
import com.veltezo.groupchat.api.InterestMemberProcessor;
import com.veltezo.groupchat.api.InterestMemberTask;
import com.veltezo.groupchat.api.SwitchChangeCallback;
import com.veltezo.groupchat.api.SwitchChangeProcessor;
import com.veltezo.groupchat.api.TourStatusCallback;
import com.veltezo.groupchat.api.TourStatusProcessor;
import com.veltezo.groupchat.entity.GroupMemberList;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.model.AttentionToInterestInputInfo;
import com.veltezo.groupchat.model.NotAttentionToInterestInputInfo;
import com.veltezo.groupchat.model.GetInterestMemberInputInfo;
import com.veltezo.groupchat.model.GetInterestMemberResponse;
import com.veltezo.groupchat.model.GroupMemberInfo;
import com.veltezo.groupchat.model.InterestGroupIntentInfo;
import com.veltezo.groupchat.model.ModifyTourStatusRequest;
import com.veltezo.groupchat.model.SwitchChangeRequest;
import com.veltezo.groupchat.service.PushTagManager;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.util.CommonUtil;
import com.veltezo.groupchat.view.CommonDialog;
import com.veltezo.selfdriving.ui.customview.CustomerListView;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.ui.customview.SwitchView;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.ArrayList;

/**
 * 兴趣群群详情界面
 *
 */
public class InterestGroupInfoDetailActivity extends Activity implements View.OnClickListener, TourStatusCallback,
    SwitchChangeCallback, InterestMemberCallback, AttentionListener {

    private static String TAG = InterestGroupInfoDetailActivity.class.getSimpleName();

    private TextView groupNameView;
    private TextView tourStatusView;
    private TextView onlineCountView;
    private TextView descView;
    PullToRefreshScrollView refreshView;
    private TextView specialCountView;
    private TextView normalCountView;
    private CustomerListView specialMemberList;
    private AdminListAdapter specialMemberAdapter;
    private CustomerListView normalMemberList;
    private MemberListAdapter normalMemberAdapter;

    /**
     * Set from the extra in onCreate; once onCreate gets past its checks this is non-null and its
     * group id is not -1, so later code reads it without checks.
     */
    InterestGroupIntentInfo intentInfo;

    /**
     * 群ID
     */
    long groupId = 1;

    /**
     * 出行状态
     */
    private String tourStatus;

    /**
     * 群成员对象
     */
    GroupMemberList memberHolder = new GroupMemberList();

    /**
     * 普通群成员集合
     */
    ArrayList<GroupMemberInfo> members = new ArrayList<GroupMemberInfo>();

    /**
     * 加载的页码
     */
    int pageNumber = 1;

    /**
     * 每页的条数
     */
    public static int pageSize = 10;

    /**
     * 翻页总计
     */
    int pageCount;

    /**
     * 关注群
     */
    AttentionProcessor joinProcessor;

    /**
     * 出行状态
     */
    private TourStatusProcessor tourStatusProcessor;

    /**
     * 接收消息
     */
    SwitchChangeProcessor joinGroupProcessor;

    /**
     * 载入群成员信息
     *
     * @param page
     *            页码
     * @param size
     *            每页条数
     */
    final void loadMembers(int page, int size) {
        // The page size goes into the request's page count field and the page number into its page
        // number field; the token and identity are read fresh from the stored settings on each
        // call.
        GetInterestMemberInputInfo inputInfo = new GetInterestMemberInputInfo();
        inputInfo.setSessionID(GroupChatSettings.getStoredToken());
        inputInfo.setUserIdentity(GroupChatSettings.getCurrentIdentity());
        inputInfo.setGroupId(intentInfo.getGroupId());
        inputInfo.setPageCount(size);
        inputInfo.setPageNumber(page);
        // The task runs asynchronously and hands its result to memberProcessor, so it must not be
        // called before onCreate has created that processor; the response arrives in
        // onSuccess(GetInterestMemberResponse) or onError.
        new InterestMemberTask(memberProcessor).execute(inputInfo);
    }

    /**
     * 群成员列表
     */
    private InterestMemberProcessor memberProcessor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_interest_info);

        Intent it = getIntent();
        // A missing intent, a missing extra or a group id of -1 each close the screen before any
        // view is bound or any processor is created.
        if (null == it) {
            finish();
            return;
        } else {
            intentInfo = (InterestGroupIntentInfo) it.getSerializableExtra("interest_info");

            if (intentInfo == null) {
                finish();
                return;
            }

            if (intentInfo.getGroupId() == -1) {
                finish();
                return;
            }
            // Copied so that the request builders and the mute map lookup use the group id without
            // going through intentInfo.
            groupId = intentInfo.getGroupId();
        }

        ImageView closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new CloseClickListener2(this));

        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(R.string.group_info_detail);

        groupNameView = (TextView) findViewById(R.id.tv_group_name);
        tourStatusView = (TextView) findViewById(R.id.tv_tour_status);
        tourStatusView.setOnClickListener(this);
        onlineCountView = (TextView) findViewById(R.id.tv_total_online);
        descView = (TextView) findViewById(R.id.tv_group_desc);

        groupNameView.setText(intentInfo.getGroupName());
        // The status is stored as a code string and turned into display text by
        // CommonUtil.getStatusText; onSuccess uses the same conversion when the status changes.
        tourStatusView.setText(CommonUtil.getStatusText(intentInfo.getTourStatus()));
        onlineCountView.setHint(getString(R.string.group_status_description,
                intentInfo.getOnlineCount(),
                intentInfo.getBackCount(),
                intentInfo.getPlayingCount(),
                intentInfo.getPlanningCount()));
        descView.setHint(intentInfo.getGroupDesc());

        refreshView = (PullToRefreshScrollView) findViewById(R.id.sv_interest_main);
        // Only a pull from the bottom end fires MemberListRefreshListener; there is no pull-down
        // refresh on this screen.
        refreshView.setMode(Mode.PULL_FROM_END);
        refreshView.setOnRefreshListener(new MemberListRefreshListener(this));

        specialCountView = (TextView) findViewById(R.id.tv_special_count);
        normalCountView = (TextView) findViewById(R.id.tv_normal_count);

        specialMemberList = (CustomerListView) findViewById(R.id.lv_special);
        specialMemberAdapter = new AdminListAdapter(getApplicationContext());
        specialMemberList.setAdapter(specialMemberAdapter);

        normalMemberList = (CustomerListView) findViewById(R.id.lv_normal);
        normalMemberAdapter = new MemberListAdapter(getApplicationContext());
        normalMemberList.setAdapter(normalMemberAdapter);

        SwitchView joinSwitchView = (SwitchView) findViewById(R.id.sv_join_group);
        // The initial join state comes from the local database, not from the server. Both switches
        // take the package's listeners: the member classes of the same names look for a child view
        // in the switch, which has none.
        joinSwitchView.setChecked(ChatDatabaseHelper.checkGroupCared(this, intentInfo.getGroupId()));
        joinSwitchView.setOnClickListener(new com.veltezo.groupchat.activity.AttentionSwitchClickListener(this));

        SwitchView receiveSwitchView = (SwitchView) findViewById(R.id.sv_receive);
        // The mute map is keyed by group id; a group with no entry counts as false.
        Boolean muteStatus = (Boolean) GroupChatSettings.getGroupMuteMap().get(groupId);
        if (muteStatus == null) {
            muteStatus = false;
        }
        receiveSwitchView.setChecked(muteStatus);
        receiveSwitchView.setOnClickListener(new com.veltezo.groupchat.activity.MessagePromptSwitchClickListener(this));

        specialMemberList.setOnItemClickListener(new MemberItemClickListener(InterestGroupInfoDetailActivity.this));
        normalMemberList.setOnItemClickListener(new OtherMemberItemClickListener(InterestGroupInfoDetailActivity.this));

        // 加入或退出群
        joinProcessor = new AttentionProcessor(this);
        // Each processor registers its listener before loadMembers runs, so the first member
        // response already has a receiver.
        joinProcessor.registerListener(this);

        // 出行状态
        tourStatusProcessor = new TourStatusProcessor(this);
        tourStatusProcessor.registerListener(this);

        // 群成员信息
        memberProcessor = new InterestMemberProcessor(this);
        memberProcessor.registerListener(this);

        // 接收消息
        joinGroupProcessor = new SwitchChangeProcessor(this);
        joinGroupProcessor.registerListener(this);

        // 加载群成员列表
        loadMembers(pageNumber, pageSize);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
        // Opens the QR code screen and passes the group id as a long extra named "group_id".
        case R.id.tv_group_img:
            // 显示群二维码页面
            intent = new Intent(InterestGroupInfoDetailActivity.this, GroupQRCodeInfoActivity.class);
            intent.putExtra("group_id", groupId);
            startActivity(intent);
            break;

        case R.id.tv_tour_status:
            // 出行状态
            intent = new Intent(InterestGroupInfoDetailActivity.this, ChooseTourStatusActivity.class);
            intent.putExtra("intent_default_status", intentInfo.getTourStatus());
            intent.putExtra("intent_is_first", false);
            startActivityForResult(intent, 1);

        default:
            break;
        }
    }

    /**
     * 加入或者退出群监听
     *
     */
    private class AttentionSwitchClickListener implements View.OnClickListener {

        InterestGroupInfoDetailActivity activity;

        public AttentionSwitchClickListener(InterestGroupInfoDetailActivity act) {
            this.activity = act;
        }

        @Override
        public void onClick(View view) {
            SwitchView switchView = (SwitchView) view.findViewById(R.id.switch_button);
            // An unchecked switch means the user is leaving the group, so a confirmation dialog
            // comes first. Joining sends at once.
            if (!switchView.isChecked()) {
                CommonDialog dialog = new CommonDialog(InterestGroupInfoDetailActivity.this);
                AlertDialog alert =
                    dialog.getCommonDialogBuilder()
                        .setMessage(getString(R.string.notice_unsubscribe_interest_group))
                        .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                NotAttentionToInterestInputInfo request = new NotAttentionToInterestInputInfo();
                                request.setGroupId(groupId);
                                request.setSessionID(GroupChatSettings.getStoredToken());
                                request.setUserIdentity(GroupChatSettings.getCurrentIdentity());
                                // A leave request is sent only when the user confirms the dialog;
                                // the cancel button only dismisses it.
                                joinProcessor.requestCancelAttention(request);
                                dialog.dismiss();
                            }
                        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                alert.show();
            } else {
                AttentionToInterestInputInfo request = new AttentionToInterestInputInfo();
                request.setGroupId(groupId);
                request.setSessionID(GroupChatSettings.getStoredToken());
                request.setUserIdentity(GroupChatSettings.getCurrentIdentity());
                // A join request is sent at once, with no confirmation.
                joinProcessor.requestAttention(request);
            }
        }
    }

    @Override
    public final void onSuccess() {
        // Commits the pending status only after the server has accepted it; the label and the
        // "tour_status" setting for this identity and group then both follow intentInfo.
        intentInfo.setTourStatus(tourStatus);
        tourStatusView.setText(CommonUtil.getStatusText(intentInfo.getTourStatus()));
        // 更新数据库
        ChatDatabaseHelper.updateSetting(InterestGroupInfoDetailActivity.this,
                GroupChatSettings.getCurrentIdentity(),
                groupId,
                "tour_status",
                intentInfo.getTourStatus());
        Toast.makeText(this, getString(R.string.group_status_set_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFailure() {
        Toast.makeText(this, getString(R.string.group_status_set_fail), Toast.LENGTH_SHORT).show();
        // Drops the pending status so that tourStatus again matches the committed value in
        // intentInfo.
        tourStatus = intentInfo.getTourStatus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.verbose(TAG, "onActivityResult:requestCode = " + requestCode + ";resultCode = " + resultCode);
        // Any result other than RESULT_CANCELED is handled, and the code then reads data without a
        // null check.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
            case 1:
                String status = data.getStringExtra("intent_chosen_status");
                // Nothing is sent when the chosen status is empty or equals the current one; for
                // example, current "2" and chosen "2" sends no request. intentInfo.getTourStatus()
                // must be non-null here.
                if (!StringUtils.isEmpty(status) && !intentInfo.getTourStatus().equals(status)) {
                    // Kept pending until onSuccess or onFailure decides whether it sticks.
                    tourStatus = status;
                    ModifyTourStatusRequest request = new ModifyTourStatusRequest();
                    request.setSessionID(GroupChatSettings.getStoredToken());
                    request.setGroupId(groupId);
                    request.setUserIdentity(GroupChatSettings.getCurrentIdentity());
                    // The status string must parse as an integer, or Integer.parseInt throws.
                    request.setTravelStatus(Integer.parseInt(status));
                    tourStatusProcessor.modifyTourStatus(request);
                }
                break;
            default:
                break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 消息提示开关监听
     *
     */
    private class MessagePromptSwitchClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            SwitchView springSwitchButton = (SwitchView) view.findViewById(R.id.switch_button);
            // The request object only decides the flag that is sent: a checked switch gives mute
            // false and sends 1, an unchecked one gives mute true and sends 0.
            SwitchChangeRequest request = new SwitchChangeRequest();
            request.SetGroupId(groupId);
            request.setUserIdentity(GroupChatSettings.getCurrentIdentity());
            request.setSessionId(GroupChatSettings.getStoredToken());
            if (springSwitchButton.isChecked()) {
                request.setMute(false);
            } else {
                request.setMute(true);
            }
            joinGroupProcessor.updateStatus(2, groupId, request.isMute() ? 0 : 1);
        }
    }

    @Override
    public final void onSuccess(GetInterestMemberResponse info) {
        // A null response only stops the refresh indicator and leaves both lists unchanged.
        if (info != null) {
            // Admins are replaced on every page; when there are none, the holder and the adapter
            // are cleared and the count shows 0.
            if (info.getSpecialMembers() == null) {
                memberHolder.setSpecialMembers(null);
                specialMemberAdapter.setItems(null);

                specialCountView.setText(getString(R.string.current_administrator, 0));
            } else {
                memberHolder.setSpecialMembers(info.getSpecialMembers());

                specialCountView.setText(getString(R.string.current_administrator, memberHolder.getSpecialMembers()
                        .size()));
            }

            // 添加更多的信息到普通成员列表
            if (info.getNormalMembers() != null) {
                // Normal members build up across pages because members is never cleared; page 2
                // appends its 10 after the 10 from page 1.
                members.addAll(info.getNormalMembers());

                // The label shows the member count reported by the response, not the length of the
                // list built so far.
                normalCountView.setText(getString(R.string.current_member, info.getNormalMembersSize()));
            }

            memberHolder.setNormalMembers(members);
            // Stores the page total from the response.
            pageCount = info.getPageCount();

            // 加载到对象
            specialMemberAdapter.setItems(memberHolder.getSpecialMembers());
            normalMemberAdapter.setItems(memberHolder.getNormalMembers());
        }
        // Called on every success path, so the pull indicator always stops.
        refreshView.onRefreshComplete();
    }

    @Override
    public final void onError() {
        // A failed member load only stops the pull indicator, and the lists stay as they were.
        refreshView.onRefreshComplete();
    }

    @Override
    public final void onAttentionChanged(boolean bFlag) {
        // A join (true) or a leave (false) is written to the local cared flag for this identity
        // and group, and the push tags are reloaded so they follow the new set of groups.
        if (bFlag) {
            // 更新数据库
            ChatDatabaseHelper.updateCaredStatus(this,
                    GroupChatSettings.getCurrentIdentity(),
                    intentInfo.getGroupId(), true);
            // 重置app tag
            PushTagManager.getInstance(getApplicationContext()).reloadAllTags();
            Toast.makeText(this, getString(R.string.joined_veltezo_group_ok), Toast.LENGTH_SHORT).show();
        } else {
            // 更新数据库
            ChatDatabaseHelper.updateCaredStatus(this,
                    GroupChatSettings.getCurrentIdentity(),
                    intentInfo.getGroupId(), false);
            // 重置app tag
            PushTagManager.getInstance(getApplicationContext()).reloadAllTags();
            Toast.makeText(this, getString(R.string.joined_veltezo_group_out), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onAttentionFailed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null checks are needed because onCreate can finish before any processor is created.
        if (memberProcessor != null) {
            memberProcessor.destroy();
        }

        if (joinProcessor != null) {
            joinProcessor.destroy();
        }

        if (joinGroupProcessor != null) {
            joinGroupProcessor.destroy();
        }
    }
}
