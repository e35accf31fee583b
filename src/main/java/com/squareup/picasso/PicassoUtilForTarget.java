package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.HashSet;
import java.util.Set;

/**
 * Loads an image into a bitmap for code that needs the bitmap itself (sharing, backgrounds,
 * saving). Picasso keeps only weak references to targets, so pending targets are held here
 * until they finish.
 */
public final class PicassoUtilForTarget {

    /**
     * Result of saveImageCacheByTarget, on the main thread.
     */
    public interface PicassoTargetListener {
        void onBitmapLoaded(Bitmap bitmap);

        void onBitmapLoadFail();
    }

    private static final Set<Target> PENDING = new HashSet<Target>();

    private PicassoUtilForTarget() {
    }

    /**
     * Loads the image at url (through Picasso's caches) and hands the bitmap to the listener.
     */
    public static void saveImageCacheByTarget(Context context, String url, final PicassoTargetListener listener) {
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                PENDING.remove(this);
                listener.onBitmapLoaded(bitmap);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                PENDING.remove(this);
                listener.onBitmapLoadFail();
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        if (url == null || url.trim().length() == 0) {
            listener.onBitmapLoadFail();
            return;
        }
        PENDING.add(target);
        Picasso.with(context).load(url).into(target);
    }
}
