/*
 * Produces a Picasso transformation that centre-crops a bitmap to a height/width ratio and rounds
 * any chosen corners. transform first picks the output size from cropRatio, then paints an opaque
 * mask with the selected corners cut to quarter circles. It then draws the source through that
 * mask with SRC_IN, so only pixels inside the mask survive. key() puts radius, corners and
 * cropRatio into the cache key, so a call to enableFixedRatio must happen before Picasso asks for
 * the key.
 */
package com.veltezo.selfdriving.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.squareup.picasso.Transformation;

/**
 * Transform a bitmap to be with rounded corners and cropped to fit the ImageView.
 */
public final class RoundedCornerTransformation implements Transformation {
    /**
     * Corner radius in pixels, used both for the size of each corner square and for the circle
     * radius.
     */
    private int radius;
    /**
     * Bit flags of the corners to round: 1, 2, 4 and 8.
     */
    private int corners;

    /**
     * The ratio of height/width, used for cropping.
     */
    private float cropRatio = 1.0f;

    /**
     * r is the radius in pixels and c the corner bit mask; neither is checked, so a radius larger
     * than half the output would make the corner rectangles overlap.
     */
    public RoundedCornerTransformation(int r, int c) {
        radius = r;
        corners = c;
    }

    /**
     * Make the bitmap a fixed ratio.
     */
    public final void enableFixedRatio() {
        cropRatio = 0.75f;
    }

    @Override
    public final String key() {
        // With radius 10, corners 15 and the default ratio, this gives
        // "RoundedCornerTransformation:r10-15-1.0".
        return new StringBuilder(getClass().getSimpleName()).append(":r")
                .append(radius).append("-").append(corners).append("-").append(cropRatio).toString();
    }

    @Override
    public final Bitmap transform(Bitmap source) {
        float dl = 0.0f;
        float dt = 0.0f;

        int width = source.getWidth();
        int height = source.getHeight();

        // If the target ratio is taller than the source, the width is trimmed; otherwise the
        // height is. For a 400x200 source at 0.75, 0.75 - 0.5 > 0, so width = 266 and dl = (266 -
        // 400) / 2 = -67, which shifts the source left to centre it.
        if (cropRatio - (float) height / width > 0.0f) {
            width = (int) (height / cropRatio);
            dl = (width - source.getWidth()) / 2.0f;
        } else {
            // For a 200x400 source at 0.75, height = 150 and dt = (150 - 400) / 2 = -125, which
            // centres the crop vertically.
            height = (int) (width * cropRatio);
            dt = (height - source.getHeight()) / 2.0f;
        }

        Rect rfull = new Rect(0, 0, width, height);

        Rect r1 = new Rect(0, 0, radius, radius);
        Rect r2 = new Rect(0, height - radius, radius, height);
        Rect r3 = new Rect(width - radius, 0, width, radius);
        Rect r4 = new Rect(width - radius, height - radius, width, height);

        Bitmap target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Fills the whole target opaque; this is the mask that SRC_IN later keeps the source
        // inside.
        canvas.drawRect(rfull, paint);
        // Each set bit clears that corner's square and draws a full circle centred radius pixels
        // in, so only its quarter arc refills the square. Going by the coordinates, 1 is top-left,
        // 2 bottom-left, 4 top-right and 8 bottom-right.
        if ((corners & 0x1) == 0x1) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawRect(r1, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            canvas.drawCircle(radius, radius, radius, paint);
        }
        if ((corners & 0x2) == 0x2) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawRect(r2, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            canvas.drawCircle(radius, height - radius, radius, paint);
        }
        if ((corners & 0x4) == 0x4) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawRect(r3, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            canvas.drawCircle(width - radius, radius, radius, paint);
        }
        if ((corners & 0x8) == 0x8) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawRect(r4, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            canvas.drawCircle(width - radius, height - radius, radius, paint);
        }
        // SRC_IN keeps source pixels only where the mask is opaque, which drops the cleared corner
        // areas and everything outside the crop.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, dl, dt, paint);

        // The source is recycled once drawn, so the caller must not touch it after transform
        // returns.
        source.recycle();
        return target;
    }
}
