/*
 * A compound counter view with add and subtract images around a number: each click moves the count
 * by one within mMinCount to mMaxCount, then refreshes both buttons' enabled state and icons and
 * the shown number.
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
 * 游轮 加人减人
 *
 */
public class CruiseShipAdditionalCountView extends RelativeLayout implements View.OnClickListener {
    private Context mContext;

    private ImageView mSubtract;
    private ImageView mAdd;
    private TextView mCountText;

    /**
     * With these bounds the count stays within 1 to 10000; subtract is disabled at the lower bound
     * and add at the upper.
     */
    private int mMaxCount = 10000;
    private int mMinCount = 1;
    private int mCount = mMinCount;
    private int mPreviousCount;

    public CruiseShipAdditionalCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public CruiseShipAdditionalCountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // Inflates straight into this layout, so the three children are looked up from the
        // returned root.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_cruise_additional_product, this);
        mAdd = (ImageView) view.findViewById(R.id.iv_additional_count_add);
        mSubtract = (ImageView) view.findViewById(R.id.iv_additional_count_subtract);
        mCountText = (TextView) view.findViewById(R.id.tv_additional_count_num);
        mAdd.setOnClickListener(this);
        mSubtract.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_additional_count_add:
                if (mCount < mMaxCount) {
                    // A count of zero with a non-zero remembered value jumps straight back to that
                    // value instead of stepping up by one.
                    if (mCount == 0 && mPreviousCount != 0) {
                        mCount = mPreviousCount;
                    } else {
                        mCount++;
                    }
                } else {
                    // At the limit the click returns early, leaving buttons and text untouched.
                    return;
                }
                break;
            case R.id.iv_additional_count_subtract:
                if (mCount > mMinCount) {
                    mCount--;
                } else {
                    return;
                }
                break;

            default:
                return;
        }

        // Button states are refreshed only here, after a click has changed the count; e.g. going
        // from 2 to 1 disables subtract and swaps in its disabled icon.
        if (mCount > mMinCount) {
            mSubtract.setEnabled(true);
            mSubtract.setImageResource(R.drawable.ico_cruise_decrease_person);
        } else {
            mSubtract.setEnabled(false);
            mSubtract.setImageResource(R.drawable.ico_cruise_decrease_person_disable);
        }

        if (mCount < mMaxCount) {
            mAdd.setEnabled(true);
            mAdd.setImageResource(R.drawable.ico_cruise_add_person);
        } else {
            mAdd.setImageResource(R.drawable.ico_cruise_add_person_disable);
            mAdd.setEnabled(false);
        }
        mCountText.setText(String.valueOf(mCount));
    }

}
