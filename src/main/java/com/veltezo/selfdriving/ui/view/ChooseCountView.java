/*
 * A number stepper whose increase and decrease buttons move a count within minCount to maxCount,
 * show it in a text view and report each change to an OnNumberChangedListener along with a
 * caller-chosen tag. setConfig sets the range, the starting value, the tag and the listener. Until
 * setConfig is called, the range is 1 to 10000, there is no listener and the count text is not yet
 * written. updateButtonStates keeps each button's enabled state and icon in step with the count.
 */
package com.veltezo.selfdriving.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltezo.selfdriving.R;

/**
 * 选择数目的View
 */
public class ChooseCountView extends RelativeLayout implements View.OnClickListener {

    private int maxCount = 10000;
    private int minCount = 1;
    /**
     * Field initializers run in order, so this takes minCount's initial value of 1.
     */
    private int count = minCount;
    /**
     * Passed back unchanged with every change notification.
     */
    private int changeTag;

    private Context context;

    private ImageView increaseButton;
    private ImageView decreaseButton;

    private TextView countText;
    private OnNumberChangedListener listener;

    public ChooseCountView(Context context) {
        this(context, null);
    }

    public ChooseCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseCountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        View countView = LayoutInflater.from(this.context).inflate(R.layout.view_choose_count, this);
        increaseButton = (ImageView) countView.findViewById(R.id.iv_increase);
        decreaseButton = (ImageView) countView.findViewById(R.id.iv_decrease);
        countText = (TextView) countView.findViewById(R.id.tv_count);

        increaseButton.setOnClickListener(this);
        decreaseButton.setOnClickListener(this);
    }

    /**
     * 更新按钮
     */
    private void updateButtonStates() {
        // At a bound the matching button is disabled; with min 1 and count 1, decrease is off and
        // shows the disabled icon.
        if (count > minCount) {
            decreaseButton.setEnabled(true);
            decreaseButton.setImageResource(R.drawable.drive_decrease_icon_normal);
        } else {
            decreaseButton.setEnabled(false);
            decreaseButton.setImageResource(R.drawable.drive_decrease_icon_disabled);
        }

        if (count < maxCount) {
            increaseButton.setEnabled(true);
            increaseButton.setImageResource(R.drawable.drive_increase_icon_normal);
        } else {
            increaseButton.setEnabled(false);
            increaseButton.setImageResource(R.drawable.drive_increase_icon_disabled);
        }
    }

    private void notifyNumberChanged() {
        // The text is updated before the listener runs, so the view already shows the new count
        // when the listener is called.
        countText.setText(String.valueOf(count));
        if (null != listener) {
            listener.onNumberChanged(count, changeTag);
        }
    }

    /**
     * 配置最大最小值，当前值，如果最大值小于最小值，则不改变最大值，最小值
     * 如果当前值不在最大值最小值之间，则设为最小值
     */
    public final void setConfig(int max, int min, int current, int tag, OnNumberChangedListener listener) {
        // An inverted range is ignored entirely, and the count, tag and listener are also left
        // unchanged.
        if (min > max) {
            return;
        }

        maxCount = max;
        minCount = min;
        // A start outside the range falls back to the minimum, e.g. max 5, min 1, current 9 gives
        // 1.
        if (current < minCount || current > maxCount) {
            count = minCount;
            countText.setText(String.valueOf(count));
        } else {
            count = current;
            countText.setText(String.valueOf(count));
        }
        // The listener is not called here, so the initial value is never reported as a change.
        updateButtonStates();
        changeTag = tag;
        this.listener = listener;
    }

    public final void setIncreaseEnabled(boolean enable) {
        // Can only add a restriction: passing true still leaves the button off at maxCount. The
        // next click or setConfig recomputes states through updateButtonStates and may re-enable
        // it.
        if (!enable || count >= maxCount) {
            increaseButton.setEnabled(false);
            increaseButton.setImageResource(R.drawable.drive_increase_icon_disabled);
        } else {
            increaseButton.setEnabled(true);
            increaseButton.setImageResource(R.drawable.drive_increase_icon_normal);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_increase:
                // A click at a bound changes nothing and notifies no one.
                if (count < maxCount) {
                    count++;
                    updateButtonStates();
                    notifyNumberChanged();
                }
                break;
            case R.id.iv_decrease:
                if (count > minCount) {
                    count--;
                    updateButtonStates();
                    notifyNumberChanged();
                }
                break;
            default:
                break;
        }
    }

}
