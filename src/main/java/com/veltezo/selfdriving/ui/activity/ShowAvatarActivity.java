/*
 * Shows a full-screen avatar loaded with Picasso from the "show_avatar" intent extra. A progress
 * bar stays up until the load reports success or failure, and any touch closes the screen.
 */
package com.veltezo.selfdriving.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.util.StringUtils;

/**
 * show avatar
 */
public class ShowAvatarActivity extends Activity implements Callback {

    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_avatar);
        String avatarUrl = getIntent().getStringExtra("show_avatar");
        ImageView userAvatar = (ImageView) findViewById(R.id.iv_show_avatar);
        progressBar = (ProgressBar) findViewById(R.id.pb_show_avatar);
        // Nothing is loaded for an empty URL, and the progress bar stays in its layout state.
        if (!StringUtils.isEmpty(avatarUrl)) {
            progressBar.setVisibility(View.VISIBLE);
            // This activity is the Picasso callback, so onSuccess and onError hide the progress
            // bar.
            Picasso.with(getApplicationContext()).load(avatarUrl).into(userAvatar, this);
        }
    }

    @Override
    public void onError() {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, getString(R.string.error_load_image), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Finishes the activity on any touch event, not only a tap.
        this.finish();
        return super.onTouchEvent(event);
    }

}
