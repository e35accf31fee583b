/*
 * Relays emotion adapter events to an EmotionGroupView: data changes call refresh, and a selected
 * emotion of resource type 2 or 4 goes to the view's emotionClickListener. Null selections and
 * other types are dropped.
 */
package com.veltezo.groupchat.view;

import com.veltezo.groupchat.adapter.EmotionActionListener;
import com.veltezo.groupchat.model.EmotionInfo;

final class EmotionAdapterListener implements EmotionActionListener {
	final EmotionGroupView groupView;

	EmotionAdapterListener(EmotionGroupView p1) {
		groupView = p1;
	}

	public final void onDataChanged() {
		groupView.refresh();
	}

	@Override
	public final void onEmotionSelected(EmotionInfo p1) {
		if (p1 != null) {
			switch (p1.getEmotionResType()) {
				case 2:
				case 4:
					EmotionSelectListener listener = groupView.emotionClickListener;
					listener.onEmotionSelected(p1);
					break;
				default:
					break;
			}
		}
	}
}
