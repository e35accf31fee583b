/*
 * Activity base for editing the current user's group-chat profile. bindViews, initTitleBar and
 * bindMemberInfo are protected and not called here, so a subclass must call them, with bindViews
 * before bindMemberInfo because the latter writes into the views. The listener classes in this
 * package write the picked sex, birthday and marital status into its package-private fields.
 * submit sends every field through EditUserTask, and UpdateUserListener reports the result. A new
 * avatar flows through onActivityResult: picked or captured image, system crop, JPEG temp file,
 * then AvatarUploadTask on a worker thread, which replies through uiHandler.
 */
package com.veltezo.groupchat.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.groupchat.api.EditUserProcessor;
import com.veltezo.groupchat.api.EditUserTask;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.model.EditUserRequestInfo;
import com.veltezo.groupchat.model.GroupMemberInfo;
import com.veltezo.groupchat.service.GroupChatService;
import com.veltezo.groupchat.util.CommonUtil;
import com.veltezo.selfdriving.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SubmitForm extends Activity {

    /**
     * Log tag, also used by AvatarUploadTask.
     */
    static final String TAG = SubmitForm.class.getSimpleName();
    /**
     * Sex code; bindMemberInfo and SexSelectListener label 0 and 1, and other values leave
     * sexView's text unchanged.
     */
    int sex;
    /**
     * Index into marryOptions, also sent to the server as the marital-status code.
     */
    int marryStatus;
    /**
     * Birthday as text; BirthdayDateSetListener writes it as Y-M-D without zero padding.
     */
    String birthday;
    public TextView provinceCityView;
    public EditText nicknameEdit;
    String[] marryOptions = null;
    String[] regionOptions = null;
    CircleImageView avatarView = null;
    private TextView nicknameLabel = null;
    TextView birthdayView = null;
    TextView marryView = null;
    private EditText signatureEdit = null;
    private EditText placesEdit = null;
    private String signature;
    private String places;
    /**
     * "0" means no region has been chosen through setRegion; isUnchanged relies on this value.
     */
    private String provinceId = "0";
    private String cityId = "0";
    private String nickName = null;
    private EditUserRequestInfo requestInfo = null;
    ProgressDialog progressDialog;
    TextView sexView;
    private GroupMemberInfo memberInfo = null;

    /**
     * Created with the activity, so AvatarUploadTask's messages (0 with the icon URL on success, 1
     * on failure) are handled on the thread that built the activity.
     */
    Handler uiHandler = new SubmitFormHandler(this);

    protected static void onInitHook() {}

    /**
     * The content view holding these ids must already be set, since findViewById returns null for
     * ids it cannot find.
     */
    protected final void bindViews()
    {
        regionOptions = getResources().getStringArray(2131165187);
        marryOptions = getResources().getStringArray(2131165186);
        
        avatarView = (CircleImageView)findViewById(2131428082);
        nicknameEdit = (EditText)findViewById(2131428084);
        nicknameLabel = (TextView)findViewById(2131428086);
        birthdayView = (TextView)findViewById(2131428091);
        marryView = (TextView)findViewById(2131428094);
        signatureEdit = (EditText)findViewById(2131428099);
        placesEdit = (EditText)findViewById(2131428101);
        
        // Tapping the avatar opens the list dialog built by RegionPickerClickListener.
        avatarView.setOnClickListener(new RegionPickerClickListener(this, (byte)0));

        findViewById(2131428085).setOnClickListener(new SubmitFormDialogClickListener(this));
        sexView = (TextView)findViewById(2131428087);
        provinceCityView = (TextView)findViewById(2131428097);
        findViewById(2131428092).setOnClickListener(new MarriageClickListener(this, (byte)0));
        findViewById(2131428089).setOnClickListener(new BirthdayPickerClickListener(this, (byte)0));
    }
    
    protected final void initTitleBar(String titleText) {
        findViewById(2131427601).setOnClickListener(
                new FinishClickListener(this, (byte)0)
        );
        ((TextView)findViewById(2131427588)).setText(titleText);
    }

    /**
     * A null member leaves the form untouched and memberInfo null.
     */
    protected final void bindMemberInfo(GroupMemberInfo member) {
        if (member != null) {
            
            memberInfo = member;
            // A null province-and-city value is shown as empty text.
            provinceCityView.setText(
                    member.getProvinceAndCity() == null ? "" : member.getProvinceAndCity());

            // An empty avatar URL shows the default head icon directly instead of going through
            // Picasso.
            if (StringUtils.isEmpty(member.getAvatar())) {
                avatarView.setImageResource(GroupChatService.HEAD_ICON_DEFAULT);
            } else {
                PicassoUtilDelegate.loadImageWithNoFade(this, member.getAvatar(), null,
                        GroupChatService.HEAD_ICON_DEFAULT, avatarView);
            }
            nickName = member.getNickName();
            nicknameEdit.setHint(this.getString(2131099862));
            nicknameEdit.setText(nickName);
            nicknameLabel.setText(this.getString(2131099856));
            sex = member.getSex();
            // Only codes 0 and 1 have labels; any other code leaves sexView's text as it was.
            if (sex == 0) {
                sexView.setText(getString(2131099841));
            } else if (sex == 1) {
                sexView.setText(getString(2131099846));
            }
            birthday = member.getBirthday();
            if (!StringUtils.isEmpty (birthday)) {
                birthdayView.setText(birthday);
            }
            marryStatus = member.getMarry();
            // The label comes from CommonUtil.getOptionArrayItem, the same lookup
            // MarriageChoiceListener uses.
            marryView.setText(CommonUtil.getOptionArrayItem(this, marryStatus));
            signature = member.getSignature();
            signatureEdit.setHint(this.getString(2131099857));
            if (!StringUtils.isEmpty (signature)) {
                signatureEdit.setText(signature);
            }
            places = member.getPlaces();
            placesEdit.setHint(this.getString(2131099866));
            if (!StringUtils.isEmpty (places)) {
                placesEdit.setText(places);
            }
        }
    }

    /**
     * Overridable hooks that UpdateUserListener calls after a save succeeds or fails; both are
     * empty here.
     */
    protected void onSaveSuccess() {}

    protected void onSaveFailure() {}

    /**
     * True when every edit matches the member bound in bindMemberInfo and no region was chosen.
     * bindMemberInfo must have set a member whose nickname, birthday, signature and places are
     * non-null, because equals is called on them. Example: keeping the same nickname but picking a
     * region makes provinceId differ from "0", so the result is false.
     */
    public final boolean isUnchanged() {
        return memberInfo.getNickName().equals(nicknameEdit.getText().toString()) &&
                memberInfo.getBirthday().equals(birthday) &&
                memberInfo.getSex() == sex &&
                memberInfo.getSignature().equals(signatureEdit.getText().toString())&&
                memberInfo.getPlaces().equals(placesEdit.getText().toString())&&
                memberInfo.getMarry() == marryStatus &&
                provinceId.equals("0");
    }

    /**
     * Stores the region ids for the next submit and shows the address text.
     */
    protected final void setRegion(String provinceId, String cityId, String address) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        provinceCityView.setText(address);
    }

    /**
     * The three text fields are read here at submit time, while sex, birthday and marital status
     * were already stored in fields when they were picked.
     */
    public final void submit() {
        signature = signatureEdit.getText().toString();
        places = placesEdit.getText().toString();
        nickName = nicknameEdit.getText().toString();

        requestInfo = new EditUserRequestInfo();
        // The session token and identity come from GroupChatSettings, not from the displayed
        // member.
        requestInfo.setSessionID(GroupChatSettings.getStoredToken());
        requestInfo.setUserIdentity(GroupChatSettings.getCurrentIdentity());
        requestInfo.setNickName(nickName);
        requestInfo.setSex(sex);
        requestInfo.setBirthday(birthday);
        requestInfo.setSignature(signature);
        requestInfo.setMarry(marryStatus);
        requestInfo.setPlaces(places);
        requestInfo.setProvinceId(provinceId);
        requestInfo.setCityId(cityId);

        EditUserProcessor processor = new EditUserProcessor(getApplicationContext());
        processor.registerListener(new UpdateUserListener(this, (byte)0));
        // The request goes out through EditUserTask, and its result reaches UpdateUserListener,
        // which was registered on the processor just before.
        new EditUserTask(processor).executeWithoutCache(requestInfo);
        // Kept in a field so UpdateUserListener can dismiss it; it is shown as indeterminate and
        // cancelable.
        progressDialog = ProgressDialog.show(this, "", getString(2131099859), true, true);
    }

    /**
     * Hides the soft keyboard for each of the three editable fields.
     */
    public final void hideKeyboard() {
        CommonUtil.hideSoftInput(this, nicknameEdit);
        CommonUtil.hideSoftInput(this, signatureEdit);
        CommonUtil.hideSoftInput(this, placesEdit);
    }

    /**
     * 截取图片
     */
    private void startCrop(Uri uri) {
        // Asks the system crop activity for a square 1:1 crop scaled to 320 by 320 and returned
        // inline, so case 2 of onActivityResult reads the bitmap from the "data" extra.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1); // 裁剪框比例
        intent.putExtra("outputX", 320); // 输出图片大小
        intent.putExtra("outputY", 320); // 输出图片大小
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2); // 参数2用户识别是剪切操作
    }

    /**
     * Request codes: 0 is an image picked from storage, 1 is a photo taken with the camera, and 2
     * is the crop result; codes 0 and 1 both lead to startCrop, and a cancelled result does
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果码不等于取消时候
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 0: // 从本地获取照片后
                    // The picked image's URI comes from the result intent's data.
                    startCrop(data.getData());
                    break;
                case 1: // 拍照后
                    // The photo is read from the fixed file groupchat_avatar.jpg in external
                    // storage, the same name the capture step must have written to.
                    File picture = new File(Environment.getExternalStorageDirectory(), "groupchat_avatar.jpg");
                    startCrop(Uri.fromFile(picture));
                    break;
                case 2: // 剪切后
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            // get bitmap
                            Bitmap bitmap = bundle.getParcelable("data");
                            // The cropped bitmap is saved as a full-quality JPEG to
                            // avatar_temp.jpg so it can be sent as a file part; if the write
                            // fails, the method returns without uploading.
                            File temp = new File(Environment.getExternalStorageDirectory(), "avatar_temp.jpg");
                            try {
                                FileOutputStream fileOutputStream = new FileOutputStream(temp);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                                fileOutputStream.close();
                            } catch (FileNotFoundException fileNotFoundException) {
                                return;
                            } catch (IOException ioException) {
                                return;
                            }
                            String sessionID = GroupChatSettings.getStoredToken();
                            String userIdentity = GroupChatSettings.getCurrentIdentity();
                            // The upload runs on a new thread with the stored session and
                            // identity, and its outcome comes back through uiHandler.
                            new Thread(new AvatarUploadTask(this, sessionID, userIdentity, temp)).start();
                        }
                    }
                // Case 2 has no break and falls into default, which only breaks.
                default:
                    break;
            }
        }
    }

}
