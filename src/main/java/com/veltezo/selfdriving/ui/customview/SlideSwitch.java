/*
 * Draws an on/off toggle from three bitmaps: an off background, an on background and a thumb. The
 * view's size is tied to the on bitmap through setLayoutParams. onTouchEvent treats a tap as a
 * flip of state and starts a SlideAnimator on a new thread between the two end positions, while
 * each drag move starts a SlideAnimator from the last x to the new one. onDraw paints the full off
 * or on picture for state 0 or 1; for any other state it paints a split picture at currentX.
 */
package com.veltezo.selfdriving.ui.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.veltezo.selfdriving.R;

/**
 * Switch from left to right or right to left.
 */
public class SlideSwitch extends View
{
    int state = 0; //0表示关闭  1表示打开

    private Bitmap offBitmap;

    private Bitmap onBitmap;

    private Bitmap thumbBitmap;

    private boolean dragging = false;

    private int downX = 0;

    /**
     * Centre of the thumb during a drag; onTouchEvent keeps it a quarter of the thumb width away
     * from each edge.
     */
    int currentX = 0;

    private int width = 0;

    private int height = 0;

    private int thumbWidth = 0;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private SlideSwitchListener listener = null;

    public SlideSwitch(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        loadBitmaps();
    }

    public SlideSwitch(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        loadBitmaps();
    }

    private void loadBitmaps()
    {
        Resources res = getResources();
        offBitmap = BitmapFactory.decodeResource(res, R.drawable.bg_selfdriving_switch_off);
        onBitmap = BitmapFactory.decodeResource(res, R.drawable.bg_selfdriving_switch_on);
        thumbBitmap = BitmapFactory.decodeResource(res, R.drawable.switch_thumb);
        // Width and height are taken from the on bitmap only and are then used for the view's
        // size, the drag limits and the split drawing.
        width = onBitmap.getWidth();
        height = onBitmap.getHeight();
        thumbWidth = thumbBitmap.getWidth();
    }

    private static void drawPart(Canvas canvas, Rect rect, Rect rect1, Bitmap bitmap)
    {
        // A null destination means the bitmap's own size at the canvas origin, so callers position
        // it with canvas.translate; a null source draws the whole bitmap.
        if (rect1 == null)
        {
            rect1 = new Rect(0, 0, bitmap.getWidth(), bitmap
                    .getHeight());
        }
        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, rect, rect1, paint);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        paint.setTextSize(14);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        if (state == 0)
        { //关闭
            // Off: the background and the thumb are both drawn at the left edge.
            drawPart(canvas, null, null, offBitmap);
            drawPart(canvas, null, null, thumbBitmap);
            paint.setColor(Color.rgb(0x69, 0x69, 0x69));
            canvas.translate(thumbBitmap.getWidth(), 0);
        }
        else if (state == 1)
        { // 打开
            drawPart(canvas, null, null, onBitmap);
            int save = canvas.save();
            // On: the thumb is shifted to the right end by the on width minus the thumb width.
            canvas.translate(onBitmap.getWidth() - thumbBitmap.getWidth(), 0);
            drawPart(canvas, null, null, thumbBitmap);
            paint.setColor(Color.WHITE);
            canvas.restoreToCount(save);
        }
        else
        { //滑动
            // Any other state is first resolved by whether currentX is past 35px. The on bitmap
            // then fills 0..currentX and the off bitmap fills currentX..width, so at currentX 50
            // on a 100px switch each shows half.
            state = ((currentX > 35) ? 1 : 0);
            drawPart(canvas, new Rect(0, 0, currentX, height),
                    new Rect(0, 0, currentX, height), onBitmap);
            paint.setColor(Color.WHITE);
            int save = canvas.save();
            canvas.translate(currentX, 0);
            drawPart(canvas, new Rect(currentX, 0, width, height),
                    new Rect(0, 0, width - currentX, height), offBitmap);
            canvas.restoreToCount(save);

            int saved = canvas.save();
            canvas.clipRect(currentX, 0, width, height);
            canvas.translate(thumbWidth, 0);

            paint.setColor(Color.rgb(0x69, 0x69, 0x69));
            canvas.restoreToCount(saved);

            int savedd = canvas.save();
            // Offsetting by half the thumb width centres the thumb on currentX.
            canvas.translate((currentX - thumbWidth / 2), 0);
            drawPart(canvas, null, null, thumbBitmap);
            canvas.restoreToCount(savedd);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent even)
    {
        switch (even.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                downX = (int) even.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (dragging)
                {
                    invalidate();
                    dragging = false;
                }
                else
                {
                    // A tap flips 0 to 1 and 1 to 0. With width 100 and thumb 40 the two positions
                    // are 10 and 90, passed as (10, 90) after flipping to 1 and swapped after
                    // flipping to 0.
                    state = Math.abs(state - 1);
                    int destX = thumbWidth / 4;
                    int srcX = width - thumbWidth / 4;
                    if (state == 0)
                    {
                        destX = width - thumbWidth / 4;
                        srcX = thumbWidth / 4;
                    }
                    SlideAnimator thread = new SlideAnimator(this, destX, srcX, 1);
                    new Thread(thread).start();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The clamp keeps x in the range thumbWidth/4 to width − thumbWidth/4, which is
                // 10..90 for width 100 and thumb 40.
                currentX = Math.max((int) even.getX(), thumbWidth / 4);
                currentX = Math.min(currentX, width - thumbWidth / 4);
                // Only a changed x counts as dragging. It starts an animator from the previous x
                // to the new one and then records the new x as the next start.
                if (downX != currentX)
                {
                    dragging = true;
                    SlideAnimator thread = new SlideAnimator(this, downX, currentX, 0);
                    new Thread(thread).start();
                    downX = currentX;
                }
                break;
        }
        // Returning true keeps the move and up events of the gesture coming to this view.
        return true;
    }

    @Override
    public void setLayoutParams(android.view.ViewGroup.LayoutParams p)
    {
        // Whatever size the layout asks for is replaced by the on bitmap's size.
        p.width = width;
        p.height = height;
        super.setLayoutParams(p);
    }

}
