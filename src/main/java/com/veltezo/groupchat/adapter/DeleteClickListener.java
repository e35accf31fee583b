/*
 * Handles taps on an emotion's delete icon. It removes the emotion marked for deletion in its
 * EmotionAdapter from the favorites and tells the adapter's listener that the data changed.
 */
package com.veltezo.groupchat.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.veltezo.groupchat.model.EmotionInfo;
import com.veltezo.groupchat.model.Emotions;
import com.veltezo.selfdriving.log.Logger;

final class DeleteClickListener implements OnClickListener {
    final EmotionAdapter adapter;

    DeleteClickListener(EmotionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        Logger.debug(EmotionAdapter.TAG, "del clicked");
        // Requires delete mode and a pending index inside the current count. With 6 items only 0
        // to 5 pass, so a stale index does nothing. The adapter's own list is left for the
        // listener to reload.
        if (adapter.deleteMode && adapter.pendingDeletePos >= 0 && adapter.pendingDeletePos < adapter.getCount()) {
            EmotionInfo emotionInfo = adapter.getItem(adapter.pendingDeletePos);
            Emotions.removeFavoriteEmotion(adapter.context, emotionInfo);
            if (adapter.emotionClickListener != null) {
                adapter.emotionClickListener.onDataChanged();
            }
        }
    }
}
