/*
 * Plays a GIF from a raw resource with android.graphics.Movie, scaled to a target width. loadGif
 * decodes the movie, setTargetWidth derives scale and height, and start resets the clock. Each
 * onDraw picks the frame from elapsed time, draws it, waits and invalidates again until the
 * duration is exceeded; stop then falls back to normal ImageView drawing.
 */
package com.veltezo.selfdriving.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class GifView extends ImageView {

    private boolean playing = true;
    /**
     * Milliseconds waited after each frame before the next redraw, about 25 redraws per second.
     */
    private int frameDelay = 40;
    private boolean paused = false;
    private long startTime;
    private Movie movie;
    private InputStream inputStream;
    private float scale;
    private int targetWidth;
    private int targetHeight;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void updateScale() {
        // Reads movie, so loadGif must run first; e.g. target 300 on a 150 px wide GIF gives scale
        // 2 and twice its height.
        scale = (float) targetWidth / (float) this.movie.width();
        targetHeight = (int) (scale * this.movie.height());
        // Called directly to reapply the target size as the measured size.
        onMeasure(0, 0);
    }

    public final void pause() {
        paused = true;
    }

    public final void loadGif(int id) {
        inputStream = getResources().openRawResource(id);
        movie = Movie.decodeStream(inputStream);
        playing = true;
        // Software layer because Movie drawing is not supported on hardware-accelerated canvases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public final void start() {
        playing = true;
        // Zero makes the next onDraw take the current time as the start.
        startTime = 0;
        invalidate();
    }

    public final void setTargetWidth(int width) {
        targetWidth = width;
        updateScale();
    }

    public final void stop() {
        playing = false;
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.movie == null || !playing) {
            super.onDraw(canvas);
            return;
        }

        long currentTime = SystemClock.uptimeMillis();

        if (startTime == 0) {
            startTime = currentTime;
        }
        int relTime = movie.duration();
        // Elapsed time past the duration stops playback, so the GIF plays once; paused only skips
        // this check, so frames keep cycling.
        if (!paused && currentTime - startTime > relTime) {
            stop();
        } else {
            if (this.movie != null && relTime > 0) {
                // Frame time wraps within the duration, e.g. 1250 ms elapsed on a 1000 ms GIF
                // shows the 250 ms frame.
                int time = (int) ((currentTime - startTime) % relTime);
                this.movie.setTime(time);

                if (scale > 0) {
                    canvas.scale(scale, scale);
                    // If the drawn width no longer equals targetWidth, scale and height are
                    // recomputed.
                    if (scale * movie.width() != targetWidth) {
                        updateScale();
                    }
                }
                this.movie.draw(canvas, 0, 0);
                try {
                    Thread.sleep(this.frameDelay);
                    invalidate();
                } catch (InterruptedException e) {
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured size is always the target size, 0 by 0 until setTargetWidth, whatever the
        // parent asks.
        setMeasuredDimension(targetWidth, targetHeight);
    }
}
