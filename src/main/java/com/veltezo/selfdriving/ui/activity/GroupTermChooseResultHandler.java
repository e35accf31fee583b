/*
 * Receives the outcome of submitting a group term choice for ProductTermChooseActivity. On success
 * it hides the progress dialog. For an online booking it opens GroupOnlineFillOrderActivity with
 * the booking id and traveller data. Otherwise it writes the returned group cost into the
 * activity's mProductBookInfo and opens FillOrderActivity. Both outcomes, and the failure path,
 * re-enable the calendar confirm button, except a success with a null response, which only hides
 * the dialog.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.view.View;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.onlinebook.GroupTermChooseSubmitResponse;
import com.veltezo.selfdriving.processor.GroupTermChooseListener;

import java.io.Serializable;

final class GroupTermChooseResultHandler implements GroupTermChooseListener
{
    private ProductTermChooseActivity activity;

    GroupTermChooseResultHandler(ProductTermChooseActivity productTermChooseActivity)
    {
        this.activity = productTermChooseActivity;
    }

    @Override
    public void onTermChooseSuccess(GroupTermChooseSubmitResponse response)
    {
        activity.dismissProgressDialog();
        // With a null response the dialog is dismissed but the confirm button keeps its current
        // state.
        if (response != null)
        {
            Logger.debug(ProductTermChooseActivity.TAG, "group term onSubmitSuccess!");
            if (response.getIsOnlineBook())
            {
                Intent intent = new Intent();
                intent.setClass(activity, GroupOnlineFillOrderActivity.class);
                intent.putExtra("bookId", response.getBookId());
                intent.putExtra("productBookInfo", activity.mProductBookInfo);
                // The cast makes putExtra store the age check list as a Serializable extra.
                intent.putExtra("age_check_list", (Serializable) response.getTravellerAgeCheck());
                intent.putExtra("fill_tourist_info", response.getShowToursTable());
                activity.startActivity(intent);
            }
            else
            {
                int price = response.getGroupCost();
                // The price is written into the shared mProductBookInfo before it is put in the
                // intent, so FillOrderActivity receives the updated total.
                activity.mProductBookInfo.setmTotalPrice(price);
                Intent intent = new Intent(activity, FillOrderActivity.class);
                intent.putExtra("productBookInfo", activity.mProductBookInfo);
                activity.startActivity(intent);
            }
            // The button is re-enabled after the next screen is started, so the choice can be
            // submitted again on return.
            View confirmButton = activity.findViewById(R.id.calendar_selection_confirm_button);
            confirmButton.setEnabled(true);
        }
    }

    @Override
    public void onTermChooseFailed()
    {
        activity.dismissProgressDialog();
        Logger.debug(ProductTermChooseActivity.TAG, "group term onSubmitFailed！");

        View confirmButton = activity.findViewById(R.id.calendar_selection_confirm_button);
        confirmButton.setEnabled(true);
    }
}
