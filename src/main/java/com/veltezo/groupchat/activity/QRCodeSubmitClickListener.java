/*
 * Sends the first-join form by calling the activity's submit when clicked.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

final class QRCodeSubmitClickListener
    implements android.view.View.OnClickListener
{
    final QRCodeFirstJoinActivity activity;

    private QRCodeSubmitClickListener(QRCodeFirstJoinActivity qrcodefirstjoinactivity)
    {
        activity = qrcodefirstjoinactivity;
    }

    QRCodeSubmitClickListener(QRCodeFirstJoinActivity qrcodefirstjoinactivity, byte byte0)
    {
        this(qrcodefirstjoinactivity);
    }

    public final void onClick(View view)
    {
        activity.submit();
    }
}
