/*
 * Click handler for an order detail action button whose behavior depends on bits in the activity's
 * mAction. When the flag checked by hasFlag1 is set, it opens the payment page in
 * AdvertiseH5Activity. Otherwise, when the flag checked by hasFlag32 is set, it requests the
 * appointment plan dates for the order and shows a loading dialog.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.view.View;

import com.veltezo.selfdriving.MessageReceiver;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.constant.BitFlags;
import com.veltezo.selfdriving.model.entity.order.GetPlanDateInputInfo;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.util.StringUtils;

final class CeoOrderActionClickListener implements View.OnClickListener {
	final CeoOrderDetailActivity activity;

	CeoOrderActionClickListener(CeoOrderDetailActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void onClick(View v) {
        // The pay check comes first, so when both flags are set only the payment page opens.
        if (BitFlags.hasFlag1(activity.mAction)) {
            // 去支付
            if (!StringUtils.isNullOrEmpty(activity.mPayUrl)) {
                Intent intent = new Intent(activity, AdvertiseH5Activity.class);
                String url = null;
                try {
                    // If building the H5 URL throws, the exception is swallowed and the page is
                    // still opened with a null h5_url extra.
                    url = MessageReceiver.buildH5Url(activity.mPayUrl);
                } catch (Exception e) {
                }
                intent.putExtra("h5_url", url);
                activity.startActivity(intent);
            }
        } else if (BitFlags.hasFlag32(activity.mAction)) {
            // 预约出行时间
            GetPlanDateInputInfo appointmentDate = new GetPlanDateInputInfo();
            appointmentDate.setOrderId(activity.mOrderId);
            appointmentDate.setSessionID(AppSettings.getAppKey());
            activity.mGetAppointmentPlanDateProcessor.loadAppointmentPlanDate(appointmentDate);
            activity.showProgressDialog(R.string.loading);
        }
    }
}
