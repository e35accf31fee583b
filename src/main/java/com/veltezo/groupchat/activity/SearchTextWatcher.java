/*
 * Switches the chat input buttons as the text changes: while the box has text the send button
 * shows and the attach button hides, and when it is empty the reverse happens. Only onTextChanged
 * does any work.
 */
package com.veltezo.groupchat.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.veltezo.selfdriving.util.StringUtils;

/**
 * 输入框文本监听器
 */
final class SearchTextWatcher implements TextWatcher {
    final GroupChattingActivity activity;

    SearchTextWatcher(GroupChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable arg0) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole current text, so clearing the field back to empty brings the attach
        // button back.
        if (s != null && !StringUtils.isEmpty(s.toString())) {
            activity.sendButton.setVisibility(View.VISIBLE);
            activity.attachButton.setVisibility(View.GONE);
        } else {
            activity.sendButton.setVisibility(View.GONE);
            activity.attachButton.setVisibility(View.VISIBLE);
        }
    }
}
