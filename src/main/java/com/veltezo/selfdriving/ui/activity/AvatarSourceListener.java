package com.veltezo.selfdriving.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Avatar source choice: item 0 takes a photo into the avatar file, item 1 picks an image from
 * the gallery. The results come back to ShowUserInfoActivity.onActivityResult.
 */
final class AvatarSourceListener implements DialogInterface.OnClickListener {

    private final ShowUserInfoActivity activity;

    AvatarSourceListener(ShowUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // The camera writes where onActivityResult reads: external storage root under
                // avatarSaveFileName.
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File photo = new File(Environment.getExternalStorageDirectory(), activity.avatarSaveFileName);
                camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
                activity.startActivityForResult(camera, ShowUserInfoActivity.CODE_IMAGE_LOAD_FROM_CAMERA);
                break;
            case 1:
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setType("image/*");
                activity.startActivityForResult(pick, ShowUserInfoActivity.CODE_IMAGE_LOAD_FROM_LOCAL);
                break;
            default:
                break;
        }
        dialog.dismiss();
    }
}
