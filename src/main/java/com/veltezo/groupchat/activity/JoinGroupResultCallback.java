/*
 * Routes the scanner to the next screen once the join-group request answers. A new user goes to
 * the first-join screen and others go to the added-to-group screen, and the scanner closes in
 * every case.
 */
package com.veltezo.groupchat.activity;

import android.content.Intent;

import com.veltezo.groupchat.model.JoinGroupInfoResponse;
import com.veltezo.groupchat.api.JoinGroupListener;

final class JoinGroupResultCallback
    implements JoinGroupListener
{

    final ScanQRCodeActivity activity;

    private JoinGroupResultCallback(ScanQRCodeActivity scanqrcodeactivity)
    {
        activity = scanqrcodeactivity;
    }

    JoinGroupResultCallback(ScanQRCodeActivity scanqrcodeactivity, byte byte0)
    {
        this(scanqrcodeactivity);
    }

    public final void onJoinGroupInfo(JoinGroupInfoResponse joingroupinforesponse)
    {
        // A null response just closes the scanner without opening another screen.
        if(joingroupinforesponse == null)
            activity.finish();
        else
        {
            String s = joingroupinforesponse.getGroupName();
            if(joingroupinforesponse.getIsNewUser())
            {
                // Only this branch passes img_url; both pass group_name.
                Intent intent = new Intent(activity.context, QRCodeFirstJoinActivity.class);
                intent.putExtra("group_name", s);
                intent.putExtra("img_url", joingroupinforesponse.getImageUrl());
                // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK, set on both intents.
                intent.setFlags(0x10000000);
                activity.startActivity(intent);
            } else
            {
                Intent intent1 = new Intent(activity.context, AddedToNewGroupActivity.class);
                intent1.putExtra("group_name", s);
                intent1.setFlags(0x10000000);
                activity.startActivity(intent1);
            }
            // Finishing after startActivity removes the scanner from the back stack.
            activity.finish();
        }
    }
}
