/*
 * Checks three rules the group chat relies on, using the database helper, the member list adapter
 * and the message popup menu directly. Before each test, u1 is set as the signed-in member. A
 * message is kept only after its group's members have been stored. Stored members come back with a
 * tour status the list adapter can render. The popup shows two buttons whose labels and actions
 * depend on the mode it is opened in.
 */
package com.veltezo.groupchat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.veltezo.groupchat.adapter.MemberListAdapter;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.entity.GroupMemberList;
import com.veltezo.groupchat.model.ChatMessage;
import com.veltezo.groupchat.model.GroupMemberInfo;
import com.veltezo.groupchat.model.GroupMemberResponse;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.view.ActionPopupListener;
import com.veltezo.groupchat.view.ActionPopupWindow;
import com.veltezo.selfdriving.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * What the chat's jobs rest on: history is kept only from the members stored for the group, so it
 * must come after them; stored members carry a tour status their list can draw; the message menu
 * offers the actions of the message's state.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signedIn() {
        GroupChatSettings.setCurrentMember(member("u1", "Me"));
    }

    private static GroupMemberInfo member(String identity, String name) {
        GroupMemberInfo member = new GroupMemberInfo();
        member.setIdentity(identity);
        member.setNickName(name);
        return member;
    }

    /**
     * Saves the given members as group 1001's member list, with update time "1", through the same
     * helper that syncs members.
     */
    private void storeMembers(GroupMemberInfo... members) {
        GroupMemberResponse response = new GroupMemberResponse();
        response.setGroupId(1001L);
        response.setUpdateTime("1");
        response.setMembers(new ArrayList<GroupMemberInfo>(Arrays.asList(members)));
        ChatDatabaseHelper.updateGroupMember(context, response);
    }

    @Test
    public void historyIsKeptOnlyFromStoredMembers() {
        ChatMessage fromLi = new ChatMessage();
        fromLi.setGroupId(1001L);
        fromLi.setMessageId(7L);
        fromLi.setMsgKey("k7");
        fromLi.setSenderIdentity("u2");
        fromLi.setContent("Meet at the gate");
        // u2 is not yet a stored member of 1001, so this save keeps nothing and the load returns
        // an empty list.
        ChatDatabaseHelper.saveMemberMessages(context, Collections.singletonList(fromLi), "u1", 1001L, 0);
        assertEquals(0, ChatDatabaseHelper.loadLatestMessage(context, "u1", 1001L, 20).size());

        storeMembers(member("u1", "Me"), member("u2", "Li"));
        // The same message saved again after storing both members is now kept and loads back with
        // its content.
        ChatDatabaseHelper.saveMemberMessages(context, Collections.singletonList(fromLi), "u1", 1001L, 0);
        assertEquals("Meet at the gate",
                ChatDatabaseHelper.loadLatestMessage(context, "u1", 1001L, 20).get(0).getMessage().getContent());
    }

    @Test
    public void storedMembersHaveATourStatusTheirListDraws() {
        storeMembers(member("u1", "Me"), member("u2", "Li"));
        GroupMemberList stored = ChatDatabaseHelper.loadGroupMembers(context, 1001L);
        // No tour status was set on the members, so the "3" comes from the helper while it stores
        // or loads them.
        assertEquals("3", stored.getNormalMembers().get(1).getTravelStatus());
        MemberListAdapter adapter = new MemberListAdapter(context);
        adapter.setItems(stored.getNormalMembers());
        // Asks for the second row with no view to recycle, so the adapter has to build a new one
        // for a stored member.
        assertNotNull(adapter.getView(1, null, new FrameLayout(context)));
    }

    @Test
    public void messageMenuOffersTheActionsOfTheMessagesState() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(screen);
        screen.setContentView(anchor);
        final StringBuilder done = new StringBuilder();
        ActionPopupWindow menu = new ActionPopupWindow(screen, new ActionPopupListener() {
            @Override
            public void onActionOne(int position) {
                done.append("resend ");
            }

            @Override
            public void onActionTwo(int position) {
                done.append("copy ");
            }

            @Override
            public void onActionThree(int position) {
                done.append("delete ");
            }
        });
        // 1: a message pressed and held; 2: a message that failed to go out; 3: a room message
        String[] expected = {"复制 删除 copy delete ", "重发 删除 resend delete ", "删除 取消 delete "};
        for (int mode = 1; mode <= 3; mode++) {
            done.setLength(0);
            // Each pass clears done, opens the menu and reads both button labels through the
            // private contentView field. It puts the labels at the front of done, then clicks the
            // first button, reopens the menu and clicks the second. In mode 2, for example, this
            // leaves the two labels followed by "resend delete ".
            menu.showAt(anchor, mode, 0);
            View content = ReflectionHelpers.getField(menu, "contentView");
            TextView first = (TextView) content.findViewById(R.id.tv_first_button);
            TextView second = (TextView) content.findViewById(R.id.tv_second_button);
            done.insert(0, first.getText() + " " + second.getText() + " ");
            first.performClick();
            menu.showAt(anchor, mode, 0);
            // In mode 3 the second button calls no listener method, so done ends with "delete "
            // alone.
            second.performClick();
            assertEquals(expected[mode - 1], done.toString());
        }
    }
}
