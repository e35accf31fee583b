/*
 * Robolectric tests that drive the app's group chat through the screen with a Driver, against a
 * StandInServer whose state each test builds in setUp. Two accounts share group HUANGSHAN: the one
 * that logs in through the UI, and the `li` session, whose messages sends and sendsVoice post
 * straight to the server over HTTP as the other member would. The helpers chain in a fixed order:
 * openChatList logs in and reaches the channel list, and openHuangshanChat and openInterestChat
 * start from there. cameraOpens must run before cameraSees, because it returns the Camera that
 * cameraSees feeds with a focus callback and a preview frame holding a QR code.
 */
package com.veltezo.groupchat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.ClipboardManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.handmark.pulltorefresh.library.MessageListPullToRefreshView;
import com.veltezo.groupchat.adapter.EmotionAdapter;
import com.veltezo.groupchat.bubble.BubbleView;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.entity.ChatViewState;
import com.veltezo.groupchat.service.GroupChatService;
import com.veltezo.groupchat.service.PushTagManager;
import com.veltezo.groupchat.util.StorageDirs;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.selfdriving.Driver;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.activity.DriveProductDetailActivity;
import com.veltezo.selfdriving.ui.activity.LoginActivity;
import com.veltezo.selfdriving.ui.customview.SwitchView;
import com.veltezo.standin.server.ServerState;
import com.veltezo.standin.server.StandInServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The group chat's jobs from the app's start: a traveller of the Huangshan tour (group 1001, with
 * Li, who was there first) logs in by phone and password, opens 聊天 from the global menu and
 * goes on from the group list. Li's phone is the stand-in server's other client. What the phone
 * itself does is the host's part here: the gallery and crop screens answer with a picture, the
 * camera focuses and hands over a preview frame of a QR code, the recorder's file gets AAC, the
 * player knows the length of a sound.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupChatJobsTest {

    /**
     * Group id that setUp gives both members, and the group that sendsVoice always posts to.
     */
    static final long HUANGSHAN = 1001L;

    /**
     * Drives the app: taps, typing, screen checks, screenshots and activity results.
     */
    Driver user;
    /**
     * Server record of the account that logs in through the UI; its phone and password are
     * openChatList's defaults.
     */
    ServerState.User me;
    /**
     * Second client: sends reads both its session id and its user's id, so the user must be set
     * before any message goes out.
     */
    ServerState.Session li;

    @Rule
    public final TestRule server = Driver.server();

    @Before
    public void setUp() throws Exception {
        me = StandInServer.state().createUser("13800001111", null, "secret1");
        // The session comes first and its user is attached after, because createSession on its own
        // has no user.
        li = StandInServer.state().createSession();
        li.user = StandInServer.state().createUser("13900002222", null, "secret2");
        li.user.realName = "Li";
        // Both accounts join group 1001, so the channel list shows that tour for the UI account
        // and messages sent by `li` reach it.
        StandInServer.chat().addMember(li.user, HUANGSHAN);
        StandInServer.chat().addMember(me, HUANGSHAN);
        // the chat goes out over https, as the app starts (the stand-in's TLS side)
        GroupChatSettings.enabled = true;
        // a fresh install: what a new process starts without (AppSettings' at the launch)
        GroupChatSettings.setCurrentMember(null);
        // Clears the static singleton so that this test's login builds a new push tag manager
        // rather than reusing one left from an earlier test.
        ReflectionHelpers.setStaticField(PushTagManager.class, "instance", null);
        Logger.setEnabled(true);
        // host: the phone's player knows the length of whatever it is given
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        user = new Driver();
        // Each test starts from the app's home screen; the helpers below assume they begin there.
        user.home();
    }

    GroupChatChannelListActivity openChatList() {
        return openChatList("13800001111", "secret1");
    }

    /** Login by phone and password from the user centre, then 我的订单 → global menu → 聊天. */
    GroupChatChannelListActivity openChatList(String phone, String password) {
        // Login goes through the user tab before the order screen, because the menu path below
        // needs a logged-in user.
        user.logInFromUserTab(phone, password);
        user.tap(R.id.my_order);
        // the menu icon has its open picture while the menu shows, its closed one once it closes
        ImageView menu = user.view(R.id.global_menu);
        // Driver.colour reduces the icon's drawable to one colour, so the open and closed pictures
        // can be told apart.
        int closed = Driver.colour(menu.getDrawable());
        user.tap(menu);
        // The first tap opens the menu and changes the picture; the second closes it and must
        // bring the closed colour back.
        assertNotEquals(closed, Driver.colour(menu.getDrawable()));
        user.tap(menu);
        assertEquals(closed, Driver.colour(menu.getDrawable()));
        // Opened once more to check its rows and then leave through them.
        user.tap(R.id.global_menu);
        // four rows apart on the menu's own panel; the hotline row opens the phone popup
        assertEquals(Arrays.asList("搜索", "首页", "聊天", "电话咨询"), Driver.texts(user.view(R.id.ll_menu), new ArrayList<String>()));
        assertTrue(user.readsOnPanel(R.id.ll_menu, R.id.tv_wx));
        // The hotline row opens a popup that shows the service phone label; closing it returns to
        // the screen with the menu shut, so it is opened a third time.
        user.tapText("电话咨询");
        user.sees("客服电话：");
        user.tapText("关闭");
        user.tap(R.id.global_menu);
        user.tapText("聊天");
        // Returns the activity only once the channel list is the one in front.
        return user.on(GroupChatChannelListActivity.class);
    }

    /** What Li's phone sends to the group (the stand-in's wire format: JSON in, Base64 out). */
    String liSends(long groupId, String text) throws Exception {
        return sends(li, groupId, text);
    }

    static String sends(ServerState.Session from, long groupId, String text) throws Exception {
        // msgKey takes System.nanoTime, so two messages sent in a row carry different keys even
        // when their text is the same.
        String json = "{\"sessionID\":\"" + from.id + "\",\"userIdentity\":\"u" + from.user.id + "\",\"groupId\":"
                + groupId + ",\"content\":\"" + text + "\",\"msgKey\":\"k" + System.nanoTime() + "\"}";
        // Posts straight to the server's local port, bypassing the app, the way another phone's
        // client would reach it.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:"
                + StandInServer.DEFAULT_PORT + "/iapi/appserver/view/sendTextMessage").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // Try-with-resources closes the request body before the reply is read, which completes the
        // POST.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(reply);
        }
        // The reply body is Base64 text; decoded to UTF-8 it is the server's JSON, which callers
        // search for "\"success\":true".
        return new String(Base64.getDecoder().decode(reply.toByteArray()), StandardCharsets.UTF_8);
    }

    @Test
    public void loginStartsTheChatAndTheListShowsDaysLeft() throws Exception {
        // Needs nothing besides setUp's two members: the list row and its days-left label both
        // come from the server's data for group 1001.
        openChatList();
        user.shot("chat-list");
        user.sees("Huangshan 3-day self-drive");
        user.sees("剩余6天");
    }

    @Test
    public void historyFromBeforeJoiningShowsOnFirstOpen() throws Exception {
        // Sent before this account opens the chat, so the line can only reach the screen through
        // the history fetch made on first open.
        assertTrue(liSends(HUANGSHAN, "Meet at the gate at 8").contains("\"success\":true"));
        GroupChattingActivity chat = openHuangshanChat();
        // A longer settle than the plain one, giving the history request time to finish before the
        // screen is checked.
        user.settle(5000);
        user.shot("chat");
        user.sees("Meet at the gate at 8");
        // a text with an emoji from the panel's first page
        user.type(R.id.et_sendmessage, "On my way");
        // The voice selector button opens the emoji panel; cell 0 of its first grid page puts an
        // emoji after the typed text.
        user.tap(R.id.voice_selector);
        ViewPager pager = user.view(R.id.smily_viewpager);
        user.tapRow((GridView) pager.getChildAt(0), 0);
        String typed = ((EditText) user.view(R.id.et_sendmessage)).getText().toString();
        // The emoji goes into the box as text opening with "[", which is what the sent message
        // must carry unchanged.
        assertTrue(typed, typed.startsWith("On my way["));
        user.tap(R.id.btn_send);
        user.settle();
        ChatViewState sent = chat.chatAdapter.getItem(chat.chatAdapter.getCount() - 1);
        assertEquals(typed, sent.getMessage().getContent());
        // Position 2 marks a line this account sent that went out; the interest chat test shows a
        // failed line carrying 3 instead.
        assertEquals(2, sent.getPosition());
    }

    @Test
    public void pullAtTheTopShowsOlderMessagesAboveTheOthers() throws Exception {
        liSends(HUANGSHAN, "Early 1");
        liSends(HUANGSHAN, "Early 2");
        // Twenty more lines after the two early ones make 22 in all, and the first screen loads
        // only the twenty newest.
        for (int i = 1; i <= 20; i++) {
            liSends(HUANGSHAN, "Line " + i);
        }
        GroupChattingActivity chat = openHuangshanChat();
        user.settle(5000);
        assertEquals("Line 1", chat.chatAdapter.getItem(0).getMessage().getContent());
        // a fling to the top of the list, then a pull
        user.drag(R.id.message_list_container, 3000);
        user.drag(R.id.message_list_container, 300);
        user.settle(5000);
        user.shot("older-messages");
        user.sees("Early 1");
        user.sees("Early 2");
        // 20 loaded on open plus the 2 fetched by the pull gives 22.
        assertEquals(22, chat.chatAdapter.getCount());
        // nothing older: the list stays as it is
        user.drag(R.id.message_list_container, 300);
        user.settle(5000);
        // A second pull finds nothing older: a toast says so and the count stays at 22.
        assertEquals("没有更多历史消息了", user.toast());
        assertEquals(22, chat.chatAdapter.getCount());
    }

    GroupChattingActivity openHuangshanChat() {
        // Goes through openChatList, so it also logs in with the default account.
        openChatList();
        user.tapText("Huangshan 3-day self-drive");
        return user.on(GroupChattingActivity.class);
    }

    @Test
    public void anAddedGroupAndOthersMessagesReachTheOpenList() throws Exception {
        openChatList();
        // the organiser of the Qiandao Lake tour adds this traveller: a list-changed push
        StandInServer.chat().addMember(me, 1002L);
        user.settle();
        user.on(AddedPromptActivity.class);
        user.sees("您已被加入新群：Qiandao Lake weekend");
        user.tap(R.id.groupchat_added_button);
        user.on(GroupChatChannelListActivity.class);
        // The group count in the header rises to 2: Huangshan plus the newly added Qiandao Lake
        // group.
        user.sees("我的群（2）");
        user.sees("Qiandao Lake weekend");

        liSends(HUANGSHAN, "Lunch at noon");
        user.settle();
        user.shot("list-new-message");
        // A message from someone else shows a toast of the sender's real name, ": " and the text,
        // on top of updating the row.
        assertEquals("Li: Lunch at noon", user.toast());
        user.sees("Lunch at noon");
        // what this user sends from elsewhere comes back without a banner
        ShadowToast.reset();
        // a later second (send times are whole seconds; the row shows the newest message)
        Thread.sleep(1000);
        // Finds the server session by the app's own key, so this message comes from the logged-in
        // account itself.
        sends(StandInServer.state().findSession(AppSettings.getAppKey()), HUANGSHAN, "See you there");
        user.settle();
        user.sees("See you there");
        // A toast stays absent for the account's own message, while its row still shows the text.
        assertNull(user.toast());
    }

    @Test
    public void messageMenuCopiesAndDeletes() throws Exception {
        liSends(HUANGSHAN, "Bring a jacket");
        openHuangshanChat();
        // A long press on the bubble opens its menu; the copy entry writes the text to the legacy
        // text ClipboardManager.
        user.longPress("Bring a jacket");
        user.shot("message-menu");
        user.tapText("复制");
        ClipboardManager clipboard = (ClipboardManager) user.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Bring a jacket", String.valueOf(clipboard.getText()));
        user.longPress("Bring a jacket");
        user.tapText("删除");
        // After delete the text is nowhere on screen, not just out of the clipboard.
        assertFalse(user.texts().contains("Bring a jacket"));
    }

    @Test
    public void membersMemberListQrCodeAndPromptSwitch() throws Exception {
        openHuangshanChat();
        user.tap(R.id.title_member);
        user.on(GroupInfoDetailActivity.class);
        user.shot("members");
        // The member count reads two: the UI account and the `li` account.
        user.sees("（2人）");
        // Li's card
        user.tapRow(R.id.group_second_member_list, 0);
        user.shot("member-card");
        user.back();
        user.tap(R.id.text_group_number);
        user.on(GroupMemberListActivity.class);
        user.shot("all-members");
        // The list masks the middle of phone numbers: 13800001111 keeps its first three and last
        // four digits, giving 138****1111.
        user.sees("138****1111");
        user.back();
        SwitchView prompt = user.view(R.id.sv_msg_prompt);
        // The switch is flipped from whatever state it starts in, so the check holds both ways.
        boolean before = prompt.isChecked();
        user.tap(prompt);
        assertEquals(!before, prompt.isChecked());
        user.tap(R.id.layout_group_qrcode);
        user.on(GroupQRCodeInfoActivity.class);
        user.shot("qr-code");
        // The QR image is read back from its bitmap with decode and must hold the group's code
        // text.
        assertEquals("vz-chat-group-1001", decode(((BitmapDrawable) ((ImageView) user.view(R.id.iv_qrcode_image))
                .getDrawable()).getBitmap()));
    }

    @Test
    public void favouriteStickerGoesOutAsAPictureAndOpensInTheViewer() throws Exception {
        GroupChattingActivity chat = openHuangshanChat();
        user.tap(R.id.voice_selector);
        user.sees("表情");
        user.tapText("收藏");
        // the favourites page holds only its add cell; the system's picker hands back a picture
        user.tap(stickerCell(0));
        user.result(10, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("beach.jpg"))));
        // Once the picture is added, the same first cell is the sticker itself, and tapping it
        // sends it.
        user.tap(stickerCell(0));
        user.settle(5000);
        ChatViewState sent = chat.chatAdapter.getItem(chat.chatAdapter.getCount() - 1);
        // Message type 1 is a picture; the voice test below checks 2 for voice.
        assertEquals(1, sent.getMessage().getMessageType());
        assertEquals(2, sent.getPosition());
        user.shot("sticker-sent");

        user.tap(R.id.message_bubble_image);
        user.on(BrowsePictureActivity.class);
        user.shot("picture");
        // a touch shows the bars
        user.drag(R.id.groupchat_show_image_view_pager, 0);
        user.tap(R.id.groupchat_title_more);
        user.tapText("保存");
        // The save toast names the file path, which must contain the sent message's local path.
        assertTrue(user.toast(), user.toast().contains(sent.getMessage().getLocalPath()));
    }

    /** A cell of the sticker panel's favourites page. */
    View stickerCell(int position) {
        // Goes through the pager's current children rather than its adapter, since only the pages
        // built so far are views.
        ViewPager pager = user.view(R.id.smily_viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The favourites page is the grid whose adapter is an EmotionAdapter; the first grid
            // found that way is used.
            if (page instanceof GridView && ((GridView) page).getAdapter() instanceof EmotionAdapter) {
                return ((GridView) page).getChildAt(position).findViewById(R.id.content_image);
            }
        }
        // Thrown when no page matches, so a missing favourites page fails the test here rather
        // than as a null later.
        throw new AssertionError("no favourites page shown");
    }

    /** A photo in the phone's gallery. */
    File picture(String name) throws Exception {
        // A 120×90 bitmap filled with one colour is enough for the picker, crop and upload paths
        // to take as a photo.
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        // Written to the app's external files directory and handed out as a file Uri by the tests
        // that call this.
        File file = new File(user.app.getExternalFilesDir(null), name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void voiceGoesOutWithItsRecordingAndLisVoicePlays() throws Exception {
        // a voice this user sent from another phone before
        ServerState.Session otherPhone = StandInServer.state().createSession();
        otherPhone.user = me;
        sendsVoice(otherPhone, aac(30));
        GroupChattingActivity chat = openHuangshanChat();
        user.settle(5000);
        user.tap(R.id.btn_voice_select);
        View talk = user.view(R.id.btn_press_to_speak);
        // Pressing the talk button starts the recorder, which must have made exactly one file in
        // the recorder directory by now.
        touch(talk, MotionEvent.ACTION_DOWN);
        // host: the recorder writes what the microphone hears to its output file
        File[] recordings = new File(StorageDirs.getRecorderDir()).listFiles();
        assertEquals(1, recordings.length);
        // Sixty frames of audio go into the file the recorder made, replacing whatever it held.
        Files.write(recordings[0].toPath(), aac(60));
        // The button is held a little over a second before release, so the recording has some
        // length before it is sent.
        Thread.sleep(1200);
        touch(talk, MotionEvent.ACTION_UP);
        user.settle(5000);
        ChatViewState sent = chat.chatAdapter.getItem(chat.chatAdapter.getCount() - 1);
        assertEquals(2, sent.getMessage().getMessageType());
        assertEquals(2, sent.getPosition());
        // The bubble labels the voice's length in whole seconds with two apostrophes.
        user.sees("2''");

        // Li answers by voice twice: a tap fetches the first and the player starts
        sendsVoice(li, aac(40));
        sendsVoice(li, aac(20));
        user.settle();
        // The two new voices are the last two items; `last - 1` is the first of them.
        int last = chat.chatAdapter.getCount() - 1;
        assertEquals("u" + li.user.id, chat.chatAdapter.getItem(last).getMessage().getSenderIdentity());
        ListView list = chat.messageListView;
        // ListView children cover only the rows on screen, so an adapter position minus
        // getFirstVisiblePosition gives the child index.
        user.tap(list.getChildAt(last - 1 - list.getFirstVisiblePosition()).findViewById(R.id.audio_player));
        user.settle();
        assertEquals(3, chat.chatAdapter.getItem(last - 1).getCount());
        user.shot("voice");
        // the second can't be fetched with the server out of reach: its row says so
        StandInServer.stop();
        user.tap(list.getChildAt(last - list.getFirstVisiblePosition()).findViewById(R.id.audio_player));
        user.settle();
        user.shot("voice-failed");
        user.sees("语音加载失败");
        // the voice from the other phone can't be fetched either: its row says so too
        user.drag(R.id.message_list_container, 3000);
        // Adapter item 0 sits after the header views, hence the header count in the child index.
        View own = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        // The error label stays hidden until a play is tried, so it only appears as the result of
        // the tap below.
        assertFalse(own.findViewById(R.id.audio_play_error_tv).isShown());
        user.tap(own.findViewById(R.id.message_bubble_voice));
        user.shot("own-voice-failed");
        // Looked up again after the tap because the list may have rebound its rows, leaving the
        // old child stale.
        own = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        assertEquals("语音加载失败", ((TextView) own.findViewById(R.id.audio_play_error_tv)).getText().toString());
        assertTrue(own.findViewById(R.id.audio_play_error_tv).isShown());
    }

    static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, and (10, 10) is in the view's own coordinates,
        // inside the button.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        // Runs the main looper's pending work, so handlers posted by the touch have run before the
        // caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** AAC (ADTS frames of silence, 44.1 kHz stereo), as a phone's recorder writes it. */
    static byte[] aac(int frames) {
        // A fixed 16-byte frame repeated; aac(30) gives 30 × 16 = 480 bytes.
        byte[] frame = {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80, 0x02, 0x1F, (byte) 0xFC, 0x21, 0x00, 0x49,
                (byte) 0x90, 0x02, 0x19, 0x00, 0x23, (byte) 0x80};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < frames; i++) {
            out.write(frame, 0, frame.length);
        }
        return out.toByteArray();
    }

    /** A phone sends a voice message (multipart, as the app's uploader does). */
    static void sendsVoice(ServerState.Session from, byte[] audio) throws Exception {
        // nanoTime makes the boundary differ per request, and it is unlikely to turn up in the
        // audio bytes.
        String boundary = "voice" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // mediaType "2" is the voice type that the chat test reads back from getMessageType; the
        // session and user fields identify the sender as in sends.
        String[][] fields = {{"sessionID", from.id}, {"userIdentity", "u" + from.user.id},
            {"groupId", String.valueOf(HUANGSHAN)}, {"mediaType", "2"}, {"msgKey", "v" + System.nanoTime()},
            {"extra", "1"}};
        for (String[] field : fields) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field[0] + "\"\r\n\r\n"
                    + field[1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // The audio goes in the content part, sent as a file part with its own content type after
        // the plain fields.
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"content\"; filename=\"voice.m4a\"\r\n"
                + "Content-Type: audio/basic\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(audio);
        // The closing boundary ends with "--", closing the multipart body.
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + StandInServer.DEFAULT_PORT
                + "/iapi/appserver/view/sendMediaMessage").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = connection.getOutputStream()) {
            body.writeTo(out);
        }
        // Only the status is checked; reading it also sends the request and waits for the reply.
        assertEquals(200, connection.getResponseCode());
    }

    @Test
    public void scanningAGroupsCodeJoinsIt() throws Exception {
        openChatList();
        user.tap(R.id.qrcode_scan);
        ScanQRCodeActivity scan = user.on(ScanQRCodeActivity.class);
        // Opens the camera on the scan screen's surface; the same Camera takes every frame that
        // follows.
        Camera camera = cameraOpens(scan);
        // the code of a group already joined: the scanner says so and goes on
        cameraSees(scan, camera, "vz-chat-group-1001");
        // Code 1001 is a group this account is in already: a toast says so and the scanner stays
        // open for the next frame.
        assertEquals("您已经在该群中", user.toast());
        user.on(ScanQRCodeActivity.class);
        // Code 1002 is a group the account is not in, so scanning it joins and opens the
        // joined-group prompt.
        cameraSees(scan, camera, "vz-chat-group-1002");
        user.on(AddedToNewGroupActivity.class);
        user.sees("您已被加入新群：Qiandao Lake weekend");
        user.tap(R.id.groupchat_added_button);
        user.on(GroupChatChannelListActivity.class);
        user.sees("我的群（2）");
        user.sees("Qiandao Lake weekend");
    }

    @Test
    public void firstJoinFormOffersItsTextAsSelfIntroduction() throws Exception {
        // A new account with no group at all, so the channel list has no group header.
        StandInServer.state().createUser("13800003333", null, "secret3");
        openChatList("13800003333", "secret3");
        assertFalse(user.texts().toString().contains("我的群"));
        user.tap(R.id.qrcode_scan);
        ScanQRCodeActivity scan = user.on(ScanQRCodeActivity.class);
        // Joining as the first group goes through the first-join form instead of the joined
        // prompt.
        cameraSees(scan, cameraOpens(scan), "vz-chat-group-1002");
        user.on(QRCodeFirstJoinActivity.class);
        user.shot("first-join");
        user.type(R.id.user_name_edit, "Zhou");
        user.type(R.id.user_signature_edit, "Hi, I drive the red SUV");
        user.tap(R.id.btn_join);
        user.on(GroupChatChannelListActivity.class);
        // The channel list offers to send the form's name and signature as a self-introduction.
        user.sees("进群时发送自我介绍");
        user.tapText("Qiandao Lake weekend");
        user.on(GroupChattingActivity.class);
        user.settle(5000);
        user.shot("self-intro");
        user.sees("Zhou");
        user.sees("Hi, I drive the red SUV");
        user.back();
        // the offer is made once
        assertFalse(user.texts().contains("进群时发送自我介绍"));
    }

    /** Host: the scanner's preview surface appears and the camera opens on it. */
    Camera cameraOpens(ScanQRCodeActivity scan) {
        SurfaceView surface = user.view(R.id.sv_qr_code_camera);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // The callbacks are copied first, so a callback that adds or removes callbacks does not
        // disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // A 320×480 surface change is what makes the scanner start its camera preview.
        holder.emitSurfaceChanged(PixelFormat.RGBX_8888, 320, 480);
        user.settle();
        // The camera is read from a field of the scan screen's camera manager, since the screen
        // does not hand it out.
        return ReflectionHelpers.getField(scan.cameraManager, "camera");
    }

    /** Host: the lens focuses on a QR code of this text and the camera hands over a preview frame. */
    void cameraSees(ScanQRCodeActivity scan, Camera camera, String text) throws Exception {
        // A successful autofocus lets the scanner go on to ask for a preview frame.
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        user.settle();
        Point size = scan.cameraManager.getPreviewResolution();
        // The code is drawn at the preview's own size, so one module maps straight onto the
        // frame's pixels.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.x, size.y);
        // A YUV 4:2:0 frame holds width×height luminance bytes plus half as many chroma bytes;
        // 640×480 would give 307200 + 153600 = 460800.
        byte[] frame = new byte[size.x * size.y * 3 / 2];
        for (int y = 0; y < size.y; y++) {
            for (int x = 0; x < size.x; x++) {
                // Only the luminance plane is filled, black modules at 0 and white at 255; the
                // chroma bytes stay zero.
                frame[y * size.x + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        user.settle();
    }

    @Test
    public void settingsSwitchesAndProfileEdit() throws Exception {
        openChatList();
        user.tapText("设置");
        user.on(GroupSettingActivity.class);
        user.shot("settings");
        user.tap(R.id.tv_edit_info);
        user.on(UserInfoEditActivity.class);
        user.type(R.id.user_name_edit, "Chen");
        user.type(R.id.user_signature_edit, "Weekend driver");
        // Saving returns to settings, which must show the new name and signature at once.
        user.tap(R.id.save_user_info_button);
        user.on(GroupSettingActivity.class);
        user.sees("Chen");
        user.sees("Weekend driver");

        user.tap(R.id.tv_edit_info);
        user.tap(R.id.user_icon_edit);
        user.tapText("从相册选择");
        // Request code 0 answers the gallery pick; the app then asks the crop screen, answered
        // with request code 2.
        user.result(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("me.jpg"))));
        // the system's crop screen hands back the square it cut
        user.result(2, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)));
        user.settle();
        // The stored avatar path must contain "/media/", so the cropped picture was kept as a
        // media path.
        assertTrue(ChatDatabaseHelper.loadUserInfo(user.app, GroupChatSettings.getCurrentIdentity()).getAvatar().contains("/media/"));
    }

    /** Follows the first interest group of the list (Mountains, group 1) as planning to go. */
    InterestGroupChattingActivity openInterestChat() {
        openChatList();
        // Following from the list asks for a tour status first; choosing one opens the chat of the
        // first interest group.
        user.tapText("关注");
        user.on(ChooseTourStatusActivity.class);
        user.tapText("准备出发");
        return user.on(InterestGroupChattingActivity.class);
    }

    @Test
    public void bubbleSwitchedOffGoesAndSwitchedOnComesBackWhenAsked() throws Exception {
        openChatList();
        // The bubble is showing once the list is open.
        assertTrue(bubbleShown());
        user.tapText("设置");
        user.on(GroupSettingActivity.class);
        user.tap(R.id.sv_show_notice);
        // The switch turns the setting off in GroupChatSettings, which the unread updates below
        // consult.
        assertFalse(GroupChatSettings.isBubbleEnabled());
        // Li's message updates the unread count: the bubble switched off goes
        liSends(HUANGSHAN, "Parking is full");
        user.settle();
        // An unread update from `li` leaves the bubble hidden while the setting is off.
        assertFalse(bubbleShown());
        user.tap(R.id.sv_show_notice);
        liSends(HUANGSHAN, "Try the lot by the gate");
        user.settle();
        // Turning the switch back on does not bring the bubble back on the next message.
        assertFalse(bubbleShown());
        // the list pulled again: the app asks for the bubble
        user.back();
        // Pulling the list to refresh shows the bubble again.
        user.drag(R.id.pull_refresh_scroll, 300);
        assertTrue(bubbleShown());
    }

    /** Whether the chat's bubble is in a window of its own. */
    static boolean bubbleShown() {
        // mViews holds every window's root view, so a bubble added as its own window shows up
        // here.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View root : roots) {
            if (root instanceof BubbleView) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void followedInterestGroupChatAndInfo() throws Exception {
        openInterestChat();
        user.shot("interest-chat");
        user.tap(R.id.iv_layer_info);
        user.on(InterestGroupInfoDetailActivity.class);
        user.settle();
        user.shot("interest-info");
        // The new interest group has no admins and one member: this account.
        user.sees("管理员（0）");
        user.sees("成员（1）");
        // the tour status opened from here closes with 完成, which reads on its button
        user.tap(R.id.tv_tour_status);
        user.on(ChooseTourStatusActivity.class);
        TextView finish = user.view(R.id.groupchat_title_right_btn);
        assertEquals("完成", finish.getText().toString());
        // Driver.reads is given the button as both view and background, checking the label stands
        // out from its own background.
        assertTrue(Driver.reads(finish, finish));
        user.tap(finish);
        user.on(InterestGroupInfoDetailActivity.class);
        SwitchView receive = user.view(R.id.sv_receive);
        boolean before = receive.isChecked();
        user.tap(receive);
        assertEquals(!before, receive.isChecked());
        SwitchView join = user.view(R.id.sv_join_group);
        assertTrue(join.isChecked());
        // The join switch starts on; switching it off leaves the group and a toast confirms it.
        user.tap(join);
        assertFalse(join.isChecked());
        assertEquals("已退出该群", user.toast());
    }

    @Test
    public void interestChatShowsSentAndReceivedLines() throws Exception {
        // `li` joins interest group 1 so its message is waiting when this account opens that chat.
        StandInServer.chat().addMember(li.user, 1L);
        liSends(1L, "Who drives up on Friday?");
        InterestGroupChattingActivity chat = openInterestChat();
        // Settles longer than the Huangshan chat's 5000 so the interest chat's history has time to
        // load.
        user.settle(6000);
        // an empty box offers the emotions, not 发送
        assertFalse(user.view(R.id.tv_chatroom_send).isShown());
        assertTrue(user.view(R.id.iv_chatroom_emotion_icon).isShown());
        user.type(R.id.et_chatroom_inputbox, "Me, from Hangzhou");
        assertFalse(user.view(R.id.iv_chatroom_emotion_icon).isShown());
        user.tap(R.id.tv_chatroom_send);
        user.settle();
        user.shot("interest-messages");
        user.sees("Who drives up on Friday?");
        user.sees("Me, from Hangzhou");
        // One received line and one sent line make 2.
        assertEquals(2, chat.messageAdapter.getCount());
        // a line that the server doesn't answer (it is busy) fails after its 10 seconds; the mark
        // beside it offers 重发, which sends it again
        synchronized (StandInServer.chat()) {
            user.type(R.id.et_chatroom_inputbox, "Anyone for Sunday?");
            user.tap(R.id.tv_chatroom_send);
            // 11 seconds passes the line's 10-second timeout, so it is marked failed with position
            // 3.
            user.settle(11000);
            user.shot("interest-failed-line");
            assertEquals(3, chat.messageAdapter.getItem(2).getPosition());
            ListView lines = ((MessageListPullToRefreshView) user.view(R.id.lv_pull_refresh_list_messageCenter)).getRefreshableView();
            // Header count plus adapter position 2 minus the first visible position gives the
            // failed row's child index.
            user.tap(lines.getChildAt(lines.getHeaderViewsCount() + 2 - lines.getFirstVisiblePosition())
                    .findViewById(R.id.message_status_icon));
            // The resend is tapped while the lock is still held; the send goes through only once
            // the block exits.
            user.tapText("重发");
        }
        user.settle();
        // The resend reuses the failed row instead of adding one, so the count stays 3 and the row
        // turns to position 2.
        assertEquals(3, chat.messageAdapter.getCount());
        assertEquals("Anyone for Sunday?", chat.messageAdapter.getItem(2).getMessage().getContent());
        assertEquals(2, chat.messageAdapter.getItem(2).getPosition());
        // the "+" beside the box offers the album and the camera
        user.tap(R.id.iv_chatroom_add);
        user.sees("相册");
        user.sees("拍照");
    }

    @Test
    public void ownMessagesShowOnceAndSentWhateverComesFirstPushOrReply() throws Exception {
        // Threads alive before the chat opens, so the difference afterwards is the threads the
        // screen started.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        InterestGroupChattingActivity chat = openInterestChat();
        Set<Thread> opened = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
        opened.removeAll(before);
        user.settle(6000);
        for (String text : new String[] {"Leaving at six", "Room for two more"}) {
            user.type(R.id.et_chatroom_inputbox, text);
            user.tap(R.id.tv_chatroom_send);
            user.settle();
        }
        user.back();
        // the screen's heartbeat timer ends with it
        for (Thread thread : opened) {
            // A java.util.Timer's thread is named "Timer-" plus a number by default; every such
            // new thread must end within a second of leaving.
            if (thread.getName().startsWith("Timer-")) {
                thread.join(1000);
                assertFalse(thread.getName(), thread.isAlive());
            }
        }
        // Reopening the same group loads its history from the server.
        user.tapText("Mountains");
        chat = user.on(InterestGroupChattingActivity.class);
        user.settle();
        user.shot("interest-own-messages");
        // Two lines were sent, and two rows are shown, each at position 2: no line is doubled by
        // its push and its reply.
        assertEquals(2, chat.messageAdapter.getCount());
        assertEquals(2, chat.messageAdapter.getItem(0).getPosition());
        assertEquals(2, chat.messageAdapter.getItem(1).getPosition());
    }

    @Test
    public void endedGroupShowsItsHistory() throws Exception {
        // Group 2001 is an ended tour this account is now in, listed under the ended tab.
        StandInServer.chat().addMember(me, 2001L);
        openChatList();
        user.tapText("已结束（1）");
        // its lines wait unread: the row counts them until its history is viewed
        ListView ended = user.view(R.id.normal_closed_group_list);
        View row = ended.getChildAt(0);
        TextView count = row.findViewById(R.id.chat_item_group_bubble);
        // The ended group's three unread lines show as the count on its row.
        assertEquals("3", count.getText().toString());
        // the row stands whole in its list, as high now that its picture came as with the placeholder before
        assertTrue(count.isShown() && row.getBottom() <= ended.getHeight());
        ImageView face = row.findViewById(R.id.chat_item_group_face);
        // The group's picture has loaded as a bitmap by now, replacing the placeholder.
        assertTrue(face.getDrawable() instanceof BitmapDrawable);
        int height = row.getHeight();
        face.setImageResource(GroupChatService.HEAD_ICON_DEFAULT);
        // Width is fixed at the row's own width and height mode 0 is UNSPECIFIED, so the row
        // measures at its natural height with the default icon.
        row.measure(View.MeasureSpec.makeMeasureSpec(row.getWidth(), View.MeasureSpec.EXACTLY), 0);
        // The row must be as tall with the placeholder as with the loaded picture.
        assertEquals(height, row.getMeasuredHeight());
        user.tapText("Huangshan 3-day self-drive (October)");
        user.on(MessageHistoryActivity.class);
        user.settle(5000);
        user.shot("history");
        user.sees("The bus leaves the hotel at 7:30");
        user.sees("Thanks everyone, the photos are in the album");
        user.sees("Guide Wang");
        user.back();
        user.on(GroupChatChannelListActivity.class);
        // Viewing the history clears the unread count, so the bubble on the row is hidden.
        assertFalse(ended.getChildAt(0).findViewById(R.id.chat_item_group_bubble).isShown());
        // its row still shows the newest line
        assertTrue(Driver.texts(ended.getChildAt(0), new ArrayList<String>()).contains(
                "Thanks everyone, the photos are in the album"));
        user.tapText("Huangshan 3-day self-drive (October)");
        user.on(MessageHistoryActivity.class);
        user.settle(5000);
        // nothing older to pull
        user.drag(R.id.message_history_list, 300);
        user.settle(5000);
        // Ended groups give the same end-of-history toast as the live chat.
        assertEquals("没有更多历史消息了", user.toast());
    }

    @Test
    public void productDetailChatIconAsksForLoginThenOpensTheList() throws Exception {
        // Starts logged out, so the chat icon on the product page must ask for login first.
        user.tapText("Mountains");
        user.tapText("Huangshan 3-day self-drive");
        user.on(DriveProductDetailActivity.class);
        user.shot("product-detail");
        user.tap(R.id.iv_group_chat_chat);
        user.on(LoginActivity.class);
        user.logIn("13800001111", "secret1");
        // After login the app goes on to the channel list without another tap.
        user.on(GroupChatChannelListActivity.class);
        user.sees("Huangshan 3-day self-drive");
    }

    static String decode(Bitmap bitmap) throws Exception {
        // getPixels fills one ARGB int per pixel, row by row, which RGBLuminanceSource turns into
        // grey levels.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // HybridBinarizer turns the grey levels to black and white before QRCodeReader reads the
        // code; when no code is found, decode throws, failing the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }
}
