/*
 * Drives the app through its user tab to check the limits the account screens enforce: password
 * length, binding a social sign-in to a phone number, profile fields and card numbers. Each test
 * seeds accounts with server.createUser and acts through the inherited user driver. It then reads
 * toasts, view state, the server's records, or pixels of screenshots that user.shot writes. The
 * three private helpers turn those pixels into checks: shown samples one pixel of a view,
 * loginWordReads compares the login button's text colour with that pixel, and passwordWarned reads
 * the password field's background colour.
 */
package com.veltezo.selfdriving.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.veltezo.selfdriving.Driver;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.mainpage.MainFragmentActivity;

import org.junit.Test;

/**
 * The rules the account jobs rest on, at their bounds: password lengths, a phone number that
 * makes a social sign-in a new or an existing user, profile fields, card numbers.
 */
public class AccountRulesTest extends UserTabTest {

    @Test
    public void passwordsHaveSixToSixteenCharacters() {
        // The seeded password has 16 characters, the longest allowed, so logging in with it later
        // shows that the upper bound itself is accepted.
        server.createUser("13900000091", null, "abcdefghij123456");
        user.tap(R.id.rbt_user_center);
        user.tap(R.id.txt_user_center_login_button);
        // the login button's word reads before typing, disabled (grey) and enabled (white)
        assertTrue(loginWordReads("login-start"));
        // a field's clear mark shows only while it holds text, and empties it
        assertFalse(user.view(R.id.iv_id_clear).isShown());
        assertFalse(user.view(R.id.iv_pass_clear).isShown());
        user.type(R.id.edit_login_id, "13900000091");
        user.tap(R.id.iv_id_clear);
        assertEquals("", user.<EditText>view(R.id.edit_login_id).getText().toString());
        assertFalse(user.view(R.id.iv_id_clear).isShown());
        assertFalse(user.view(R.id.btn_login).isEnabled());
        assertTrue(loginWordReads("login-disabled"));
        // "abcde" has 5 characters and the other string has 17, one on each side of the 6 to 16
        // range; each must be refused with the length toast and the red warning look.
        for (String refused : new String[] {"abcde", "abcdefghij1234567"}) {
            user.logIn("13900000091", refused);
            assertEquals("密码为6-16位字母或数字", user.toast());
            assertFalse(AppSettings.isVerboseLogging());
            assertTrue(passwordWarned());
        }
        // Six characters is the shortest accepted length: typing it must clear the warning and
        // enable the button.
        user.type(R.id.edit_login_password, "abcdef");
        assertFalse(passwordWarned());
        assertTrue(user.view(R.id.btn_login).isEnabled());
        assertTrue(loginWordReads("login-enabled"));
        // the plain look is a box like the id field's: as high, and it stands out from the page
        EditText password = user.view(R.id.edit_login_password);
        assertEquals(user.view(R.id.edit_login_id).getHeight(), password.getHeight());
        // The screenshot is decoded from the file user.shot writes, so the colours compared are
        // the ones actually drawn, not the ones set on the views.
        Bitmap screen = BitmapFactory.decodeFile(user.shot("login-plain").getPath());
        // The id field is sampled 1 px in from its left edge and the password field 4 px in from
        // its right edge, both at mid-height; their contrast ratio must be at least 1.1.
        assertTrue(Driver.contrast(shown(screen, R.id.edit_login_id, 1), shown(screen, R.id.edit_login_password,
                password.getWidth() - 4)) >= 1.1);
        // A six-character password passes the local length check and reaches the server, which
        // refuses it because it is not the stored password.
        user.logIn("13900000091", "abcdef");
        assertEquals("用户名或密码错误", user.toast());
        user.logIn("13900000091", "abcdefghij123456");
        user.on(MainFragmentActivity.class);

        user.tap(R.id.change_password);
        // "short" has 5 characters and the other string 17; the change-password page has its own
        // length message, separate from the login page's.
        for (String refused : new String[] {"short", "abcdefghij1234567"}) {
            user.type(R.id.original_password_et, "abcdefghij123456");
            user.type(R.id.new_password_et, refused);
            user.type(R.id.confirm_password_et, refused);
            user.tap(R.id.confrim_btn);
            assertEquals("密码长度为6-16位", user.toast());
        }
        // The original password is not typed again, so this relies on the value from the loop's
        // last round staying in its field.
        user.type(R.id.new_password_et, "sixsix");
        user.type(R.id.confirm_password_et, "sixsix");
        user.tap(R.id.confrim_btn);
        assertEquals("sixsix", server.findUserByPhone("13900000091").password);
    }

    /** Whether the login button's word stands out from the button as drawn (2.5:1 at least). */
    private boolean loginWordReads(String shot) {
        Bitmap screen = BitmapFactory.decodeFile(user.shot(shot).getPath());
        // Eight pixels in from the button's left edge at mid-height is sampled as the button's
        // colour; the text colour must reach a 2.5:1 ratio against it.
        return Driver.contrast(user.<Button>view(R.id.btn_login).getCurrentTextColor(), shown(screen, R.id.btn_login, 8)) >= 2.5;
    }

    /** The colour drawn at a point of a view of the screen: dx from its left, at its middle. */
    private int shown(Bitmap screen, int viewId, int dx) {
        View view = user.view(viewId);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // getLocationInWindow gives the view's top-left corner in window coordinates, so the
        // screenshot is read in the same coordinates; a view at (40, 300) that is 48 px high, with
        // dx 8, is sampled at pixel (48, 324).
        return screen.getPixel(at[0] + dx, at[1] + view.getHeight() / 2);
    }

    /** Whether the login's password field has the warning look (a red background). */
    private boolean passwordWarned() {
        int colour = Driver.colour(user.<EditText>view(R.id.edit_login_password).getBackground());
        // Red must exceed green by more than 32: a colour with red 224 and green 64 passes (224 >
        // 96), while a grey with both at 128 fails (128 > 160 is false).
        return Color.red(colour) > Color.green(colour) + 32;
    }

    @Test
    public void aPhoneNumberWithAnAccountMakesTheNextSocialSignInAnExistingUser() {
        user.tap(R.id.rbt_user_center);
        user.tap(R.id.txt_user_center_login_button);
        user.tap(R.id.text_sso_weixin);
        user.type(R.id.et_phone_number, "13900000092");
        user.tap(R.id.btn_phone_auth);
        user.on(SSOBindNewUserActivity.class);
        // The first code is read before a resend; after the resend it is refused with the
        // bind-failure toast, and only the newest code is accepted.
        String first = server.lastCodeTo("13900000092");
        user.tap(R.id.tv_resend_code);
        assertEquals("验证码已重新发送", user.toast());
        user.type(R.id.et_validate_code, first);
        user.tap(R.id.btn_okay);
        assertEquals("绑定失败", user.toast());
        user.type(R.id.et_validate_code, server.lastCodeTo("13900000092"));
        user.tap(R.id.btn_okay);
        user.on(MainFragmentActivity.class);
        user.tap(R.id.rbt_user_center);
        user.tap(R.id.txt_logout_button);
        user.dialogButton(DialogInterface.BUTTON_POSITIVE);

        // another social account with that number: the account exists now, it asks its password
        user.tap(R.id.txt_user_center_login_button);
        user.tap(R.id.text_sso_qq);
        user.type(R.id.et_phone_number, "13900000092");
        user.tap(R.id.btn_phone_auth);
        // The number now has an account, so this sign-in reaches the existing-user page, and
        // confirming with no password gives the password prompt.
        user.on(SSOBindOldUserActivity.class);
        user.tap(R.id.btn_okay);
        assertEquals("请输入密码", user.toast());
        // Exactly one account holds the number, so the second social sign-in bound to it instead
        // of creating another account.
        assertEquals(1, server.users().stream().filter(u -> "13900000092".equals(u.phoneNum)).count());
    }

    @Test
    public void profileFieldsKeepTheirRules() {
        // The other account already holds the nickname "Wanderer1", so trying to save that
        // nickname here must be refused as taken.
        server.createUser("13900000093", null, "secret93").nickName = "Wanderer1";
        server.createUser("13900000094", null, "secret94");
        user.logInFromUserTab("13900000094", "secret94");
        user.tap(R.id.txt_user_name);
        user.tap(R.id.tv_user_nnem);
        user.type(R.id.et_modify_content, "Wanderer1");
        user.tap(R.id.tv_save);
        assertEquals("该昵称已被使用", user.toast());
        user.back();
        user.tap(R.id.rl_real_name_info);
        // Each pair is an input and its expected toast: a one-character name falls below the 2 to
        // 15 length, while the three-character one passes the length check but is refused as
        // invalid.
        for (String[] refused : new String[][] {{"王", "姓名为2-15个字符"}, {"先生王", "请输入有效的姓名"}}) {
            user.type(R.id.et_modify_content, refused[0]);
            user.tap(R.id.tv_save);
            assertEquals(refused[1], user.toast());
        }
        user.type(R.id.et_modify_content, "王先生");
        user.tap(R.id.tv_save);
        user.on(ShowUserInfoActivity.class);
        user.sees("王先生");
        user.tap(R.id.rl_email_info);
        // An address whose domain part has no dot must be refused with the format message.
        user.type(R.id.et_modify_content, "wang@example");
        user.tap(R.id.tv_save);
        assertEquals("邮箱格式不正确", user.toast());
    }

    @Test
    public void cardNumbersNeedTheirDigitsAKnownBankAndOneBinding() {
        server.createUser("13900000095", null, "secret95");
        user.logInFromUserTab("13900000095", "secret95");
        user.tap(R.id.my_bank_card);
        user.tap(R.id.btn_add_bankcard);
        // Fifteen digits keep the confirm button disabled; the 19-digit number typed next enables
        // it, and the server then refuses it for its bank.
        user.type(R.id.et_bankcard_num, "622202123456789");
        assertFalse(user.view(R.id.btn_bottom).isEnabled());
        user.type(R.id.et_bankcard_num, "6217001234567890122");
        user.tap(R.id.btn_bottom);
        assertEquals("Cards of this bank are not taken", user.toast());
        // The same card is bound twice: the first round ends on the card list and reopens the add
        // form, and the second round ends on the already-bound toast.
        for (int i = 0; i < 2; i++) {
            user.type(R.id.et_bankcard_num, "6228487654321098763");
            user.tap(R.id.btn_bottom);
            user.on(BindBankCardNowActivity.class);
            // A 17-character ID number is refused as incomplete; the 18-character one typed next
            // goes through.
            user.type(R.id.et_papers, "32010219900307123");
            user.type(R.id.et_phone, "13900000095");
            user.tap(R.id.btn_bottom);
            assertEquals("请填写完整的绑卡资料", user.toast());
            user.type(R.id.et_papers, "320102199003071239");
            user.tap(R.id.btn_bottom);
            if (i == 0) {
                user.on(BankCardListActivity.class);
                user.tap(R.id.btn_add_bankcard_bottom);
            }
        }
        assertEquals("This card is bound already", user.toast());
        assertEquals(1, server.findUserByPhone("13900000095").cards.size());
    }
}
