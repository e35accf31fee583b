/*
 * Builds Picasso transformations that centre-crop a picture to a square, clip it to a circle,
 * rounded square or plain square, and can draw a light grey border. The builder only collects
 * flags. build captures them in an immutable transformation, so one builder can make several.
 */
package com.veltezo.selfdriving.ui.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Builds a Picasso transformation that crops a picture to a circle or a rounded square and may
 * draw a border around it.
 */
public class ImageTransformBuilder {

    /**
     * Corner radius as a fraction of the square's side: a 200 px square gets 20 px corners.
     */
    private static final float CORNER_RATIO = 0.1f;

    /**
     * Border stroke width as a fraction of the side, never below 1 px: a 200 px square gets a 4 px
     * border.
     */
    private static final float BORDER_RATIO = 0.02f;

    private boolean oval;

    private boolean rounded;

    private boolean withBorder;

    /**
     * Crop to a circle.
     */
    public ImageTransformBuilder circle() {
        oval = true;
        return this;
    }

    /**
     * Crop to a square with rounded corners.
     */
    public ImageTransformBuilder withCorners() {
        rounded = true;
        return this;
    }

    /**
     * Same as withCorners.
     */
    public ImageTransformBuilder prepare() {
        return withCorners();
    }

    /**
     * Draw a light border around the cropped picture.
     */
    public ImageTransformBuilder border() {
        withBorder = true;
        return this;
    }

    public ImageTransformBuilder withBorder() {
        return border();
    }

    /**
     * Same as withBorder.
     */
    public ImageTransformBuilder configure() {
        return border();
    }

    public Transformation build() {
        return new ShapeTransformation(oval, rounded, withBorder);
    }

    private static final class ShapeTransformation implements Transformation {

        private final boolean oval;
        private final boolean rounded;
        private final boolean border;

        ShapeTransformation(boolean oval, boolean rounded, boolean border) {
            this.oval = oval;
            this.rounded = rounded;
            this.border = border;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            // Centre square crop: a 300x200 source gives size 200, x 50 and y 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            // createBitmap can return the source itself when the crop covers all of it. That
            // source is still needed, so it is recycled only when a new bitmap was made.
            if (squared != source) {
                source.recycle();
            }
            Bitmap.Config config = squared.getConfig() != null ? squared.getConfig() : Bitmap.Config.ARGB_8888;
            Bitmap result = Bitmap.createBitmap(size, size, config);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            RectF rect = new RectF(0, 0, size, size);
            // The circle wins when both shape flags are set. With neither flag the radius is 0 and
            // the result is a plain square.
            float radius = oval ? size / 2f : rounded ? size * CORNER_RATIO : 0;
            canvas.drawRoundRect(rect, radius, radius, paint);
            if (border) {
                float width = Math.max(1f, size * BORDER_RATIO);
                Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setStrokeWidth(width);
                borderPaint.setColor(Color.LTGRAY);
                // A stroke is centred on its path, so insetting by half its width keeps the whole
                // border inside the bitmap. Lowering the radius by the same amount keeps the
                // border's corners following the clipped picture.
                rect.inset(width / 2, width / 2);
                float inner = Math.max(0, radius - width / 2);
                canvas.drawRoundRect(rect, inner, inner, borderPaint);
            }
            // The shader has already copied the pixels into result, so the cropped square is no
            // longer needed.
            squared.recycle();
            return result;
        }

        @Override
        public String key() {
            // Picasso caches results under this key, so each combination of flags gets its own
            // cached bitmap.
            return "shape(oval=" + oval + ",rounded=" + rounded + ",border=" + border + ")";
        }
    }
}
