/*
 * Shows the nickname field's text cursor once the field is clicked.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

final class QRCodeCursorClickListener
    implements android.view.View.OnClickListener
{
    final QRCodeFirstJoinActivity activity;

    QRCodeCursorClickListener(QRCodeFirstJoinActivity qrcodefirstjoinactivity)
    {
        activity = qrcodefirstjoinactivity;
    }

    public final void onClick(View view)
    {
        // This only turns the cursor on; nothing here hides it again.
        activity.nicknameEdit.setCursorVisible(true);
    }
}
