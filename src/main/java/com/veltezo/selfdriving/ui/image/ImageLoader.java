package com.veltezo.selfdriving.ui.image;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads images into bitmaps for callers that need the bitmap itself (saving a journey image
 * or the splash image), with an in-memory cache that onTrimMemory shrinks.
 */
public final class ImageLoader {

    private static ImageLoader sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(2);
    private final LruCache<String, Bitmap> mMemoryCache;

    private ImageLoader(Context context) {
        // An eighth of the heap, in kilobytes.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ImageLoader(context);
        }
        return sInstance;
    }

    /**
     * Loads the image at url and reports to the listener: onImageStartLoad at once, then
     * onImageLoaded with the bitmap or onImageLoadFailed.
     *
     * @param retries how many more times a failed download is tried
     */
    public void loadImage(final String url, final ImageLoadListener listener, final int retries) {
        listener.onImageStartLoad();
        if (url == null || url.length() == 0) {
            listener.onImageLoadFailed();
            return;
        }
        Bitmap cached = mMemoryCache.get(url);
        if (cached != null) {
            listener.onImageLoaded(cached, url);
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                for (int attempt = 0; attempt <= retries && bitmap == null; attempt++) {
                    bitmap = download(url);
                }
                final Bitmap result = bitmap;
                if (result != null) {
                    mMemoryCache.put(url, result);
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            listener.onImageLoaded(result, url);
                        } else {
                            listener.onImageLoadFailed();
                        }
                    }
                });
            }
        });
    }

    private Bitmap download(String url) {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(20000);
            in = connection.getInputStream();
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignored
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Shrinks the memory cache for the level given to onTrimMemory: emptied when the app is in the
     * background or memory is critical, halved otherwise.
     */
    public void trimMemory(int level) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND
                || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            mMemoryCache.evictAll();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE) {
            mMemoryCache.trimToSize(mMemoryCache.size() / 2);
        }
    }
}
