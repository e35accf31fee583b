package com.veltezo.selfdriving.ui.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.veltezo.selfdriving.VeltezoApplication;
import com.veltezo.selfdriving.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves downloaded images (the splash) under the app's files directory and reads them back.
 */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    private static File imageFile(String dirName, String fileName) {
        return new File(new File(VeltezoApplication.getInstance().getFilesDir(), dirName), fileName);
    }

    /**
     * Writes the bitmap as PNG to {@code <files dir>/<dirName>/<fileName>}; false when it cannot be
     * written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String dirName, String fileName) {
        if (bitmap == null || fileName == null || fileName.length() == 0) {
            return false;
        }
        File file = imageFile(dirName, fileName);
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
    }

    /**
     * Reads back the splash image that saveBitmap stored for this URL (in the "splash" folder,
     * named after the file in the URL); null when it was not saved.
     */
    public static Bitmap loadBitmap(String url) {
        File file = imageFile("splash", AppUtils.getFileNameFromUrl(url));
        if (!file.isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}
