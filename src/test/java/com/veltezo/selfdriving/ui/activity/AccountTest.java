/*
 * Runs the user tab's account flows from start to finish: login and logout, taps on the header,
 * registration, password reset, password change and social sign-in binding. Each test seeds
 * accounts on the inherited server and drives the app through user. It then checks toasts, visible
 * text, screenshots named for the step, and the server's stored records. Most tests try a wrong
 * input first, so each error message is seen before the path that succeeds. tipsRead checks the
 * change-password page's three tip texts against their rows, and changePassword fills that page's
 * three fields and confirms.
 */
package com.veltezo.selfdriving.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import com.veltezo.selfdriving.Driver;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.mainpage.MainFragmentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs of the user tab, from the app's start against the stand-in server.
 */
public class AccountTest extends UserTabTest {

    @Test
    public void loginFillsTheUserTabHeaderAndLogoutClearsIt() {
        server.createUser("13900000001", null, "secret1");
        // This account has only an e-mail address, so logging in with it later checks that the
        // header shows the address.
        server.createUser(null, "ann@example.com", "secret9");
        // A wrong password keeps the login page open with the credentials toast, so the next logIn
        // retries on that same page.
        user.logInFromUserTab("13900000001", "secret2");
        assertEquals("用户名或密码错误", user.toast());
        user.logIn("13900000001", "secret1");
        user.on(MainFragmentActivity.class);
        user.sees("13900000001");
        user.shot("user-tab-logged-in");

        user.tap(R.id.txt_logout_button);
        user.dialogButton(DialogInterface.BUTTON_POSITIVE);
        // After logout is confirmed, the header must lose its logout button and have an empty name
        // text.
        assertFalse(user.view(R.id.txt_logout_button).isShown());
        assertEquals("", ((TextView) user.view(R.id.txt_user_name)).getText().toString());
        user.tap(R.id.txt_user_center_login_button);
        user.logIn("ann@example.com", "secret9");
        user.sees("ann@example.com");
    }

    @Test
    public void headerTappedLoggedOutLeadsToLoginThenToTheProfile() {
        server.createUser("13900000021", null, "secret21");
        server.createUser(null, "eva@example.com", "secret22");
        user.tap(R.id.rbt_user_center);
        // Logged out, tapping the icon leads to the login page; after logging in, the same tap
        // opens the profile.
        user.tap(R.id.img_user_icon);
        user.on(LoginActivity.class);
        user.logIn("13900000021", "secret21");
        user.tap(R.id.img_user_icon);
        user.on(ShowUserInfoActivity.class);
        user.shot("profile-from-header");
        user.sees("13900000021");
        user.back();
        user.tap(R.id.txt_logout_button);
        user.dialogButton(DialogInterface.BUTTON_POSITIVE);
        // Logged out, the name text also leads to login, and after an e-mail login it opens a
        // profile that shows the address.
        user.tap(R.id.txt_user_name);
        user.on(LoginActivity.class);
        user.logIn("eva@example.com", "secret22");
        user.tap(R.id.txt_user_name);
        user.on(ShowUserInfoActivity.class);
        user.sees("eva@example.com");
    }

    @Test
    public void registrationToastsTheServersMessage() {
        user.tap(R.id.rbt_user_center);
        user.tap(R.id.txt_user_center_register_button);
        user.on(RegisterActivity.class);
        // whichever tab is chosen, both read on their looks, and the chosen one is told apart
        for (int chosen : new int[] {R.id.tv_emailfind, R.id.tv_phonefind}) {
            user.tap(chosen);
            TextView phone = user.view(R.id.tv_phonefind), email = user.view(R.id.tv_emailfind);
            assertTrue(Driver.reads(phone, phone) && Driver.reads(email, email));
            assertNotEquals(Driver.drawnColour(phone), Driver.drawnColour(email));
        }
        user.type(R.id.et_register_phone_phone_number, "13900000004");
        user.type(R.id.et_register_phone_password, "secret4");
        // Asking for a code makes the server record one for the number, which lastCodeTo returns
        // for the second try.
        user.tap(R.id.tv_get_verify_code);
        user.type(R.id.et_register_phone_verify_code, "000000");
        user.tap(R.id.btn_register_phone);
        assertEquals("Wrong confirmation code", user.toast());
        user.type(R.id.et_register_phone_password, "secret4");
        user.type(R.id.et_register_phone_verify_code, server.lastCodeTo("13900000004"));
        user.tap(R.id.btn_register_phone);
        // showedToast checks whether a toast with this text was shown at any point, not only
        // whether it was the last one.
        assertTrue(ShadowToast.showedToast("Welcome aboard, your account is ready"));
        user.on(MainFragmentActivity.class);
        user.sees("13900000004");
    }

    @Test
    public void resetPasswordSendsANewOneByPhoneOrEmail() {
        server.createUser("13900000005", "bob@example.com", "secret5");
        user.tap(R.id.rbt_user_center);
        user.tap(R.id.txt_user_center_login_button);
        user.tap(R.id.text_reset_password_register);
        user.on(ResetPasswordActivity.class);
        user.sees("手机找回");
        user.sees("邮箱找回");
        // An unregistered number is tried first to get the not-registered toast.
        user.type(R.id.et_phone, "13900000006");
        user.tap(R.id.btn_reset_phone);
        assertEquals("该手机号尚未注册", user.toast());
        user.type(R.id.et_phone, "13900000005");
        user.tap(R.id.btn_reset_phone);
        assertEquals("新密码已发送到您的手机，请注意查收", user.toast());
        user.on(LoginActivity.class);
        // The new password sent by phone is what lastCodeTo returns for the number, so it is used
        // as the login password.
        user.logIn("13900000005", server.lastCodeTo("13900000005"));
        user.on(MainFragmentActivity.class);
        user.tap(R.id.txt_logout_button);
        user.dialogButton(DialogInterface.BUTTON_POSITIVE);

        user.tap(R.id.txt_user_center_login_button);
        user.tap(R.id.text_reset_password_register);
        user.tap(R.id.tv_email_register);
        user.sees("请输入注册时使用的邮箱");
        user.shot("reset-password-email");
        user.type(R.id.et_email, "bob@example.com");
        user.tap(R.id.btn_reset_email);
        assertEquals("重置密码邮件已发送，请登录邮箱查收", user.toast());
        // This account has both a phone number and an e-mail address; after an e-mail login the
        // header shows the phone number.
        user.logIn("bob@example.com", server.lastCodeTo("bob@example.com"));
        user.on(MainFragmentActivity.class);
        user.sees("13900000005");
    }

    @Test
    public void changePasswordTakesTheOriginalAndTwiceTheNewOne() {
        server.createUser("13900000007", null, "secret7");
        server.createUser(null, "cat@example.com", "secret8");
        user.logInFromUserTab("13900000007", "secret7");
        user.tap(R.id.change_password);
        user.on(ChangePasswordActivity.class);
        assertTrue(tipsRead());
        // Both the original password and the confirmation are wrong here, yet the mismatch toast
        // is the one shown, so the mismatch check runs before the original password is checked.
        changePassword("wrong77", "newpass7", "newpass8");
        assertEquals("两次输入的密码不一致", user.toast());
        changePassword("wrong77", "newpass7", "newpass7");
        // With matching new passwords, the wrong original is refused with the server's message.
        assertEquals("The original password is wrong", user.toast());
        // typed in, the tips read on their rows, and 确认修改 on itself
        assertTrue(tipsRead() && Driver.reads(user.<TextView>view(R.id.confrim_btn), user.view(R.id.confrim_btn)));
        user.shot("change-password");
        changePassword("secret7", "newpass7", "newpass7");
        assertTrue(ShadowToast.showedToast("Password changed"));
        user.on(MainFragmentActivity.class);
        user.tap(R.id.txt_logout_button);
        user.dialogButton(DialogInterface.BUTTON_POSITIVE);

        user.tap(R.id.txt_user_center_login_button);
        // The old password no longer works, so the app stays on the login page.
        user.logIn("13900000007", "secret7");
        user.on(LoginActivity.class);
        user.logIn("cat@example.com", "secret8");
        user.tap(R.id.change_password);
        changePassword("secret8", "newpass9", "newpass9");
        user.tap(R.id.txt_logout_button);
        user.dialogButton(DialogInterface.BUTTON_POSITIVE);
        user.tap(R.id.txt_user_center_login_button);
        user.logIn("13900000007", "newpass7");
        user.sees("13900000007");
        // The phone account's new password was proved by the login above; the e-mail account's is
        // read from the server's record.
        assertEquals("newpass9", server.findUserByEmail("cat@example.com").password);
    }

    /** Whether the change-password page's three tips read on their rows. */
    private boolean tipsRead() {
        // Each tip is measured against its row container, not against itself.
        return Driver.reads(user.<TextView>view(R.id.tv_original_password_tip), user.view(R.id.original_rl))
                && Driver.reads(user.<TextView>view(R.id.tv_new_password_tip), user.view(R.id.new_rl))
                && Driver.reads(user.<TextView>view(R.id.tv_affirm_password_tip), user.view(R.id.confirm_new_rl));
    }

    private void changePassword(String original, String password, String confirmation) {
        user.type(R.id.original_password_et, original);
        user.type(R.id.new_password_et, password);
        user.type(R.id.confirm_password_et, confirmation);
        user.tap(R.id.confrim_btn);
    }


    @Test
    public void socialSignInBindsANewOrAnExistingAccount() {
        server.createUser("13900000002", null, "secret2");
        user.tap(R.id.rbt_user_center);
        user.tap(R.id.txt_user_center_login_button);
        user.tap(R.id.text_sso_qq);
        user.on(SSOBindActivity.class);
        user.shot("sso-bind");
        // Driver.coloured returns the part of the hint that has its own colour, which must be the
        // whole phrase.
        assertEquals("the hint colours whole words", "全部功能", Driver.coloured(user.<TextView>view(R.id.tv_hint)));
        user.type(R.id.et_phone_number, "13900000003");
        user.tap(R.id.btn_phone_auth);
        user.on(SSOBindNewUserActivity.class);
        // "000000" is refused with the bind-failure toast; the code the server sent is accepted.
        user.type(R.id.et_validate_code, "000000");
        user.tap(R.id.btn_okay);
        assertEquals("绑定失败", user.toast());
        user.type(R.id.et_validate_code, server.lastCodeTo("13900000003"));
        user.tap(R.id.btn_okay);
        user.on(MainFragmentActivity.class);
        user.tap(R.id.rbt_user_center);
        user.sees("13900000003");
        user.tap(R.id.txt_logout_button);
        user.dialogButton(DialogInterface.BUTTON_POSITIVE);
        // Signing in and logging out leaves verbose logging off.
        assertFalse(AppSettings.isVerboseLogging());

        // the same QQ account again: bound, so it logs straight in
        user.tap(R.id.txt_user_center_login_button);
        // This social account is already bound, so the sign-in goes straight to the main screen
        // with no number form.
        user.tap(R.id.text_sso_qq);
        user.on(MainFragmentActivity.class);
        user.sees("13900000003");
        user.tap(R.id.txt_logout_button);
        user.dialogButton(DialogInterface.BUTTON_POSITIVE);

        // Weibo, bound to an account that exists: its password
        user.tap(R.id.txt_user_center_login_button);
        user.tap(R.id.text_sso_weibo);
        // The number belongs to the seeded account, so the existing-user page asks for its
        // password.
        user.type(R.id.et_phone_number, "13900000002");
        user.tap(R.id.btn_phone_auth);
        user.on(SSOBindOldUserActivity.class);
        // A wrong password gives the login-failure toast; the seeded password then logs in.
        user.type(R.id.et_password, "wrong22");
        user.tap(R.id.btn_okay);
        assertEquals("登录失败，请检查用户名和密码", user.toast());
        user.type(R.id.et_password, "secret2");
        user.tap(R.id.btn_okay);
        user.on(MainFragmentActivity.class);
        user.tap(R.id.rbt_user_center);
        user.sees("13900000002");
        user.shot("sso-existing-user");
    }
}

