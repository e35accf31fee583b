/*
 * Displays a group's QR code. onCreate requires a "group_id" extra, sizes the code to half the
 * screen width, sets up the header and calls buildQrCode. buildQrCode reads the group's stored QR
 * text for the current identity from ChatDatabaseHelper and encodes it with
 * CommonUtil.createQrCode. A failure at any step leaves the image view with its layout content.
 */
package com.veltezo.groupchat.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.util.CommonUtil;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.util.StringUtils;

/**
 * QR code layout
 */
public class GroupQRCodeInfoActivity extends Activity implements View.OnClickListener {

    private final String tag = GroupQRCodeInfoActivity.class.getSimpleName();

    private long groupId = -1;

    private Context context;

    /**
     * Replaced in onCreate by half the screen width before buildQrCode uses it.
     */
    private int qrCodeSize = 400;

    /**
     * QR code image view
     */
    private ImageView qrCodeView;

    /**
     * Build QR code
     *
     * @return QR code bitmap
     */
    private Bitmap buildQrCode() {
        Bitmap qrCodeBitmap = null;
        // Returns null for the -1 sentinel, for an empty stored string, or on an encoding error,
        // which is logged rather than rethrown.
        if (groupId != -1) {
            String qrCodeUrl = ChatDatabaseHelper.loadGroupQRCode(GroupChatSettings.getCurrentIdentity(),
                    groupId, context);
            if (!StringUtils.isEmpty(qrCodeUrl)) {
                try {
                    qrCodeBitmap = CommonUtil.createQrCode(qrCodeUrl, qrCodeSize);
                } catch (WriterException e) {
                    Logger.error(tag, e.toString());
                }
            }
        }
        return qrCodeBitmap;
    }

    /**
     * Only the back icon is handled, and it closes the screen.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_return:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_qrcode);
        // context must be set before the window service lookup and buildQrCode, since both use it.
        context = this;
        groupId = getIntent().getLongExtra("group_id", -1);
        if (groupId == -1) {
            finish();
            return;
        }

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // For example, a 1080-pixel-wide display gives a 540-pixel code.
        int screenWidth = display.getWidth();
        qrCodeSize = screenWidth / 2;

        TextView titleTextView = (TextView) findViewById(R.id.tv_title);
        TextView rightTextView = (TextView) findViewById(R.id.tv_right);
        ImageView leftImageView = (ImageView) findViewById(R.id.iv_return);
        ImageView rightImageView = (ImageView) findViewById(R.id.iv_right);
        titleTextView.setText(R.string.group_qrcode_title);
        rightTextView.setVisibility(View.GONE);
        leftImageView.setOnClickListener(this);
        // INVISIBLE rather than GONE keeps the right icon's space in the header.
        rightImageView.setVisibility(View.INVISIBLE);
        qrCodeView = (ImageView) findViewById(R.id.iv_qrcode_image);

        Bitmap qrBitmap = buildQrCode();

        // With a null bitmap the view keeps whatever image the layout gives it.
        if (qrBitmap != null) {
            qrCodeView.setImageBitmap(qrBitmap);
        }
    }
}
