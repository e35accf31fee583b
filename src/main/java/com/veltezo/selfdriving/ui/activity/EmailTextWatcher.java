/*
 * Watches the email field of the contract signing screen and, once the field holds at least one
 * character, sets its background to a fixed resource colour; the other two callbacks do nothing.
 */
package com.veltezo.selfdriving.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class EmailTextWatcher implements TextWatcher
{

    private OrderContractSignActivity mActivity;

    EmailTextWatcher(OrderContractSignActivity contractActivity)
    {
        this.mActivity = contractActivity;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        int emaliLength = s.length();
        // Only non-empty text changes the colour. Emptying the field leaves its current background
        // as it is.
        if (emaliLength > 0)
        {
            // 消除提示
            mActivity.mEmailEditText.setBackgroundColor(mActivity.getResources().getColor(2131296536));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

}
