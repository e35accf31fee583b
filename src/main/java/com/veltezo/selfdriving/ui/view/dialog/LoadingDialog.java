/*
 * Loading indicator dialog: the constructor inflates a layout holding a GifView, loads the loading
 * animation paused and sizes it, and wires a close view to dismiss. show and window focus changes
 * make the content visible and start the animation; dismiss hides the content and stops it.
 */
package com.veltezo.selfdriving.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.ui.view.GifView;

/**
 * Loading dialog
 */
public final class LoadingDialog extends Dialog implements View.OnClickListener {
    private View contentView;
    private GifView gifView;

    /**
     * Constructor of the dialog
     *
     * @param context The context of the dialog
     */
    public LoadingDialog(Context context) {
        super(context, R.style.no_background_dialog);
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_custom_progress_dialog, null);
        setContentView(contentView);
        Drawable loadingImage = context.getResources().getDrawable(R.drawable.loading_small);
        gifView = (GifView) contentView.findViewById(R.id.gif_view);
        gifView.loadGif(R.raw.loading_gif);
        // The small loading drawable serves only as a size source: its intrinsic height becomes
        // the animation's target width.
        gifView.setTargetWidth(loadingImage.getIntrinsicHeight());
        gifView.pause();
        getWindow().getAttributes().gravity = Gravity.CENTER;

        View close = contentView.findViewById(R.id.ll_close);
        close.setOnClickListener(this);
        // Outside touches do not close it; the close view does.
        setCanceledOnTouchOutside(false);
    }

    private void startGif() {
        contentView.setVisibility(View.VISIBLE);
        if (gifView != null) {
            gifView.start();
        }
    }

    @Override
    public final void dismiss() {
        // After the dialog is dismissed the content is hidden and the animation stopped so it is
        // not left playing.
        super.dismiss();
        contentView.setVisibility(View.GONE);
        if (gifView != null) {
            gifView.stop();
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_close:
                dismiss();
                break;
            default:
                break;
        }

    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // Runs on both gaining and losing focus.
        startGif();
    }

    @Override
    public final void show() {
        // The animation starts before super.show, so it is already playing when the window
        // appears.
        startGif();
        super.show();
    }
}
