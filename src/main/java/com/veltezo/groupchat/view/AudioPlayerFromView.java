/*
 * Shows one of four looks for a received voice message's play button (idle, loading, error or
 * playing) by switching the visibility of child views inflated from one layout. Each constructor
 * inflates and looks up the children, then calls refreshState for the current state. Because state
 * starts as ERROR, a new view shows the error icon and text until setState is called. Each
 * setState call stores a checked code and re-runs refreshState. The public retry icon sits outside
 * the state switch, so callers set its visibility.
 */
package com.veltezo.groupchat.view;

import android.content.Context;
import com.veltezo.selfdriving.R;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 对方发送的语音播放按钮的封装
 */
public class AudioPlayerFromView extends RelativeLayout {

    private Context context;
    /**
     * The four codes run 0 to 3 with no gaps, which is what lets setState check them as one range.
     */
    public static final int IDLE = 0;
    public static final int LOADING = 1;
    public static final int ERROR = 2;
    public static final int PLAYING = 3;



    private final String tag = AudioPlayerFromView.class.getSimpleName();

    private int state = ERROR;

    private View contentView;
    //语音播放动画
    private ImageView animationImage;
    private ImageView idleIcon;
    private ProgressBar loadingBar;
    private ImageView errorIcon;
    private TextView errorText;
    /**
     * Only initViews touches it in this class, hiding it once; the owning chat row shows or hides
     * it per message.
     */
    public ImageView retryIcon;

    //from语音播放动画
     AnimationDrawable frameAnimation;

    public AudioPlayerFromView(Context context) {
        super(context);
        this.context = context;
        initViews();
        refreshState();
    }

    public AudioPlayerFromView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        refreshState();
    }

    public AudioPlayerFromView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
        refreshState();
    }

    private void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.group_chat_item_audio_play, this, true);

        animationImage = (ImageView) contentView.findViewById(R.id.audio_play_animation_iv);
        // The cast needs the layout's animation image to hold an AnimationDrawable; any other
        // drawable type throws ClassCastException while the view is built.
        frameAnimation = (AnimationDrawable) animationImage.getDrawable();
        idleIcon = (ImageView) contentView.findViewById(R.id.audio_play_idle_iv);
        loadingBar = (ProgressBar) contentView.findViewById(R.id.audio_play_loading_pb);
        errorIcon = (ImageView) contentView.findViewById(R.id.audio_play_error_iv);
        errorText = (TextView) findViewById(R.id.audio_play_error_tv);
        retryIcon = (ImageView) findViewById(R.id.audio_play_retry_iv);


        // These start-up visibilities match IDLE plus a hidden retry icon, but refreshState runs
        // right after and replaces them with the ERROR look.
        idleIcon.setVisibility(View.VISIBLE);
        animationImage.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
        errorIcon.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        retryIcon.setVisibility(View.GONE);

    }

    /**
     * Each case sets the same five children, so the look depends only on state and never on what
     * was shown before. Only PLAYING starts the frame animation; the other cases just set its
     * image to GONE.
     */
    private void refreshState() {
        switch (state) {
            case IDLE:
                idleIcon.setVisibility(View.VISIBLE);
                animationImage.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
                errorIcon.setVisibility(View.GONE);
                errorText.setVisibility(View.GONE);
                break;
            case LOADING:
                idleIcon.setVisibility(View.GONE);
                animationImage.setVisibility(View.GONE);
                loadingBar.setVisibility(View.VISIBLE);
                errorIcon.setVisibility(View.GONE);
                errorText.setVisibility(View.GONE);
                break;
            case ERROR:
                idleIcon.setVisibility(View.GONE);
                animationImage.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
                errorIcon.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.VISIBLE);
                break;
            case PLAYING:
                idleIcon.setVisibility(View.GONE);
                animationImage.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                frameAnimation.start();
                errorIcon.setVisibility(View.GONE);
                errorText.setVisibility(View.GONE);
                break;

        }
    }

    public final int getState() {
        return state;
    }

    public final void setState(int state) {
        // Codes outside IDLE..PLAYING fall back to IDLE; for example setState(7) and setState(-1)
        // both store 0 and show the idle icon.
        this.state = (state < IDLE || state > PLAYING) ? IDLE : state;
        refreshState();

    }
}
