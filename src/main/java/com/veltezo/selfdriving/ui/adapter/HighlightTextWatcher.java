/*
 * Watches one of a tourist row's three edit fields and, once that field holds any text, paints the
 * matching row with the red background color. The field is identified by comparing the watched
 * EditText with the holder's name, paper and phone fields, in that order. A field that matches
 * none of them changes nothing.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.veltezo.selfdriving.R;

/**
 * 输入变化监听器
 */
final class HighlightTextWatcher implements TextWatcher {

    /**
     * Supplies the context used to look up the color resource.
     */
    final TouristAdapter adapter;

    private TouristViewHolder holder;

    private EditText editText;

    public HighlightTextWatcher(TouristAdapter adapter, TouristViewHolder holder, EditText editText) {
        this.adapter = adapter;
        this.holder = holder;
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before,int count) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the field returns early here, so an emptied field keeps whatever background it
        // had.
        if (s == null || s.length() == 0) {
            return;
        }
        if(holder.nameEdit.equals(editText)) {
            holder.nameRow.setBackgroundColor(adapter.context.getResources().getColor(R.color.bg_red));
        } else if(holder.paperEdit.equals(editText)) {
            holder.paperRow.setBackgroundColor(adapter.context.getResources().getColor(R.color.bg_red));
        } else if(holder.phoneEdit.equals(editText)) {
            holder.phoneRow.setBackgroundColor(adapter.context.getResources().getColor(R.color.bg_red));
        }
    }
}
