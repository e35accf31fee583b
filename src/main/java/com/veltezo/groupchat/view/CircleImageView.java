/*
 * Supplies BaseImageView with its mask: an anti-aliased black oval covering the whole view on a
 * transparent background.
 */
package com.veltezo.groupchat.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Round avatar: BaseImageView masked by a circle filling the view.
 */
public class CircleImageView extends BaseImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Bitmap createMaskBitmap() {
        int width = getWidth();
        int height = getHeight();
        // Sized from the current view, so the view must already be laid out, because
        // Bitmap.createBitmap rejects a width or height of 0.
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        // The oval touches all four edges, so a 100x60 view gets an ellipse and only a square view
        // gets a true circle.
        canvas.drawOval(new RectF(0, 0, width, height), paint);
        return mask;
    }
}
