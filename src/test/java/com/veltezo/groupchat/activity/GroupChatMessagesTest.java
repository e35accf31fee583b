package com.veltezo.groupchat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.entity.ChatViewState;
import com.veltezo.groupchat.service.GroupChatService;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.standin.server.ServerState;
import com.veltezo.standin.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A logged-in member of the stand-in server's group 1001 whose app has started the chat service
 * (action_groupchat_init, as after login): pushed messages become saved messages, and the chat
 * screen's sends move from sending to sent or failed.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatMessagesTest {

    private static final long GROUP = 1001L;

    private final Context context = RuntimeEnvironment.getApplication();
    private ServiceController<GroupChatService> service;

    @Before
    public void setUp() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        StandInServer.start(port);
        ServerState.Session session = StandInServer.state().createSession();
        session.user = StandInServer.state().createUser("13800001111", null, "secret");
        StandInServer.chat().addMember(session.user, GROUP);
        AppSettings.setAppKey(session.id);
        AppSettings.setAppServerDynamic("127.0.0.1:" + port);
        AppSettings.setVerboseLogging(true);
        // the chat's plain-http mode: the send's reply comes back before the stand-in's push of the
        // same message, which it hands on at once (over https the push can overtake the reply)
        GroupChatSettings.enabled = false;
        // Clears any member left in the static settings by an earlier test, so the init command
        // has to sign in again.
        GroupChatSettings.setCurrentMember(null);
        service = Robolectric.buildService(GroupChatService.class, new Intent("action_groupchat_init"))
                .create().startCommand(0, 1);
        // Blocks until the init command has stored the group list for the current identity, so
        // every test begins with a joined group.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ChatDatabaseHelper.hasGroupList(context, GroupChatSettings.getCurrentIdentity());
            }
        });
    }

    @After
    public void tearDown() {
        StandInServer.stop();
        service.destroy();
    }

    private void await(Callable<Boolean> condition) throws Exception {
        // Polls up to 400 times, each pass idling the main looper and then sleeping 20 ms. That
        // gives roughly 8 seconds plus looper time before the final assertion fails the test.
        for (int i = 0; i < 400 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    private List<ChatViewState> saved() {
        return ChatDatabaseHelper.loadLatestMessage(context, GroupChatSettings.getCurrentIdentity(), GROUP, 20);
    }

    /**
     * Takes the final entry of saved(), which holds up to 20 of the latest messages; an empty list
     * throws IndexOutOfBoundsException.
     */
    private ChatViewState last() {
        List<ChatViewState> saved = saved();
        return saved.get(saved.size() - 1);
    }

    /** What the server pushes when member u2 sends a text to the group. */
    private void push(long messageId, String text) {
        Bundle extras = new Bundle();
        extras.putString(JPushInterface.EXTRA_MESSAGE, "{\"c\":\"" + text + "\",\"mk\":\"k" + messageId
                + "\",\"st\":1700000000,\"mt\":0,\"uid\":2,\"nn\":\"Li\",\"gId\":" + GROUP + ",\"mId\":"
                + messageId + ",\"sId\":\"u2\",\"tS\":\"3\",\"ut\":0,\"al\":0}");
        extras.putString(JPushInterface.EXTRA_EXTRA, "{\"t\":1}");
        // Fails the test unless deliver reports that the broadcast was handled.
        assertTrue(JPushInterface.deliver(context, JPushInterface.ACTION_MESSAGE_RECEIVED, extras));
    }

    @Test
    public void pushedMessageIsSavedUnreadUnlessItsChatIsOpen() throws Exception {
        push(7, "hello");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ChatDatabaseHelper.countUnreadMessages(context) == 1;
            }
        });
        assertEquals("hello", last().getMessage().getContent());
        // A pushed message from another member that arrives while its chat is closed is saved with
        // position 4 and counts as one unread message.
        assertEquals(4, last().getPosition());

        // Marks group 1001 as the open chat; startId 2 follows the init command's startId 1.
        service.withIntent(new Intent("action_groupchat_update_chatting_status")
                .putExtra("chatting_status", GROUP)).startCommand(0, 2);
        push(8, "seen");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return saved().size() == 2;
            }
        });
        assertEquals("seen", last().getMessage().getContent());
        // The second push is saved while its chat is open, so the unread count stays at the 1 left
        // by the first push.
        assertEquals(1, ChatDatabaseHelper.countUnreadMessages(context));
    }

    @Test
    public void sendGoesFromSendingToSentOrToFailedWithServerDown() throws Exception {
        final GroupChattingActivity activity = Robolectric.buildActivity(GroupChattingActivity.class,
                new Intent(context, GroupChattingActivity.class).putExtra("groupId", GROUP)).setup().get();
        activity.inputEditText.setText("hi");
        activity.sendButton.performClick();
        // The row is written as soon as the button is clicked, before any reply, with the sending
        // position 5. It changes to 2 once the server accepts it.
        assertEquals(5, last().getPosition());
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return last().getPosition() == 2;
            }
        });
        // the id the server gave the group's first message
        assertEquals(1L, last().getMessage().getMessageId());

        // With the server stopped, the next send is still saved at once. It is only its position
        // that changes, to 3, when the request fails.
        StandInServer.stop();
        activity.inputEditText.setText("again");
        activity.sendButton.performClick();
        assertEquals("again", last().getMessage().getContent());
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return last().getPosition() == 3;
            }
        });
    }
}
