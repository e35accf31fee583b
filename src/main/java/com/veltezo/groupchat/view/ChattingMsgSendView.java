/*
 * Displays one chat message row from the sending side, covering system notices, plain or emotion
 * text, emotion-layout items, images and voice clips. Every constructor calls initViews, which
 * inflates layout_chat_item_send and caches the child views in fields. bindMessage then fills
 * those views from a ChatViewState and its GroupMemberInfo sender. It switches visibility by
 * message type, picks a bubble background from the sender's user type and identity, and shows a
 * status indicator chosen by viewState.getPosition(). clearClickListeners and setAudioState act on
 * the same cached views between binds.
 */
package com.veltezo.groupchat.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrixColorFilter;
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
import com.veltezo.groupchat.config.ColorMatrices;
import com.veltezo.groupchat.entity.ChatViewState;
import com.veltezo.groupchat.model.ChatMessage;
import com.veltezo.groupchat.model.Emotions;
import com.veltezo.groupchat.model.GroupMemberInfo;
import com.veltezo.groupchat.model.OnMessageClickListener;
import com.veltezo.groupchat.service.GroupChatService;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ChattingMsgSendView extends RelativeLayout {

    private static final String LOG_TAG = ChattingMsgSendView.class.getSimpleName();

    TextView nameView;

    ImageView avatarFrame;

    TextView textMessageView;

    // 左右位置的头像
    ImageView avatarView;

    // 时间布局
    View timeContainer;

    // 时间
    TextView timeText;

    // 消息气泡布局
    View bubbleContainer;

    // 文字内容
    TextView textBubbleView;

    // 图片
    ImageView imageMessageView;

    // 语音
    AudioPlayerSendView voiceView;

    // 语音时长
    TextView voiceDurationView;

    // 发送状态布局
    View statusContainer;

    ProgressBar voiceProgressBar;

    public ImageView voiceStatusIcon;

    // 图片加载中
    ProgressBar sendProgressBar;

    // 系统消息字体
    TextView systemMessageView;

    View systemContainer;

    Handler messageHandler = new ProgressHideHandler(this);

    /**
     * Set to true only by the constructor that takes a type string; the other two constructors
     * leave it false.
     */
    private boolean hasCustomTag = false;

    /**
     * Holds the type string given to the three-argument constructor; the other constructors keep
     * "3".
     */
    private String viewType = "3";

    private LinearLayout emotionLayout = null;

    OnMessageClickListener messageClickListener;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public ChattingMsgSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public ChattingMsgSendView(Context context) {
        super(context);
        hasCustomTag = false;
        viewType = "3";
        initViews();
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public ChattingMsgSendView(Context context, String type) {
        super(context);
        hasCustomTag = true;
        viewType = type;
        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Inflating with this as parent makes the layout's children children of this
        // RelativeLayout, and every findViewById below depends on that having happened first.
        View.inflate(getContext(), R.layout.layout_chat_item_send, this);

        nameView = (TextView) findViewById(R.id.message_name_view);
        avatarFrame = (ImageView) findViewById(R.id.message_avatar_frame);
        textMessageView = (TextView) findViewById(R.id.message_text_view);
        // 左右位置的头像
        avatarView = (ImageView) findViewById(R.id.message_avatar_view);

        // 时间布局
        timeContainer = findViewById(R.id.message_time_container);
        // 时间
        timeText = (TextView) findViewById(R.id.message_time_text);

        // 消息气泡布局
        bubbleContainer = findViewById(R.id.message_bubble_container);
        // 文字内容
        textBubbleView = (TextView) findViewById(R.id.message_bubble_text);
        // 图片
        imageMessageView = (ImageView) findViewById(R.id.message_bubble_image);

        sendProgressBar = (ProgressBar) findViewById(R.id.image_send_progress);

        // 语音
        voiceView = (AudioPlayerSendView) findViewById(R.id.message_bubble_voice);

        // 语音时长
        voiceDurationView = (TextView) findViewById(R.id.message_voice_duration);
        // Starts hidden; bindMessage makes it visible only for voice messages.
        voiceDurationView.setVisibility(View.GONE);

        statusContainer = findViewById(R.id.message_status_container);

        voiceProgressBar = (ProgressBar) findViewById(R.id.message_status_progress_bar);

        voiceStatusIcon = (ImageView) findViewById(R.id.message_status_icon);

        emotionLayout = (LinearLayout) findViewById(R.id.message_bubble_emotion);

        // Starts hidden; bindMessage makes it visible only for type 3 messages.
        emotionLayout.setVisibility(View.GONE);

        // 系统消息字体
        systemMessageView = (TextView) findViewById(R.id.message_system_text);

        // bindMessage hides this container for system messages and shows it for all other types,
        // so it wraps the normal message content.
        systemContainer = findViewById(R.id.message_container);

    }

    /**
     * 删除所有view点击事件
     */
    public final void clearClickListeners() {
        // Besides dropping both click listeners, it also clears the avatar and image bitmaps, so
        // the next bindMessage starts from empty pictures.
        avatarView.setOnClickListener(null);
        avatarView.setImageBitmap(null);
        imageMessageView.setOnClickListener(null);
        imageMessageView.setImageBitmap(null);
    }

    /**
     * 设置音频播放状态
     */
    public final void setAudioState(int audioState) {
        // Forwards the value unchanged to the voice bubble; what each value means is decided by
        // AudioPlayerSendView.
        voiceView.setState(audioState);
    }

    /**
     * 设置view内容，包括文字内容，图片内容，名字，头像
     *
     * @param viewState state
     * @param sender    发送者
     * @param position  位置
     */
    public final void bindMessage(final ChatViewState viewState, final GroupMemberInfo sender, final int position) {

        // The time row, the system-message check and the avatar are handled only when a sender is
        // given.
        if (sender != null) {
            if (viewState.isExpanded()) {

                // 显示时间布局的话
                timeContainer.setVisibility(View.VISIBLE);

                // 计算时间
                Calendar calendar = Calendar.getInstance();
                // getSendTime is in seconds and is scaled to milliseconds; the cast keeps the
                // multiplication in long, because in int any value above 2,147,483 seconds would
                // pass Integer.MAX_VALUE.
                calendar.setTimeInMillis(((long) viewState.getMessage().getSendTime()) * 1000);
                // A new formatter is created on each bind; both it and Calendar.getInstance use
                // the device's default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                timeText.setText(sdf.format(calendar.getTime()));

            } else {
                timeContainer.setVisibility(View.GONE);
            }

            // 系统消息
            if (viewState.getMessage().getMessageType() == 4) {
                systemMessageView.setVisibility(View.VISIBLE);
                systemMessageView.setText(viewState.getMessage().getContent());
                systemContainer.setVisibility(View.GONE);
                return;
            }
            systemMessageView.setVisibility(View.GONE);
            systemContainer.setVisibility(View.VISIBLE);

            // Name, avatar frame and the separate text view stay hidden for every non-system
            // message in this row.
            nameView.setVisibility(View.GONE);
            avatarFrame.setVisibility(View.GONE);
            textMessageView.setVisibility(View.GONE);

            // An empty avatar URL sets the default head icon at once. Otherwise Picasso loads the
            // avatar asynchronously, with the same icon as fallback.
            if (StringUtils.isEmpty(sender.getAvatar())) {
                avatarView.setImageResource(GroupChatService.HEAD_ICON_DEFAULT);
            } else {
                // 显示头像，需要异步的
                PicassoUtilDelegate.loadImageWithNoFade(getContext(), sender.getAvatar(), null,
                        GroupChatService.HEAD_ICON_DEFAULT, avatarView);
            }

        }

        final ChatMessage message = viewState.getMessage();

        // Type 3 content is turned into an emotion spannable, and only its plain string reaches
        // IntroduceViewBinder, which fills emotionLayout. Any spans built by Emotions are dropped
        // by toString, and the text bubble ends up hidden.
        if (message.getMessageType() == 3) {
            imageMessageView.setVisibility(View.GONE);
            sendProgressBar.setVisibility(View.GONE);
            textBubbleView.setVisibility(View.VISIBLE);
            voiceView.setVisibility(View.GONE);
            voiceDurationView.setVisibility(View.GONE);
            textBubbleView.setVisibility(View.GONE);
            emotionLayout.setVisibility(View.VISIBLE);
            // 显示的文字内容
            SpannableString emotionSpan = Emotions.buildEmotionSpannable(message.getContent(), getContext());
            sender.getIdentity();
            IntroduceViewBinder.bindIntroduceView(getContext(), emotionLayout, emotionSpan.toString());
        } else if (message.getMessageType() == 0) {
            emotionLayout.setVisibility(View.GONE);
            imageMessageView.setVisibility(View.GONE);
            sendProgressBar.setVisibility(View.GONE);
            textBubbleView.setVisibility(View.VISIBLE);
            // 显示的文字内容
            SpannableString emotionSpan = Emotions.buildEmotionSpannable(message.getContent(), getContext());
            textBubbleView.setText(emotionSpan);
            voiceView.setVisibility(View.GONE);
            voiceDurationView.setVisibility(View.GONE);

        } else if (message.getMessageType() == 1) {
            emotionLayout.setVisibility(View.GONE);
            textBubbleView.setVisibility(View.GONE);
            imageMessageView.setVisibility(View.VISIBLE);
            sendProgressBar.setVisibility(View.VISIBLE);
            voiceView.setVisibility(View.GONE);
            voiceDurationView.setVisibility(View.GONE);
            imageMessageView.setOnClickListener(new SendPictureClickListener(this, message));

            Logger.warn(LOG_TAG, "localpath = " + message.getLocalPath() + "content = " + message.getContent());
            // 自己发出去的图片,先从本地加载

            if (!StringUtils.isEmpty(message.getLocalPath()) && new File(message.getLocalPath()).exists()) {
                Picasso.with(getContext()).load(new File(message.getLocalPath()))
                        .placeholder(R.drawable.img_default_image).into(imageMessageView);
                sendProgressBar.setVisibility(View.INVISIBLE);
                // 从服务器加载
            } else if (message.getContent().matches("^(https?://).*")) {
                Picasso.with(getContext()).load(message.getContent()).placeholder(R.drawable.img_default_image)
                        .into(imageMessageView, new ImageLoadCallback2(this));
            } else {
                // Any other content is treated as a local file path and decoded on the calling
                // thread in two passes.
                Bitmap image;
                BitmapFactory.Options opt = new BitmapFactory.Options();
                // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills
                // outWidth and outHeight, so the first pass reads the size without allocating
                // pixels.
                opt.inJustDecodeBounds = true;
                Logger.info(LOG_TAG, "bind1" + ",height:" + opt.outHeight + ";width:" + opt.outWidth);
                image = BitmapFactory.decodeFile(message.getContent(), opt);
                opt.inJustDecodeBounds = false;
                Logger.info(LOG_TAG, "bind2" + ",height:" + opt.outHeight + ";width:" + opt.outWidth);

                // Integer division gives how many times the image exceeds a 140 dp wide by 250 dp
                // high box. For example, if 250 dp is 500 px and 140 dp is 280 px, a 1200 px wide,
                // 2000 px high image gives 2000/500 = 4 and 1200/280 = 4, so inSampleSize is 4. An
                // image inside the box gives 0, which is raised to 1.
                int heightScale = opt.outHeight / (AppUtils.dipToPx(getContext(), 250));
                int widthScale = opt.outWidth / (AppUtils.dipToPx(getContext(), 140));
                int scale = Math.max(heightScale, widthScale);
                opt.inSampleSize = (scale > 0) ? scale : 1;
                image = BitmapFactory.decodeFile(message.getContent(), opt);
                Logger.info(LOG_TAG, "bind3" + ",height:" + opt.outHeight + ";width:" + opt.outWidth);
                imageMessageView.setImageBitmap(image);
            }

        } else if (message.getMessageType() == 2) {
            emotionLayout.setVisibility(View.GONE);
            textBubbleView.setVisibility(View.GONE);
            imageMessageView.setVisibility(View.GONE);
            sendProgressBar.setVisibility(View.GONE);
            voiceView.setVisibility(View.VISIBLE);
            voiceDurationView.setVisibility(View.VISIBLE);
            voiceDurationView.setText(message.getDuration() + "''");

            ViewGroup.LayoutParams lp = voiceView.getLayoutParams();
            int duration = message.getDuration();
            // Bubble width grows 5 dp per second from 40 dp. Two seconds or less gives 40 dp, 10 s
            // gives 40 + 8·5 = 80 dp, and the 200 dp cap is reached at 34 s (40 + 32·5), so 34 to
            // 59 s and 60 s or more all give 200 dp.
            if (duration <= 2) {
                lp.width = AppUtils.dipToPx(getContext(), 40);
            } else if (duration >= 60) {
                lp.width = AppUtils.dipToPx(getContext(), 200);
            } else {
                lp.width = AppUtils.dipToPx(getContext(), (40 + (duration - 2) * 5) > 200 ? 200
                        : (40 + (duration - 2) * 5));
            }

            voiceView.setLayoutParams(lp);

            // The click and long-click listeners both receive this view and the list position
            // passed to bindMessage.
            voiceView.setOnClickListener(new SendViewClickListener(this, position));

            voiceView.setOnLongClickListener(new SendViewLongClickListener(this, position));

        }

        // 设置消息背景
        if (sender.getUserType() != 0) {
            if (message.getSenderIdentity().equals(GroupChatSettings.getCurrentIdentity())) {
                bubbleContainer.setBackgroundResource(R.drawable.bubble_corp_orange);
            } else {
                bubbleContainer.setBackgroundResource(R.drawable.bubble_gapuser_blue);
            }
        } else {
            if (message.getSenderIdentity().equals(GroupChatSettings.getCurrentIdentity())) {
                // 自己的消息
                bubbleContainer.setBackgroundResource(R.drawable.bubble_him_orange);
            } else {
                bubbleContainer.setBackgroundResource(R.drawable.bubble_he_gray);
            }
        }

        // The status area follows the view state's position value. 2 and 4 hide it, 3 shows the
        // read-succeeded icon without spinner, and 5 shows progress; any other value leaves the
        // status views as they were.
        switch (viewState.getPosition()) {
            case 2:
                statusContainer.setVisibility(View.GONE);
                // For images in state 2, and likewise state 3, the send spinner is hidden and the
                // picture is tinted with ColorMatrices.dimMatrix; state 5 applies brightMatrix
                // instead.
                if (viewState.getMessage().getMessageType() == 1) {
                    sendProgressBar.setVisibility(View.INVISIBLE);
                    imageMessageView.setColorFilter(new ColorMatrixColorFilter(ColorMatrices.dimMatrix));
                }
                break;

            case 3:
                statusContainer.setVisibility(View.VISIBLE);
                voiceStatusIcon.setVisibility(View.VISIBLE);
                voiceStatusIcon.setImageResource(R.drawable.img_chat_read_succeeded);
                voiceProgressBar.setVisibility(View.GONE);
                // This also hides the duration label that the voice branch above made visible.
                voiceDurationView.setVisibility(View.GONE);

                if (viewState.getMessage().getMessageType() == 1) {
                    sendProgressBar.setVisibility(View.INVISIBLE);
                    imageMessageView.setColorFilter(new ColorMatrixColorFilter(ColorMatrices.dimMatrix));
                }
                break;

            case 4:

                statusContainer.setVisibility(View.GONE);

                break;

            case 5:
                // In state 5, text, voice and type 3 messages use the spinner inside the status
                // container. Images hide that container and show the spinner over the picture
                // instead.
                switch (viewState.getMessage().getMessageType()) {
                    case 0:
                    case 2:
                    case 3:
                        statusContainer.setVisibility(View.VISIBLE);
                        voiceStatusIcon.setVisibility(View.GONE);
                        voiceProgressBar.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        statusContainer.setVisibility(View.GONE);
                        sendProgressBar.setVisibility(View.VISIBLE);
                        imageMessageView.setColorFilter(new ColorMatrixColorFilter(ColorMatrices.brightMatrix));
                        break;
                }

                break;
        }

        // 头像点击事件
        avatarView.setOnClickListener(new MemberClickListener2(this, position, sender));

        // Requests a new layout pass after the visibility and width changes made during the bind.
        requestLayout();
    }

    /**
     * 设置回调
     *
     * @param listener
     */
    public final void setOnMessageClickListener(OnMessageClickListener listener) {
        // Replaces any earlier callback; passing null clears it.
        this.messageClickListener = listener;
    }

}
