/*
 * Tests the profile screen that opens from the user tab's header, using the user and server
 * supplied by UserTabTest. Each test creates its accounts on the server, logs in from the user tab
 * and makes its edits through ShowUserInfoActivity. Invalid input is tried first and must show its
 * error toast while the edit screen stays open; valid input follows, and the test then checks the
 * screen and the server's ServerState.User fields. The helpers edit and bindPhone fill and save an
 * edit screen, and assertRed samples an image's centre pixel.
 */
package com.veltezo.selfdriving.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.ui.mainpage.MainFragmentActivity;
import com.veltezo.standin.server.ServerState;

import org.junit.Test;

/**
 * The profile behind the user tab's header: its edits reach the server and show again in the
 * profile and the header.
 */
public class ProfileTest extends UserTabTest {

    @Test
    public void profileEditsReachTheServerAndShowInProfileAndHeader() {
        ServerState.User fay = server.createUser("13900000011", null, "secret11");
        // This second account exists only so that its email is already taken when fay tries to use
        // it.
        server.createUser(null, "dan@example.com", "secret12");
        user.logInFromUserTab("13900000011", "secret11");
        user.tap(R.id.txt_user_name);
        user.on(ShowUserInfoActivity.class);
        user.shot("profile");

        user.tap(R.id.tv_user_nnem);
        // "Ab" counts as 2 characters, below the 4 to 11 allowed; "Traveller8" counts as 10, which
        // is inside the range.
        edit("Ab");
        assertEquals("昵称为4-11个字符（一个汉字算两个），可包含中英文、数字", user.toast());
        edit("Traveller8");
        user.on(ShowUserInfoActivity.class);

        user.tap(R.id.rl_email_info);
        edit("dan@example.com");
        assertEquals("该邮箱已被使用", user.toast());
        // The failed save leaves the edit screen in front, so the retry types into the same field.
        edit("fay@example.com");

        user.tap(R.id.rl_card_info);
        // The two numbers differ only in their last digit, so that digit alone decides the
        // rejection.
        edit("320102199003071238");
        assertEquals("证件号码格式不正确", user.toast());
        edit("320102199003071239");

        user.tap(R.id.rl_address_info);
        // Province row 1 with city row 0 shows as Zhejiang Hangzhou, and the server stores city id
        // 3402 for it.
        user.pick(R.id.spinner_province, 1);
        user.pick(R.id.spinner_city, 0);
        user.type(R.id.edittext_address, "1 Lake Road");
        user.tap(R.id.text_header_right_desc);

        user.tap(R.id.rl_sex_info);
        // Dialog row 0 is 女, which the server stores as sex "1".
        user.tapRow(((AlertDialog) user.shownDialog()).getListView(), 0);
        user.on(ShowUserInfoActivity.class);
        user.shot("profile-edited");
        user.sees("Traveller8");
        user.sees("fay@example.com");
        user.sees("320102199003071239");
        user.sees("Zhejiang Hangzhou 1 Lake Road");
        user.sees("女");
        assertEquals("fay@example.com", fay.email);
        assertEquals("3402", fay.cityId);
        assertEquals("1", fay.sex);

        // Back to the main screen, whose header must show the new nickname.
        user.tap(R.id.bt_title_back);
        user.on(MainFragmentActivity.class);
        user.sees("Traveller8");
    }

    @Test
    public void phoneNumberChangesAfterTheCurrentOneIsVerifiedOrIsBoundWhenThereIsNone() {
        ServerState.User hal = server.createUser("13900000021", null, "secret21");
        // gus has an email but no phone, so his account takes the bind-only path later in the
        // test.
        server.createUser(null, "gus@example.com", "secret22");
        user.logInFromUserTab("13900000021", "secret21");
        user.tap(R.id.txt_user_name);
        user.tap(R.id.rl_phone_info);
        user.on(ModifyPrePhoneNumActivity.class);
        // the help for a number no longer in use says how to go on; Back closes it
        user.tap(R.id.tv_old_phone_num_aborted);
        user.sees("请致电客服");
        user.back();
        // A null dialog after Back shows that the help dialog was closed.
        assertNull(user.shownDialog());
        user.tap(R.id.tv_get_verify_code);
        user.type(R.id.et_verify_code, "000000");
        user.tap(R.id.tv_save);
        assertEquals("验证码错误", user.toast());
        // lastCodeTo returns the SMS code the server last sent to that number.
        user.type(R.id.et_verify_code, server.lastCodeTo("13900000021"));
        user.tap(R.id.tv_save);
        user.on(BindNewPhoneNumActivity.class);
        bindPhone("13900000023");
        user.on(ShowUserInfoActivity.class);
        user.sees("13900000023");
        assertEquals("13900000023", hal.phoneNum);
        user.tap(R.id.bt_title_back);
        user.tap(R.id.txt_logout_button);
        // The positive button confirms the logout.
        user.dialogButton(DialogInterface.BUTTON_POSITIVE);

        user.tap(R.id.txt_user_center_login_button);
        user.logIn("gus@example.com", "secret22");
        user.tap(R.id.txt_user_name);
        user.tap(R.id.rl_phone_info);
        // With no phone number on the account, the phone row goes straight to binding and skips
        // the old-number check.
        user.on(BindNewPhoneNumActivity.class);
        bindPhone("13900000023");
        // 13900000023 now belongs to hal, so binding it to gus is refused.
        assertEquals("该手机号已被绑定", user.toast());
        bindPhone("13900000024");
        user.on(ShowUserInfoActivity.class);
        user.sees("13900000024");
        assertEquals("13900000024", server.findUserByEmail("gus@example.com").phoneNum);
    }

    @Test
    public void aPickedAndCroppedPictureIsUploadedAndBecomesTheAvatarInProfileAndHeader() {
        ServerState.User ivy = server.createUser("13900000031", null, "secret31");
        user.logInFromUserTab("13900000031", "secret31");
        user.tap(R.id.txt_user_name);
        user.tap(R.id.iv_user_info_edit_avatar);
        user.tapRow(((AlertDialog) user.shownDialog()).getListView(), 1);
        assertEquals(Intent.ACTION_PICK, user.outside.get(user.outside.size() - 1).getAction());
        // A cancelled pick must send no further intent, so the only one sent out of the app is the
        // pick itself.
        user.result(ShowUserInfoActivity.CODE_IMAGE_LOAD_FROM_LOCAL, Activity.RESULT_CANCELED, null);
        assertEquals(1, user.outside.size());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        user.tap(R.id.iv_user_info_edit_avatar);
        user.tapRow(((AlertDialog) user.shownDialog()).getListView(), 1);
        user.result(ShowUserInfoActivity.CODE_IMAGE_LOAD_FROM_LOCAL, Activity.RESULT_OK, new Intent().setData(picked));
        // A successful pick sends a crop intent carrying the picked Uri.
        assertEquals(picked, user.outside.get(user.outside.size() - 1).getData());
        Bitmap cropped = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.RED);
        // The crop returns a 320 by 320 red bitmap in the "data" extra.
        user.result(ShowUserInfoActivity.CODE_IMAGE_ZOOM_RESULT, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        user.settle(6000); // the upload runs on a thread of its own
        assertEquals("头像修改成功", user.toast());
        assertNotNull(ivy.avatar);
        user.shot("avatar-uploaded");
        assertRed(R.id.iv_avatar);
        user.tap(R.id.iv_avatar);
        user.on(ShowAvatarActivity.class);
        assertRed(R.id.iv_show_avatar);
        user.back();
        user.tap(R.id.bt_title_back);
        user.on(MainFragmentActivity.class);
        assertRed(R.id.img_user_icon);
        // at the small size the avatar asks for, with the tab's rows below it on screen
        assertEquals(96, ((BitmapDrawable) user.<ImageView>view(R.id.img_user_icon).getDrawable()).getBitmap().getWidth());
        View row = user.view(R.id.my_collect);
        Rect shown = new Rect();
        // The row counts as fully on screen only when its visible rect is as tall as the row
        // itself.
        assertTrue(row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight());
    }

    /** Fails unless the image shows the red picture the user picked. */
    private void assertRed(int imageId) {
        Bitmap shown = ((BitmapDrawable) user.<ImageView>view(imageId).getDrawable()).getBitmap();
        // The bounds leave room for colour shifts from scaling or compression while still
        // rejecting a default or blank avatar.
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 50 && Color.blue(pixel) < 50);
    }

    /** On the new-number screen: the number, its SMS code, save. */
    private void bindPhone(String phone) {
        user.type(R.id.et_phone_num, phone);
        user.tap(R.id.tv_get_verify_code);
        user.type(R.id.et_verify_code, server.lastCodeTo(phone));
        user.tap(R.id.tv_save);
    }

    /** On a field's edit screen: the new text, then save. */
    private void edit(String text) {
        // The card-number screen uses its own input field, and every other field's screen uses
        // et_modify_content.
        user.type(user.current() instanceof ModifyCardNumActivity ? R.id.et_passenger_card_num : R.id.et_modify_content,
                text);
        user.tap(R.id.tv_save);
    }
}

