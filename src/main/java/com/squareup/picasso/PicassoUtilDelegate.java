package com.squareup.picasso;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

/**
 * The app's entry to Picasso: loads images into views, and measures or clears Picasso's disk
 * cache. It sits in Picasso's package to reach the cache directory helper (Utils), which is
 * package-private.
 */
public final class PicassoUtilDelegate {

    private PicassoUtilDelegate() {
    }

    /** Picasso rejects an empty path; an empty URL is loaded as "no image" instead. */
    private static RequestCreator request(Context context, String url) {
        return Picasso.with(context).load(url == null || url.trim().length() == 0 ? null : url);
    }

    private static RequestCreator apply(RequestCreator creator, Transformation transformation) {
        if (transformation != null) {
            creator.transform(transformation);
        }
        return creator;
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        request(context, url).into(imageView);
    }

    public static void loadImage(Context context, String url, Transformation transformation,
                                 ImageView imageView) {
        apply(request(context, url), transformation).into(imageView);
    }

    /**
     * Loads a local image file.
     */
    public static void loadImage(Context context, File file, Transformation transformation,
                                 ImageView imageView) {
        apply(Picasso.with(context).load(file), transformation).into(imageView);
    }

    /**
     * Loads the image resized (center-cropped) to width x height pixels.
     */
    public static void loadImage(Context context, String url, Transformation transformation,
                                 ImageView imageView, int width, int height) {
        loadImage(context, url, transformation, imageView, width, height, null);
    }

    /**
     * As above; the callback, when not null, hears whether the image was set.
     */
    public static void loadImage(Context context, String url, Transformation transformation,
                                 ImageView imageView, int width, int height, Callback callback) {
        RequestCreator creator = apply(request(context, url), transformation);
        if (width > 0 && height > 0) {
            creator.resize(width, height).centerCrop();
        }
        creator.into(imageView, callback);
    }

    /**
     * Loads without the fade-in, showing the given drawable while loading and on failure.
     */
    public static void loadImageWithNoFade(Context context, String url, Transformation transformation,
                                           int placeholderResId, ImageView imageView) {
        apply(request(context, url), transformation).noFade().placeholder(placeholderResId)
                .error(placeholderResId).into(imageView);
    }

    /**
     * Size of Picasso's disk cache in megabytes.
     */
    public static float calculateDiskCacheSize(Context context) {
        return sizeOf(Utils.createDefaultCacheDir(context)) / (1024f * 1024f);
    }

    /**
     * Deletes the files of Picasso's disk cache.
     */
    public static void clearDiskCache(Context context) {
        deleteContents(Utils.createDefaultCacheDir(context));
    }

    private static long sizeOf(File file) {
        if (file.isDirectory()) {
            long size = 0;
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    size += sizeOf(child);
                }
            }
            return size;
        }
        return file.length();
    }

    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteContents(child);
                }
                child.delete();
            }
        }
    }
}
