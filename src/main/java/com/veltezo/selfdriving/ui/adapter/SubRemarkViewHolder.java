/*
 * Keeps a sub-remark row's category and content text views and its owning adapter.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.TextView;

final class SubRemarkViewHolder
{
    final SubRemarkAdapter owner;

    SubRemarkViewHolder(SubRemarkAdapter owner)
    {
        this.owner = owner;
    }

    TextView categoryView;
    TextView contentView;
}
