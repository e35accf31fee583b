/*
 * Caches a sticker cell's image view for reuse by StickerAdapter's getView.
 */
package com.veltezo.groupchat.adapter;

import android.widget.ImageView;

final class StickerViewHolder {
    final StickerAdapter owner;
    ImageView stickerImage;

    StickerViewHolder(StickerAdapter adapter) {
        owner = adapter;
    }
}
