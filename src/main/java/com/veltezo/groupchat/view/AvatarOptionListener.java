/*
 * Turns the avatar source choice into an activity request started from the profile form, then
 * closes the dialog; the result comes back to that form under the request code used here.
 */
package com.veltezo.groupchat.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Avatar source choice of the profile form: item 0 picks from the album (request 0), item 1 takes
 * a photo into groupchat_avatar.jpg (request 1). SubmitForm.onActivityResult crops either.
 */
final class AvatarOptionListener implements DialogInterface.OnClickListener {

    final SubmitForm activity;

    private AvatarOptionListener(SubmitForm activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is never read; it only gives this constructor a signature distinct from
     * the private one it delegates to.
     */
    AvatarOptionListener(SubmitForm activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setType("image/*");
                activity.startActivityForResult(pick, 0);
                break;
            case 1:
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the photo to this fixed file on the external storage root, so
                // every new photo takes the same name.
                File photo = new File(Environment.getExternalStorageDirectory(), "groupchat_avatar.jpg");
                camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
                activity.startActivityForResult(camera, 1);
                break;
            default:
                break;
        }
        // Runs for every choice, including unknown item indices, so the dialog closes in all
        // cases.
        dialog.dismiss();
    }
}
