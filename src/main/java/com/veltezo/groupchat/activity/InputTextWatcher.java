/*
 * Swaps the send button and the emotion toggle icon as the input text changes, so one of them is
 * visible at a time.
 */
package com.veltezo.groupchat.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.veltezo.selfdriving.util.StringUtils;

final class InputTextWatcher implements TextWatcher
{
    final InterestGroupChattingActivity activity;

    InputTextWatcher(InterestGroupChattingActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // Null or empty text, as judged by StringUtils.isEmpty, hides the send button and shows
        // the emotion icon; any other text does the reverse. Only onTextChanged acts, and the
        // other two callbacks do nothing.
        if (charsequence == null || StringUtils.isEmpty(charsequence.toString()))
        {
            activity.sendButton.setVisibility(View.GONE);
            activity.emotionToggleIcon.setVisibility(View.VISIBLE);
        } else
        {
            activity.sendButton.setVisibility(View.VISIBLE);
            activity.emotionToggleIcon.setVisibility(View.GONE);
        }
    }
}
