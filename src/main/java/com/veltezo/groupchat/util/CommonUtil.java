package com.veltezo.groupchat.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.veltezo.groupchat.activity.ScanResultListener;
import com.veltezo.groupchat.camera.CropLuminanceSource;
import com.veltezo.selfdriving.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Group chat helpers: soft keyboard, clipboard, picture files, QR codes and profile texts.
 */
public final class CommonUtil {

    private CommonUtil() {
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void copyToClipboard(Context context, String text) {
        android.text.ClipboardManager clipboard =
                (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(text);
    }

    /**
     * The file behind a picked picture: a file uri directly, a content uri through the media
     * store. Null when it cannot be found.
     */
    public static File getFileFromUri(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                return path == null ? null : new File(path);
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Shrinks the picture at src to at most maxWidth x maxHeight (a value below 1 sets no limit on
     * that side) and writes it as JPEG to dst (which may be src).
     *
     * @return true when dst was written
     */
    public static boolean compressImage(String src, String dst, int maxWidth, int maxHeight) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return false;
        }
        float scale = 1f;
        if (maxWidth > 0 && bounds.outWidth > maxWidth) {
            scale = (float) maxWidth / bounds.outWidth;
        }
        if (maxHeight > 0 && bounds.outHeight * scale > maxHeight) {
            scale = (float) maxHeight / bounds.outHeight;
        }
        // decode at a power-of-two reduction first, then scale to the exact size
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= bounds.outWidth * scale) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(src, options);
        if (bitmap == null) {
            return false;
        }
        int width = Math.max(1, Math.round(bounds.outWidth * scale));
        int height = Math.max(1, Math.round(bounds.outHeight * scale));
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(dst);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // the picture is written or not; nothing more to do
                }
            }
        }
    }

    /**
     * A size x size black-on-white QR code of text.
     */
    public static Bitmap createQrCode(String text, int size) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Decodes a QR code in the top-left width x height block of a camera frame; the listener hears
     * only a found code.
     */
    public static void decodeQrCode(byte[] data, int dataWidth, int dataHeight, int width, int height,
            ScanResultListener listener) {
        CropLuminanceSource source = new CropLuminanceSource(data, dataWidth, dataHeight, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            Result result = new QRCodeReader().decode(bitmap);
            listener.onScanResult(result.getText());
        } catch (ReaderException e) {
            // no code in this frame: the next frame is tried
        }
    }

    /**
     * Marriage text of a marry value (index into the marriage options).
     */
    public static String getOptionArrayItem(Context context, int marry) {
        String[] options = context.getResources().getStringArray(R.array.chat_marry);
        return marry >= 0 && marry < options.length ? options[marry] : "";
    }

    /**
     * Member kind text of a userType (0 member, above 0 the group's staff).
     */
    public static String getStringArrayItem(Context context, int userType) {
        String[] types = context.getResources().getStringArray(R.array.groupchat_user_type);
        return userType >= 0 && userType < types.length ? types[userType] : types[0];
    }

    /**
     * Text of a tour status: "0" planning, "1" on tour, "2" back, anything else not set.
     */
    public static int getStatusText(String tourStatus) {
        if ("0".equals(tourStatus)) {
            return R.string.groupchat_tour_status_planning;
        } else if ("1".equals(tourStatus)) {
            return R.string.groupchat_tour_status_on_tour;
        } else if ("2".equals(tourStatus)) {
            return R.string.groupchat_tour_status_back;
        }
        return R.string.groupchat_tour_status_unset;
    }

    /**
     * Shows the star sign as a tag.
     */
    public static void setZodiacBackground(Context context, TextView view, String sign) {
        view.setVisibility(View.VISIBLE);
        view.setText(sign);
        view.setBackgroundResource(R.drawable.shape_roundrect_gray);
    }

    /**
     * Lower-case hex MD5 of text.
     */
    public static String getMd5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
