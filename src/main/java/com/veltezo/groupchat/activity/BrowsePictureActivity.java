/*
 * Full-screen pager for the pictures of one group chat, opening at the picture of a given message.
 * onCreate reads the group and message ids from the intent, loads the picture list for the current
 * identity, and hands that list to a pager adapter. The adapter reports loading through
 * setLoading, which shows or hides the spinner. The pager is given this activity as its touch
 * listener and drives onComplete, which toggles the top and bottom bars together. The top bar's
 * close icon finishes the activity, and its more icon opens a bottom popup whose two entries use
 * separate listeners that are handed this activity.
 */
package com.veltezo.groupchat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltezo.groupchat.adapter.ChatViewPagerAdapter;
import com.veltezo.groupchat.adapter.PhotoLoadListener;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.model.ChatPictureInfo;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.view.ChatViewPager;
import com.veltezo.groupchat.view.CompletionListener;
import com.veltezo.selfdriving.R;

import java.util.ArrayList;
import java.util.List;

public class BrowsePictureActivity extends Activity implements View.OnClickListener,
        PhotoLoadListener, CompletionListener {

    public static final String TAG = BrowsePictureActivity.class
            .getSimpleName();
    /**
     * Group whose pictures are shown; -1 when the intent carries no id.
     */
    long groupId;
    private long messageId;
    private ChatViewPager picturePager;

    private ChatViewPagerAdapter pagerAdapter;
    /**
     * True while both bars are visible; onComplete flips it together with the bars, so it must
     * start false to match the bars hidden in onCreate.
     */
    private boolean topIsShowing;
    private ProgressBar loadingView;
    private RelativeLayout topBar;
    private LinearLayout bottomBar;

    PopupWindow popupWindow;
    TextView title;
    TextView message;
    TextView currentNo;
    /**
     * Start page for the pager, taken from the matching picture's own position value rather than
     * from its index in the list.
     */
    int pictureNo;

    List<ChatPictureInfo> pictures = new ArrayList<ChatPictureInfo>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // -1 stands for a missing extra; with a message id of -1, no picture matches unless one is
        // stored with that id, so the pager starts at page 0.
        groupId = intent.getLongExtra("intent_group_id", -1L);
        messageId = intent.getLongExtra("intent_message_id", -1L);
        
        pictures = ChatDatabaseHelper.loadChatPictureInfo(
                getApplicationContext(), groupId, GroupChatSettings.getCurrentIdentity());
        // 找到当前消息对应的图片位置，找不到时为 0
        pictureNo = 0;
        // The first match wins, and its getPosition() value becomes the page rather than the loop
        // count; for example, a picture whose position is 3 opens page 3 even if it is first in
        // the list.
        for (ChatPictureInfo info : pictures) {
            if (info.getMessageId() == messageId) {
                pictureNo = info.getPosition();
                break;
            }
        }
        topIsShowing = false;

        // Window features must be requested before setContentView or Android throws, so the
        // no-title request and the fullscreen flags come before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.groupchat_activity_browse_picture);

        loadingView = (ProgressBar) findViewById(R.id.groupchat_show_image_loading);
        loadingView.setVisibility(View.GONE);
        topBar = (RelativeLayout) findViewById(R.id.groupchat_title_layout);
        topBar.setVisibility(View.GONE);

        title = (TextView) findViewById(R.id.groupchat_title_name);
        ((ImageView) findViewById(R.id.groupchat_close)).setOnClickListener(this);

        ((ImageView) findViewById(R.id.groupchat_title_more)).setOnClickListener(this);

        bottomBar = (LinearLayout) findViewById(R.id.groupchat_bottom_layout);
        bottomBar.setVisibility(View.GONE);
        message = (TextView) findViewById(R.id.groupchat_picture_title);
        currentNo = (TextView) findViewById(R.id.groupchat_bottom);

        picturePager = (ChatViewPager) findViewById(R.id.groupchat_show_image_view_pager);
        pagerAdapter = new ChatViewPagerAdapter(getApplicationContext());
        pagerAdapter.setPictures(pictures);
        pagerAdapter.setLoadListener(this);

        picturePager.setAdapter(pagerAdapter);
        picturePager.setTouchListener(this);
        // The jump runs after setAdapter so the pager has pages to move to; the page listener is
        // attached afterwards, so it is not notified of this first jump.
        picturePager.setCurrentItem(pictureNo);
        picturePager
                .setOnPageChangeListener(new BrowsePicturePageListener(this));

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout root's own size params are dropped and the size
        // comes from the width and height set on the popup below.
        View popupView = inflater.inflate(R.layout.groupchat_browse_more,
                null);
        TextView jump = (TextView) popupView
                .findViewById(R.id.groupchat_picture_jump_origin);
        TextView close = (TextView) popupView
                .findViewById(R.id.groupchat_picture_close);

        jump.setOnClickListener(new BrowsePictureClickListener(this));
        close.setOnClickListener(new BrowseDismissClickListener(this));

        popupWindow = new PopupWindow(popupView);
        popupWindow
                .setAnimationStyle(R.style.groupchat_ShowPictureMoreOrigin);
        // 设置可获得焦点
        popupWindow.setFocusable(true);
        // The popup spans the full width, while its height follows its content.
        popupWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.groupchat_rounded_rect));
    }

    /**
     * Each call toggles both bars at once: the first call shows them, the second hides them, and
     * so on.
     */
    @Override
    public final void onComplete() {
        if (topIsShowing) {
            bottomBar.setVisibility(View.GONE);
            topBar.setVisibility(View.GONE);
            topIsShowing = false;
        } else {
            topBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            topIsShowing = true;
        }
    }

    @Override
    public final void setLoading(boolean isLoading) {
        if (isLoading) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.groupchat_close:
                finish();
                break;
            case R.id.groupchat_title_more:
                // The guard stops a second tap on the more icon from showing the popup again while
                // it is already open.
                if (!popupWindow.isShowing()) {
                   popupWindow
                           .showAtLocation(picturePager, Gravity.BOTTOM, 0, 0);
                }
                break;
        }
    }

}
