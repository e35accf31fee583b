/*
 * Caches a grid cell's emotion image and delete icon, so recycled cells skip the layout lookup.
 */
package com.veltezo.groupchat.adapter;

import android.widget.ImageView;

final class EmotionViewHolder {
    final EmotionAdapter owner;
    ImageView emotionImage;
    ImageView selectedIcon;

    EmotionViewHolder(EmotionAdapter adapter) {
        owner = adapter;
    }
}
