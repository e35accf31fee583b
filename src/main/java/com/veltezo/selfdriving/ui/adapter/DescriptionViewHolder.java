/*
 * Caches the text and image views of one description row, so a recycled row skips findViewById. It
 * also keeps the adapter that built it.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 标题和描述的数据实体
 * 
 */
public final class DescriptionViewHolder
{
    TextView textView;

    ImageView imageView;

    final DescriptionAdapter adapter;

    /**
     * @param descriptionAdapter
     *            标题与描述的适配器
     */
    public DescriptionViewHolder(DescriptionAdapter descriptionAdapter)
    {
        adapter = descriptionAdapter;
    }
}
