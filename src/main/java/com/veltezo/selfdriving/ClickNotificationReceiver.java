/*
 * Handles the "click_notification" broadcast that VeltezoApplication registers. It removes the
 * custom notification, then re-parses the push URL held by the shared NotificationHelper instance
 * through MessageReceiver.parsePushInfo. It then opens the matching screen with MessageReceiver's
 * static helpers, falling back to the main page.
 */
package com.veltezo.selfdriving;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.productdetail.PushTypeInfo;
import com.veltezo.selfdriving.ui.view.NotificationHelper;

import java.io.UnsupportedEncodingException;

final class ClickNotificationReceiver extends BroadcastReceiver {

    final VeltezoApplication application;

    final NotificationManager notificationManager;

    ClickNotificationReceiver(VeltezoApplication application, NotificationManager notificationManager) {
        super();
        this.application = application;
        this.notificationManager = notificationManager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("click_notification")) {
            // Notification id 110110 is cancelled before routing, so it is gone whether or not a
            // screen opens.
            notificationManager.cancel(110110);
            NotificationHelper helper = NotificationHelper.getInstance();
            // Routing uses whatever info the helper holds when the click arrives, on the same
            // NotificationHelper instance MessageReceiver prepares and shows.
            PushTypeInfo pushTypeInfo = MessageReceiver.parsePushInfo(helper.getCurrentInfo().getUrl());
            // Type 1 opens an H5 page, 2 a last-minute product and 3 a product detail. Order
            // pushes (type 4) and unparsed URLs open the main page here.
            switch (pushTypeInfo.getInfoType()) {
                case 1:
                    try {
                        MessageReceiver.openH5Page(context, pushTypeInfo);
                    } catch (UnsupportedEncodingException e) {
                        Logger.error("CustomNotification Receiver", "Encoding push url error");
                    }
                    break;
                case 2:
                    MessageReceiver.openLastMinuteDetail(context, pushTypeInfo);
                    break;
                case 3:
                    MessageReceiver.openProductDetail(context, pushTypeInfo);
                    break;
                default:
                    MessageReceiver.openMainPage(context);
                    break;
            }
        }
    }
}
