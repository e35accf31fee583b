/*
 * Acts on the check of a scanned code. Result 1 starts a join-group request, other results show a
 * message and resume scanning, and a failed check closes the scanner.
 */
package com.veltezo.groupchat.activity;

import android.widget.Toast;

import com.veltezo.groupchat.model.CheckQRCodeResponse;
import com.veltezo.groupchat.model.JoinGroupInputInfo;
import com.veltezo.groupchat.api.CheckQRCodeCallback;
import com.veltezo.groupchat.api.JoinGroupProcessor;
import com.veltezo.groupchat.api.JoinGroupTask;
import com.veltezo.selfdriving.session.AppSettings;

final class QRCodeCheckCallback
    implements CheckQRCodeCallback
{
    final ScanQRCodeActivity activity;

    QRCodeCheckCallback(ScanQRCodeActivity scanqrcodeactivity)
    {
        activity = scanqrcodeactivity;
    }

    public final void onError()
    {
        activity.finish();
    }

    public final void onSuccess(CheckQRCodeResponse checkqrcoderesponse)
    {
        int i = checkqrcoderesponse.getResultCode();
        if(i == 1)
        {
            // A fresh processor is made for each accepted code and given the activity's
            // frameCallback as its listener before the task runs.
            activity.scanProcessor = new JoinGroupProcessor(activity.context);
            activity.scanProcessor.registerListener(activity.frameCallback);
            JoinGroupProcessor joingroupprocessor = activity.scanProcessor;
            String s = activity.qrCodeString;
            JoinGroupInputInfo joingroupinputinfo = new JoinGroupInputInfo();
            // The request carries the app key from AppSettings as the session id, along with the
            // scanned string.
            joingroupinputinfo.setSessionID(AppSettings.getAppKey());
            joingroupinputinfo.setQrCodeString(s);
            (new JoinGroupTask(joingroupprocessor)).execute(new JoinGroupInputInfo[] {
                joingroupinputinfo
            });
        } else
        {
            String s1 = "";
            // Codes -2, -1 and -3 each pick their own string resource; any other code shows an
            // empty toast.
            if(i == -2)
                s1 = activity.getString(0x7f060318);
            else
            if(i == -1)
                s1 = activity.getString(0x7f0600d5);
            else
            if(i == -3)
                s1 = activity.getString(0x7f0600c2);
            Toast.makeText(activity.context, s1, 0).show();
            // Restarting the preview and the frame's scanning undoes what ScanDecodeListener
            // stopped, so another code can be read.
            if(activity.cameraManager != null)
                activity.cameraManager.startPreview();
            activity.scanFrame.setScanning(true);
        }
    }
}
