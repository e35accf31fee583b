package com.veltezo.selfdriving.ui.customview;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Search box of a page header: the keyword field, a clear button shown while the field has text,
 * and a cancel button. When not editable, a touch on the field goes to the search click listener
 * instead of typing.
 */
public class HeaderSearchView extends LinearLayout implements View.OnClickListener {

    final EditText searchEdit;

    final View clearButton;

    private final TextView cancelButton;

    View.OnClickListener searchClickListener;

    /**
     * False while the box is not editable; the clear button then stays hidden.
     */
    boolean clearEnabled = true;

    public HeaderSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        searchEdit = new EditText(context);
        searchEdit.setSingleLine(true);
        searchEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(searchEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ImageView clear = new ImageView(context);
        clear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clear.setVisibility(View.GONE);
        clear.setOnClickListener(this);
        clearButton = clear;
        addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        cancelButton = new TextView(context);
        cancelButton.setText(android.R.string.cancel);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        cancelButton.setPadding(padding, padding, padding, padding);
        // Hidden until a search page binds it (SearchView.bindHeaderViews shows it).
        cancelButton.setVisibility(View.GONE);
        addView(cancelButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        searchEdit.addTextChangedListener(new HeaderSearchWatcher(this));
    }

    public EditText getSearchEdit() {
        return searchEdit;
    }

    public EditText getSearchEditText() {
        return searchEdit;
    }

    public View getClearButton() {
        return clearButton;
    }

    public View getCancelButton() {
        return cancelButton;
    }

    /**
     * Puts the keyword in the field; a null keyword leaves it empty.
     */
    public void setKeyword(String keyword) {
        searchEdit.setText(keyword == null ? "" : keyword);
    }

    public void setSearchText(String text) {
        setKeyword(text);
    }

    public void setHintText(String hint) {
        searchEdit.setHint(hint);
    }

    public void setOnSearchClickListener(View.OnClickListener listener) {
        this.searchClickListener = listener;
    }

    /**
     * A box that is not editable takes no focus and reports a touch on the field to the search
     * click listener.
     */
    public void setEditable(boolean editable) {
        clearEnabled = editable;
        searchEdit.setFocusable(editable);
        searchEdit.setFocusableInTouchMode(editable);
        searchEdit.setCursorVisible(editable);
        searchEdit.setOnTouchListener(editable ? null : new HeaderSearchTouchListener(this));
        if (!editable) {
            clearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == clearButton) {
            searchEdit.setText("");
        }
    }
}
