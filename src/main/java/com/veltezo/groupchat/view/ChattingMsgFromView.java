/*
 * Renders one chat row for a message from another member: a timestamp, a system notice, or the
 * sender's avatar, nickname, optional identity badge and a bubble. The bubble holds text, rich
 * text, a picture or a voice clip. initViews inflates the row layout and caches its child views.
 * bindMessage fills them from a ChatViewState and the sender, switches visibility by message type
 * and attaches click listeners that carry the row position. The constructor fixes whether a badge
 * is shown; setAudioState sets the player's look later, and clearImages drops the images together
 * with their click handlers.
 */
package com.veltezo.groupchat.view;

import android.content.Context;
import com.veltezo.selfdriving.R;
import android.os.Handler;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.groupchat.entity.ChatViewState;
import com.veltezo.groupchat.model.ChatMessage;
import com.veltezo.groupchat.model.Emotions;
import com.veltezo.groupchat.model.GroupMemberInfo;
import com.veltezo.groupchat.model.OnMessageClickListener;
import com.veltezo.groupchat.service.GroupChatService;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ChattingMsgFromView extends RelativeLayout {

    TextView contentText;
    ImageView imageContent;
    ProgressBar uploadProgress;
    AudioPlayerFromView audioPlayer;
    TextView durationText;
    TextView timeText;
    ImageView avatarImage;
    View contentContainer;
    View timeContainer;
    TextView nicknameText;
    TextView systemText;
    View bubbleBackground;
    ImageView identityIcon;
    TextView identityText;

    OnMessageClickListener messageClickListener;

    /**
     * Only the constructor that takes an identity type turns this on; the other two leave it
     * false.
     */
    private boolean showIdentity = false;
    /**
     * bindMessage parses this as an int: 0, 1 and 2 pick a badge image and anything else hides the
     * badge, so the default "3" shows none. A non-numeric value throws NumberFormatException.
     */
    private String identityType = "3";

    Handler handler = new HideProgressHandler(this);

    public ChattingMsgFromView(Context context) {
        super(context);
        showIdentity = false;
        identityType = "3";
        initViews();
    }

    /**
     * Used when the view is inflated from XML; showIdentity and identityType keep their field
     * defaults, false and "3".
     */
    public ChattingMsgFromView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ChattingMsgFromView(Context context, String identityType) {
        super(context);
        showIdentity = true;
        this.identityType = identityType;
        initViews();
    }

    private void initViews() {
        // The layout is inflated straight into this view, so every lookup below searches this
        // view's own subtree.
        inflate(getContext(), R.layout.group_chat_item_return_message_with_time, this);
        nicknameText = (TextView) this.findViewById(R.id.nickname_text);
        identityIcon = (ImageView) this.findViewById(R.id.identity_icon);
        identityText = (TextView) this.findViewById(R.id.identity_text);
        avatarImage = (ImageView) this.findViewById(R.id.sender_avatar);
        timeContainer = findViewById(R.id.time_text_container);
        timeText = (TextView) this.findViewById(R.id.time_text);
        contentText = (TextView) this.findViewById(R.id.message_text);
        imageContent = (ImageView) this.findViewById(R.id.picture_image_view);
        uploadProgress = (ProgressBar) this.findViewById(R.id.upload_progressbar);
        audioPlayer = (AudioPlayerFromView) this.findViewById(R.id.audio_player);
        durationText = (TextView) this.findViewById(R.id.audio_duration_text);
        bubbleBackground = this.findViewById(R.id.content_container);
        richTextContainer = (LinearLayout)findViewById(R.id.message_rich_text_content_container);
        // Rich text stays hidden until bindMessage meets a rich-text message.
        richTextContainer.setVisibility(GONE);
        systemText = (TextView) this.findViewById(R.id.system_text);
        contentContainer = this.findViewById(R.id.friend_info_container);
    }

    /**
     * Its null initializer runs before any constructor body, so the value set later by initViews
     * is kept even though this declaration comes after that method.
     */
    private LinearLayout richTextContainer = null;

    /**
     * 清除头像和图片及其点击事件
     */
    public final void clearImages() {
        // Listeners are cleared along with the images, so a tap can't act on the earlier message
        // before bindMessage attaches new ones.
        avatarImage.setOnClickListener(null);
        avatarImage.setImageBitmap(null);
        imageContent.setOnClickListener(null);
        imageContent.setImageBitmap(null);
    }

    /**
     * 设置语音的播放状态
     */
    public final void setAudioState(int state) {
        // The player stores the code and turns anything outside 0 to 3 into idle.
        audioPlayer.setState(state);
    }

    /**
     * position is passed on to every click listener built here. The time, system notice and header
     * are set only when sender is non-null.
     */
    public final void bindMessage(ChatViewState viewState, GroupMemberInfo sender, int position) {
        //最多显示60秒，所以这里限制为200，每增加一秒，控件增加5dp
        int MAX_BUBBLE_WIDTH = 200;

        if (sender != null) {

            if (viewState.isExpanded()) {
                timeContainer.setVisibility(View.VISIBLE);
                Calendar datetime = Calendar.getInstance();
                // Send time is read as seconds; multiplying by 1000L makes the product a long in
                // milliseconds before it reaches the calendar.
                datetime.setTimeInMillis(viewState.getMessage().getSendTime() * 1000L);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String time = sdf.format(datetime.getTime());
                timeText.setText(time);
            } else {
                timeContainer.setVisibility(View.GONE);
            }

            //系统消息
            if (viewState.getMessage().getMessageType() == 4) {
                // A system message shows only the notice text and returns early, so the body,
                // bubble background and avatar listener below keep whatever they held before.
                systemText.setVisibility(View.VISIBLE);
                systemText.setText(viewState.getMessage().getContent());
                contentContainer.setVisibility(View.GONE);
                return;
            } else {
                systemText.setVisibility(View.GONE);
                contentContainer.setVisibility(View.VISIBLE);
            }



            //用户消息，设置头像、昵称等信息
            nicknameText.setText(sender.getNickName());

            if (showIdentity) {
                // A sender with a positive user type gets the text label instead of the image
                // badge.
                if (sender.getUserType() > 0 ) {
                    identityIcon.setVisibility(View.GONE);
                    identityText.setVisibility(View.VISIBLE);
                } else {
                    identityIcon.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(identityType)) {
                        switch(Integer.parseInt(identityType)) {
                            case 0:
                                identityIcon.setImageResource(R.drawable.guide_small_mark);
                                break;
                            case 1:
                                identityIcon.setImageResource(R.drawable.leader_small_mark);
                                break;
                            case 2:
                                identityIcon.setImageResource(R.drawable.groupchatowner);
                                break;
                            default:
                                identityIcon.setVisibility(View.GONE);
                                break;
                        }
                    }
                    identityText.setVisibility(View.GONE);
                }
                
            } else {
                identityIcon.setVisibility(View.GONE);
                identityText.setVisibility(View.GONE);
            }
            // An empty avatar URL gets the default head icon at once; otherwise that icon is the
            // placeholder while the remote image loads.
            if (StringUtils.isEmpty(sender.getAvatar())) {
            	avatarImage.setImageResource(GroupChatService.HEAD_ICON_DEFAULT);
            } else {
            	PicassoUtilDelegate.loadImageWithNoFade(getContext(), sender.getAvatar(), null, GroupChatService.HEAD_ICON_DEFAULT, avatarImage);
            }
        }

        ChatMessage message = viewState.getMessage();

        //图文消息
        if (message.getMessageType() == 3){

            // For rich text, the content goes through the emotion builder and is then turned back
            // into a plain string, which IntroduceViewBinder uses to fill the rich text container.
            imageContent.setVisibility(View.GONE);
            uploadProgress.setVisibility(View.GONE);
            contentText.setVisibility(View.VISIBLE);
            audioPlayer.setVisibility(View.GONE);
            durationText.setVisibility(View.GONE);
            contentText.setVisibility(GONE);
            richTextContainer.setVisibility(VISIBLE);
            SpannableString string = Emotions.buildEmotionSpannable(message.getContent(), getContext());
            String text = string.toString();
            sender.getIdentity();
            IntroduceViewBinder.bindIntroduceView(getContext(), richTextContainer, text);



        }else{

            //文本消息
            if (message.getMessageType() == 0) {
                richTextContainer.setVisibility(GONE);
                imageContent.setVisibility(View.GONE);
                uploadProgress.setVisibility(View.GONE);
                contentText.setVisibility(View.VISIBLE);
                SpannableString string = Emotions.buildEmotionSpannable(message.getContent(), getContext());
                contentText.setText(string);
                audioPlayer.setVisibility(View.GONE);
                durationText.setVisibility(View.GONE);

                //图片消息
            } else if (message.getMessageType() == 1) {
                contentText.setVisibility(View.GONE);
                richTextContainer.setVisibility(GONE);
                imageContent.setVisibility(View.VISIBLE);
                uploadProgress.setVisibility(View.VISIBLE);
                audioPlayer.setVisibility(View.GONE);
                durationText.setVisibility(View.GONE);
                imageContent.setOnClickListener(new PictureFromClickListener(this, message));
                //自己发送的消息 or 此消息之前加载过
                if (!StringUtils.isEmpty(message.getLocalPath()) && new File(message.getLocalPath()).exists()) {
                    // A picture already stored on the device loads from its file, and the progress
                    // bar turns INVISIBLE, so it keeps its space in the layout.
                    Picasso.with(getContext())
                            .load(new File(message.getLocalPath()))
                            .placeholder(R.drawable.image_loading_for_viewpager)
                            .into(imageContent);
                    uploadProgress.setVisibility(View.INVISIBLE);
                } else {
                    // Otherwise the content is used as the image URL, and ImageLoadCallback gets
                    // this view so it can act when Picasso reports success or failure.
                    Picasso picasso = Picasso.with(getContext());
                    picasso.load(message.getContent())
                            .placeholder(R.drawable.image_loading_for_viewpager)
                            .into(imageContent, new ImageLoadCallback(this));
                }

                //语音消息
            } else if (message.getMessageType() == 2) {
                contentText.setVisibility(View.GONE);
                richTextContainer.setVisibility(GONE);
                imageContent.setVisibility(View.GONE);
                uploadProgress.setVisibility(View.GONE);
                audioPlayer.setVisibility(View.VISIBLE);
                durationText.setVisibility(View.VISIBLE);
                // The duration is shown as the number followed by two apostrophes, for example
                // 12''.
                durationText.setText(message.getDuration() + "''");
                // The player's public retry icon stays visible while the message is unread and
                // hides once it is read.
                if (message.isRead()) {
                	audioPlayer.retryIcon.setVisibility(View.GONE);
                } else {
                	audioPlayer.retryIcon.setVisibility(View.VISIBLE);
                }
                ViewGroup.LayoutParams lp = audioPlayer.getLayoutParams();
                int duration = message.getDuration();
                /**
                 * 控制音频波形长度
                 */
                if (duration <= 2) {
                    // Widths are in dp: 2 seconds or less gives 40, each second above 2 adds 5,
                    // and the result is capped at MAX_BUBBLE_WIDTH. For example, 10 s gives 40 + 8
                    // × 5 = 80, 34 s gives exactly 200, and 35 s would give 205, so it becomes
                    // 200.
                    lp.width = AppUtils.dpToPx(getContext(), 40);
                } else if (duration >= 60) {
                    lp.width = AppUtils.dpToPx(getContext(), MAX_BUBBLE_WIDTH);
                } else {
                    lp.width = (40 + (duration - 2) * 5 > MAX_BUBBLE_WIDTH) ? AppUtils.dpToPx(getContext(), MAX_BUBBLE_WIDTH) : AppUtils.dpToPx(getContext(), 40 + (duration - 2) * 5);
                }
                // Setting the changed params back is what applies the new width to the player.
                audioPlayer.setLayoutParams(lp);
                // Both handlers get this view and the row position.
                audioPlayer.setOnClickListener(new ChatItemClickListener(this, position));
                audioPlayer.setOnLongClickListener(new ChatItemLongClickListener(this, position));
            }
        }

        //特殊身份的发送者使用单独的气泡背景
        if(sender.getUserType() != 0){
            // A sender with a non-zero user type gets the brigade bubble pair, and any other
            // sender the plain pair. Within each pair, the choice depends on whether the message's
            // sender identity equals the current identity from GroupChatSettings.
            if (message.getSenderIdentity().equals(GroupChatSettings.getCurrentIdentity())) {
                bubbleBackground.setBackgroundResource(R.drawable.chat_brigade_from_bg);
            } else {
                bubbleBackground.setBackgroundResource(R.drawable.chat_brigade_to_bg);
            }
        }else{
            if (message.getSenderIdentity().equals(GroupChatSettings.getCurrentIdentity())) {
                bubbleBackground.setBackgroundResource(R.drawable.chat_from_bg);
            } else {
                bubbleBackground.setBackgroundResource(R.drawable.chat_send_bg);
            }
        }

        // The listener is built anew on each bind, so it holds this row's current position and
        // sender.
        avatarImage.setOnClickListener(new MemberClickListener(this, position, sender));

        // Asks for a fresh layout pass after the visibility and width changes above.
        requestLayout();
    }

    public final void setOnMessageClickListener(OnMessageClickListener listener) {
        messageClickListener = listener;
    }

}
