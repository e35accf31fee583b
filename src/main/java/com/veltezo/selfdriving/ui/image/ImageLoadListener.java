package com.veltezo.selfdriving.ui.image;

import android.graphics.Bitmap;

/**
 * Callbacks of ImageLoader.loadImage, all on the main thread.
 */
public interface ImageLoadListener {

    void onImageStartLoad();

    void onImageLoaded(Bitmap bitmap, String url);

    void onImageLoadFailed();

    int getPosition();

    void loadDefault();
}
