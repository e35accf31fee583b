/*
 * Caches the four text views of one question-and-answer row, so QAContentAdapter can rebind a
 * recycled row without lookups.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.TextView;

final class QAContentViewHolder
{
    TextView titleView;

    TextView askView;

    TextView answerView;

    TextView dateView;

    final QAContentAdapter adapter;

    QAContentViewHolder(QAContentAdapter qaContentAdapter)
    {
        this.adapter = qaContentAdapter;
    }
}
