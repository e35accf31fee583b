/*
 * Callback that receives an EmotionInfo once it has been selected.
 */
package com.veltezo.groupchat.view;

import com.veltezo.groupchat.model.EmotionInfo;

public interface EmotionSelectListener {
	public void onEmotionSelected(EmotionInfo paramEmotionInfo);
}
