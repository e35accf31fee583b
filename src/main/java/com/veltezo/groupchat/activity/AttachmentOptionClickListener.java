/*
 * Turns the row picked in the attachment dialog into an activity launch whose result comes back to
 * the chat activity. Row 0 asks for an image through a pick intent under request code 5. Row 1
 * starts the camera under request code 6, writing to a new file whose path is kept in the
 * activity's tempImagePath field. Any other row index does nothing.
 */
package com.veltezo.groupchat.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.veltezo.selfdriving.util.CacheStore;

import java.io.File;

final class AttachmentOptionClickListener implements DialogInterface.OnClickListener {
    final AttachmentDialogClickListener listener;

    AttachmentOptionClickListener(AttachmentDialogClickListener attachmentDialogClickListener) {
        listener = attachmentDialogClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0 :
                Intent choiceIntent = new Intent();
                choiceIntent.setType("image/*");
                choiceIntent.setAction("android.intent.action.PICK");
                listener.activity.startActivityForResult(choiceIntent, 5);
                break;
            case 1 :
                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera path needs mounted external storage; otherwise a short toast is shown
                // and nothing is launched.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // If the image directory cannot be ensured, the branch ends with no toast and
                    // no launch.
                    if (CacheStore.ensureDirectory(listener.activity.imageDirectory)) {
                        // The name is the current time in milliseconds plus ".jpg", e.g.
                        // 1700000000123.jpg, joined straight onto imageDirectory, so that
                        // directory string must end with a separator.
                        listener.activity.tempImagePath = listener.activity.imageDirectory
                                + String.valueOf(System.currentTimeMillis()) + ".jpg";
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(new File(listener.activity.tempImagePath)));
                        listener.activity.startActivityForResult(openCameraIntent, 6);
                    }
                } else {
                    Toast.makeText(listener.activity.context, listener.activity.getString(2131099788),
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
