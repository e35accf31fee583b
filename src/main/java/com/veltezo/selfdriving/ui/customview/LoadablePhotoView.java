package com.veltezo.selfdriving.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * A picture page: shows a progress indicator while the picture at a url loads, then the picture
 * fitted into the view.
 */
public class LoadablePhotoView extends FrameLayout implements Callback {

    private final ImageView imageView;

    private final ProgressBar progressBar;

    public LoadablePhotoView(Context context) {
        this(context, null);
    }

    public LoadablePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Loads the picture; the position is kept as the view's tag so a pager can find its page.
     */
    public void loadPhoto(String url, int position) {
        setTag(position);
        progressBar.setVisibility(View.VISIBLE);
        Picasso.with(getContext()).load(url).into(imageView, this);
    }

    @Override
    public void onSuccess() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        progressBar.setVisibility(View.GONE);
    }
}
