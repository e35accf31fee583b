/*
 * Draws the image's drawable clipped to a shape that a subclass supplies through createMaskBitmap.
 * onDraw renders the drawable into an offscreen bitmap the size of the view. It then stamps the
 * mask over that bitmap with DST_IN, so only pixels under opaque mask areas remain, and copies the
 * result into a saved canvas layer. The composed bitmap is held through a weak reference and
 * rebuilt whenever it is gone or recycled. invalidate drops that reference and recycles the mask,
 * so both are rebuilt on the next draw; in the layout editor plain ImageView drawing is used.
 */
package com.veltezo.groupchat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public abstract class BaseImageView extends ImageView {

    private static final String TAG = BaseImageView.class.getSimpleName();

    protected Context context;
    /**
     * The reference is weak, so the garbage collector may reclaim the composed bitmap; onDraw then
     * treats it as missing and composes it again.
     */
    private WeakReference<Bitmap> cachedBitmap;
    private Bitmap maskBitmap;
    private Paint paint;
    private static final Xfermode dstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    public BaseImageView(Context context) {
        super(context);
        init(context);
    }
    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    
    private void init(Context context) {
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * onDraw calls this only when the mask is null or recycled, and draws the result at the origin
     * without scaling over a bitmap the size of the view.
     */
    public abstract Bitmap createMaskBitmap();

    @Override
    public void invalidate() {
        // The mask is recycled but the field keeps pointing at it; onDraw's isRecycled check is
        // what leads to a new createMaskBitmap call.
        cachedBitmap = null;
        if (maskBitmap != null) {
            maskBitmap.recycle();
        }
        super.invalidate();
    }

    @SuppressLint("DrawAllocation")
	@Override
    protected void onDraw(Canvas canvas) {
        if (!isInEditMode()) {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.MATRIX_SAVE_FLAG
                    | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                    | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

            try {
                Bitmap mask;
                if (cachedBitmap != null) {
                	mask = cachedBitmap.get();
                } else {
                	mask = null;
                }

                if (mask == null || mask.isRecycled()) {
                    Drawable maskDrawable = getDrawable();
                    if (maskDrawable != null) {
                        // The bitmap takes the current view size, so a width or height of 0 makes
                        // createBitmap throw; the catch below logs that.
                        mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas tempCanvas = new Canvas(mask);
                        maskDrawable.setBounds(0, 0, getWidth(), getHeight());
                        maskDrawable.draw(tempCanvas);

                        if (maskBitmap == null || maskBitmap.isRecycled()) {
                            maskBitmap = createMaskBitmap();
                        }

                        paint.reset();
                        paint.setFilterBitmap(false);
                        paint.setXfermode(dstInXfermode);

                        // DST_IN keeps the drawable's pixels scaled by the mask's alpha, so
                        // wherever the mask is transparent the result turns transparent.
                        tempCanvas.drawBitmap(maskBitmap, 0, 0, paint);
                        cachedBitmap = new WeakReference<Bitmap>(mask);
                    }
                }
                
                // This is reached when the image has no drawable; the finally block still restores
                // the layer, and nothing is drawn.
                if (mask == null) {
                	return;
                }

                // 最顶层画原样拷贝
                paint.setXfermode(null);
                canvas.drawBitmap(mask, 0f, 0f, paint);
            } catch (Exception e) {
                System.gc();
                Log.e(TAG, String.format("Failed to draw, Id :: %s. Error occurred :: %s", getId(), e.toString()));
            } finally {
                // This runs on every path, including the early return and exceptions, so the
                // canvas always goes back to its save count from before the draw.
                canvas.restoreToCount(layer);
            }
        } else {
            super.onDraw(canvas);
        }
    }
}
