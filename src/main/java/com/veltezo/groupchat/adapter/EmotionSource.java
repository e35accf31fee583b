/*
 * Read access to an emotion list, giving the emotion at a position, the selected index and a
 * display mode.
 */
package com.veltezo.groupchat.adapter;

import com.veltezo.groupchat.model.EmotionInfo;

public interface EmotionSource {
    EmotionInfo getEmotionAt(int pos);

    int getSelectedIndex();

    int getMode();
}
