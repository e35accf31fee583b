package com.veltezo.groupchat.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.veltezo.groupchat.adapter.GroupInfoAdapter;
import com.veltezo.groupchat.entity.GroupSessionInfo;
import com.veltezo.groupchat.model.ChatMessage;
import com.veltezo.groupchat.service.GroupChatService;
import com.veltezo.selfdriving.R;

import java.util.List;

/**
 * My group list: open normal groups, interest groups and a collapsible section of ended groups.
 * Opened from product detail, last-minute detail, the top menu and the chat bubble; its header
 * opens the chat settings and the QR code scanner.
 */
public class GroupChatChannelListActivity extends Activity implements View.OnClickListener {

    /** Handler code: redraw the three sections */
    static final int MODE_NORMAL = 0;
    /** Handler code: fill the ended-group section */
    static final int MODE_COLLAPSED = 1;

    final Object lock = new Object();
    Handler handler;

    List<GroupSessionInfo> firstGroups;
    List<GroupSessionInfo> secondGroups;
    List<GroupSessionInfo> collapsibleGroups;

    /** open normal groups */
    int listCount;
    /** interest groups */
    int sectionTwoCount;
    /** ended normal groups */
    int pendingIndex;

    TextView sectionOneTitle;
    View sectionOneView;
    TextView sectionTwoTitle;
    View sectionTwoView;
    TextView collapsibleTitle;
    View collapsibleHeaderView;
    ListView collapsibleList;
    GroupInfoAdapter collapsibleAdapter;
    GroupInfoAdapter firstListAdapter;
    GroupInfoAdapter secondListAdapter;
    PullToRefreshScrollView refreshLayout;
    View animatedView;

    private View emptyView;
    private View selfIntroView;
    private View pendingArrow;
    private MessageReceiver2 messageReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat_channel_list);
        handler = new UpdateHandler(this);

        animatedView = findViewById(R.id.group_channel_root);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.qrcode_scan).setOnClickListener(new ScanClickListener(this));
        findViewById(R.id.group_setting).setOnClickListener(this);
        selfIntroView = findViewById(R.id.send_self_intro_layout);
        findViewById(R.id.cancel_self_intro_send_btn).setOnClickListener(this);
        refreshLayout = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scroll);
        refreshLayout.setOnRefreshListener(new ChannelRefreshListener(this));
        emptyView = findViewById(R.id.layout_empty_view);

        sectionOneView = findViewById(R.id.ll_normal_group);
        sectionOneTitle = (TextView) findViewById(R.id.tv_title_normal_open_group);
        ListView firstList = (ListView) findViewById(R.id.normal_open_group_list);
        firstListAdapter = new GroupInfoAdapter(this, false);
        firstList.setAdapter(firstListAdapter);

        sectionTwoView = findViewById(R.id.ll_interest_group);
        sectionTwoTitle = (TextView) findViewById(R.id.tv_title_interest_group);
        ListView secondList = (ListView) findViewById(R.id.interest_group_list);
        secondListAdapter = new GroupInfoAdapter(this, true);
        secondList.setAdapter(secondListAdapter);

        collapsibleHeaderView = findViewById(R.id.ll_closed_group);
        findViewById(R.id.rl_title_normal_closed_group).setOnClickListener(this);
        collapsibleTitle = (TextView) findViewById(R.id.tv_title_normal_closed_group);
        pendingArrow = findViewById(R.id.iv_title_normal_closed_group_indicator);
        collapsibleList = (ListView) findViewById(R.id.normal_closed_group_list);
        collapsibleAdapter = new GroupInfoAdapter(this, false);
        collapsibleAdapter.setAlternateText(true);
        collapsibleAdapter.setActivityAndIntro(this, null);
        collapsibleList.setAdapter(collapsibleAdapter);

        // a self-introduction to send goes with the next normal group that is opened
        String selfIntro = getIntent().getStringExtra("selfintro");
        firstListAdapter.setActivityAndIntro(this, selfIntro);
        selfIntroView.setVisibility(TextUtils.isEmpty(selfIntro) ? View.GONE : View.VISIBLE);

        messageReceiver = new MessageReceiver2(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_groupchat_load_grouplist_changed");
        filter.addAction("action_group_list_load_failed");
        filter.addAction(GroupChatService.ACTION_MSG_RECEIVED);
        registerReceiver(messageReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // unread counts change while a chat or a history is open, so the lists are read again
        // (the ended groups too, when they are shown)
        new Thread(new LoadDataRunnable(this, true)).start();
        if (collapsibleList.getVisibility() == View.VISIBLE) {
            new Thread(new LoadDataRunnable(this, false)).start();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
            animation.setAnimationListener(new FinishAnimationListener(this));
            animatedView.startAnimation(animation);
        } else if (id == R.id.group_setting) {
            // the chat profile and the push, prompt and bubble switches
            startActivity(new Intent(this, GroupSettingActivity.class));
        } else if (id == R.id.cancel_self_intro_send_btn) {
            clearSelfIntro();
        } else if (id == R.id.rl_title_normal_closed_group) {
            if (collapsibleList.getVisibility() == View.VISIBLE) {
                collapsibleList.setVisibility(View.GONE);
                hideOrExpandPendingArrow();
            } else {
                // the ended groups are read only when the section is first opened
                new Thread(new LoadDataRunnable(this, false)).start();
            }
        }
    }

    /**
     * Shows the empty hint only when no section has a group.
     */
    final void hideEmptyLayout() {
        boolean empty = listCount <= 0 && sectionTwoCount <= 0 && pendingIndex <= 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Points the ended-section arrow down while the list is open, right while it is closed.
     */
    final void hideOrExpandPendingArrow() {
        pendingArrow.setRotation(collapsibleList.getVisibility() == View.VISIBLE ? 90f : 0f);
    }

    /**
     * Shows a new message as a short banner.
     */
    final void showNotifyBanner(ChatMessage message) {
        String text = message.getSenderNickName();
        if (message.getMessageType() == 0 || message.getMessageType() == 4) {
            text = text == null ? message.getContent() : text + ": " + message.getContent();
        }
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The self-introduction is sent once; afterwards the offer disappears.
     */
    public final void clearSelfIntro() {
        firstListAdapter.setActivityAndIntro(this, null);
        selfIntroView.setVisibility(View.GONE);
    }
}
