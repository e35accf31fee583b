/*
 * Acts on the item chosen in the attachment dialog, reaching the chat activity through the
 * AttachClickListener that created it. Item 0 starts an image pick with request code 7. Item 1
 * starts the camera with request code 8 and a new output file whose path is stored on the
 * activity. Other items do nothing.
 */
package com.veltezo.groupchat.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.util.CacheStore;

import java.io.File;

final class AttachOptionListener implements DialogInterface.OnClickListener {
    
    final AttachClickListener attachMenu;
    
    AttachOptionListener(AttachClickListener attachMenu) {
        this.attachMenu = attachMenu;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (which) {
            case 0:
                // 从相册中选择
                Intent ii = new Intent();
                ii.setType("image/*");
                ii.setAction(Intent.ACTION_PICK);
                // The picked image is delivered back to the activity under request code 7.
                attachMenu.activity.startActivityForResult(ii, 7);
                break;
            case 1:
            	// 照一张相
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // If the cache directory cannot be ensured, nothing is started and no message
                    // is shown.
                    if (CacheStore.ensureDir(attachMenu.activity.cacheDir)) {
                        // The path is cacheDir joined directly with the current millisecond time,
                        // so a time of 1234 gives <cacheDir>1234.jpg; cacheDir must end in its own
                        // separator. The path stays on the activity for use after the camera
                        // returns.
                        attachMenu.activity.currentPhotoPath = attachMenu.activity.cacheDir
                                + String.valueOf(System.currentTimeMillis()) + ".jpg";
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(attachMenu.activity.currentPhotoPath)));
                        attachMenu.activity.startActivityForResult(intent, 8);
                    }
                } else {
                    // Without mounted external storage the camera is not started and only a short
                    // toast is shown.
                    Toast.makeText(attachMenu.activity.getApplicationContext(), attachMenu.activity.getString(R.string.NoSDCARD_STATE), Toast.LENGTH_SHORT)
                            .show();
                }
                break;
        }
    }
}
