/*
 * Shows all members of a group in two grids, each backed by its own SimpleMemberAdapter. onCreate
 * wires the grids, registers a GroupMemberListUpdateReceiver for ACTION_GROUP_MEMBER_UPDATED and
 * starts a MemberListLoadTask thread; each later update broadcast starts another such thread.
 * updateMemberViews pushes the special and normal member lists of groupInfo into the first and
 * second grid, and onDestroy unregisters the receiver.
 */
package com.veltezo.groupchat.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltezo.groupchat.adapter.SimpleMemberAdapter;
import com.veltezo.groupchat.entity.GroupMemberList;
import com.veltezo.groupchat.service.GroupChatService;
import com.veltezo.selfdriving.R;

/**
 * this class manages group member list
 *
 */
public class GroupMemberListActivity extends Activity {

    private static String tag = GroupMemberListActivity.class.getSimpleName();

    /**
     * Read from the "groupId" extra in onCreate, defaulting to 1 when the extra is absent.
     */
    long groupId;

    GroupMemberList groupInfo;

    Handler handler = new MemberListHandler(this);

    private GroupMemberListUpdateReceiver memberUpdateReceiver;

    private GridView firstGridView;

    private GridView secondGridView;

    /**
     * loading state
     */
    int loadState = 1;

    SimpleMemberAdapter firstAdapter;

    SimpleMemberAdapter secondAdapter;

    /**
     * Shows the loaded member lists
     */
    static void updateMemberViews(GroupMemberListActivity activity) {
        // groupInfo is dereferenced without a check, so it must be non-null when this runs, and
        // the call must happen on the UI thread because the adapters drive the grids.
        activity.firstAdapter.setItems(activity.groupInfo.getSpecialMembers());
        activity.secondAdapter.setItems(activity.groupInfo.getNormalMembers());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member_list);
        groupId = getIntent().getLongExtra("groupId", 1);
        ImageView closeButton = (ImageView) findViewById(R.id.header_default_back);
        closeButton.setOnClickListener(new MemberListCloseListener(this));

        TextView titleTextView = (TextView) findViewById(R.id.header_default_title);
        titleTextView.setText("全部群成员");

        firstGridView = (GridView) findViewById(R.id.grid_group_first_member);
        // Only the first grid gets its column count here; the second keeps whatever its layout
        // defines, and its transparent selector shows no highlight on touch.
        firstGridView.setNumColumns(4);
        firstAdapter = new SimpleMemberAdapter(getApplicationContext());
        firstGridView.setAdapter(firstAdapter);

        secondGridView = (GridView) findViewById(R.id.grid_group_second_member);
        secondGridView.setSelector(R.color.common_transparent);
        secondAdapter = new SimpleMemberAdapter(getApplicationContext());
        secondGridView.setAdapter(secondAdapter);

        memberUpdateReceiver = new GroupMemberListUpdateReceiver(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(GroupChatService.ACTION_GROUP_MEMBER_UPDATED);

        // Registering before the load thread starts means an update broadcast sent while that
        // thread runs is not missed.
        registerReceiver(memberUpdateReceiver, filter);
        new Thread(new MemberListLoadTask(this)).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (memberUpdateReceiver != null) {
            unregisterReceiver(memberUpdateReceiver);
            memberUpdateReceiver = null;
        }
    }

}
