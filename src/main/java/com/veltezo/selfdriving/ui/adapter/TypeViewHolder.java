/*
 * Caches the label view of one type button for QATypeAdapter.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.TextView;

/**
 * 类别的实例
 * 
 */
final class TypeViewHolder
{
    TextView label;
}
