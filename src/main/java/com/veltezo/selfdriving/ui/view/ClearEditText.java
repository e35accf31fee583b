/*
 * An EditText that shows a clear icon on its right while it has focus and holds text, and empties
 * itself when that icon is tapped. It registers a ClearEditTextWatcher as a text listener. The
 * static formatText regroups text with spaces, controlled by formatEnabled and firstGroupThree.
 * ignoreTextChange makes the pass right after formatText's own setText do nothing.
 */
package com.veltezo.selfdriving.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.veltezo.selfdriving.R;

/**
 * Auto clean EditText.
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener {

    private Drawable clearIcon;

    /**
     * Last focus state reported to onFocusChange.
     */
    boolean focused;

    public boolean formatEnabled = true;
    /**
     * Set just before formatText calls setText and cleared by the next formatText call, so that
     * call skips formatting.
     */
    boolean ignoreTextChange = false;
    /**
     * Result of the most recent formatting pass, rebuilt from empty each time.
     */
    String formattedText = "";
    public boolean firstGroupThree;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // get default clear icon
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.drive_delete);
        }
        // setCompoundDrawables draws a drawable with the bounds it already has, so they are set to
        // the intrinsic size here.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // default no drawable
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(new ClearEditTextWatcher(this));
    }

    /**
     * Regroup the text with spaces: groups of four characters, with a first group of three
     * when firstGroupThree is set. The text change caused by setText is skipped.
     */
    static void formatText(ClearEditText text, CharSequence sequence) {
        // start is where the four-character groups begin: 3 after a leading group of three,
        // otherwise 0.
        int start = 3;
        if (text.formatEnabled) {
            if (text.ignoreTextChange) {
                text.ignoreTextChange = false;
            } else {
                text.ignoreTextChange = true;
                text.formattedText = "";
                // Existing spaces are removed first, so formatting already-grouped text gives the
                // same result.
                String plain = sequence.toString().replace(" ", "");
                // With exactly three characters no space is added, because start drops to 0 and
                // the whole text becomes the tail.
                if (text.firstGroupThree && 3 < plain.length()) {
                    text.formattedText = text.formattedText + plain.substring(0, 3) + " ";
                } else {
                    start = 0;
                }
                // The loop runs only while more than four characters remain, so the tail gets no
                // trailing space. With firstGroupThree, 12345678901 becomes 123 4567 8901; without
                // it, 123456789 becomes 1234 5678 9.
                for (; start + 4 < plain.length(); start += 4) {
                    text.formattedText = text.formattedText + plain.substring(start, start + 4) + " ";
                }
                text.formattedText = text.formattedText + plain.substring(start, plain.length());
                text.setText(text.formattedText);
                // Puts the caret after the last character of the regrouped text.
                text.setSelection(text.formattedText.length());
            }
        }
    }

    /**
     * set clear icon visible or gone
     */
    protected final void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
                getCompoundDrawables()[3]);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus) {
            // On focus the icon shows only when there is text; losing focus always hides it.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The right drawable is non-null only while setClearIconVisible(true) is in effect or
            // a right drawable was otherwise set.
            if (getCompoundDrawables()[2] != null) {

                // The hit band runs from the start of the right drawable area to the inner edge of
                // the right padding, covering the icon and its gap; the vertical position is not
                // checked.
                boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight()))
                        && (event.getX() < (getWidth() - getPaddingRight()));
                if (isInnerWidth) {
                    setText("");
                }
            }
        }
        // The event is still passed on, so normal cursor and focus handling follows the clearing.
        return super.onTouchEvent(event);
    }
}
