/*
 * Callbacks from the emotion grid, fired when an emotion is tapped or when favorites change after
 * a deletion.
 */
package com.veltezo.groupchat.adapter;

import com.veltezo.groupchat.model.EmotionInfo;

public interface EmotionActionListener {
    void onEmotionSelected(EmotionInfo emotion);

    void onDataChanged();
}
