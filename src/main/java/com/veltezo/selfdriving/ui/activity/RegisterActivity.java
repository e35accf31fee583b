/*
 * Lets the user register by phone or by email, switching between two fragments held in one
 * container from a pair of tabs. initContentView creates both fragments once and shows the phone
 * one first. Each tab click resizes and recolors the two indicator bars and tab labels, then
 * replaces the container's fragment. onRegisterSuccess is public for callers outside this class.
 * It starts the group chat service when AppSettings.isVerboseLogging() is true, finishes, and then
 * opens the activity named by the context_call_login extra if one was given.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltezo.groupchat.service.GroupChatService;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.fragment.EmailRegisterFragment;
import com.veltezo.selfdriving.ui.fragment.PhoneRegisterFragment;
import com.veltezo.selfdriving.util.StringUtils;

/**
 * 注册
 * 
 */
public class RegisterActivity extends BaseActivity {

    /**
     * Both fragments are made once and reused on each switch, so replace swaps the same instances
     * back in.
     */
    private Fragment mPhoneRegisterFragment;
    private Fragment mEmailRegisterFragment;

    private TextView mPhoneRegisterTabView;
    private TextView mEmailRegisterTabView;

    /**
     * A fully qualified class name from the context_call_login extra. Null or empty means nothing
     * opens after a successful registration.
     */
    private String mTargetActivity;
    /**
     * Indicator bar heights in pixels, since they go straight into LayoutParams.height. The
     * selected tab's bar gets 30 and the other gets 15.
     */
    private int mTabStickMaxHeight = 30;
    private int mTabStickMinHeight = 15;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        mTargetActivity = getIntent().getStringExtra("context_call_login");
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        mPhoneRegisterTabView = (TextView) findViewById(R.id.tv_phonefind);
        mEmailRegisterTabView = (TextView) findViewById(R.id.tv_emailfind);

        mPhoneRegisterFragment = new PhoneRegisterFragment();
        mEmailRegisterFragment = new EmailRegisterFragment();

        // Phone registration is shown first, matching the initial tab.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_resetpassword, mPhoneRegisterFragment)
                .commit();

        TextView headerTitle = (TextView) findViewById(R.id.tv_header_title);
        headerTitle.setText(R.string.common_mobile_register);

        mPhoneRegisterTabView.setOnClickListener(this);
        mEmailRegisterTabView.setOnClickListener(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        // Both indicator bars are looked up on every click, including clicks that default passes
        // to super.onClick.
        View phoneFindView = findViewById(R.id.v_phonefind);
        View emailFindView = findViewById(R.id.v_emailfind);
        RelativeLayout.LayoutParams phoneFindLayoutParam = (RelativeLayout.LayoutParams) phoneFindView.getLayoutParams();
        RelativeLayout.LayoutParams emailFindLayoutParam = (RelativeLayout.LayoutParams) emailFindView.getLayoutParams();
        switch (v.getId()) {
            case R.id.tv_phonefind:
                // For the selected phone tab, its bar grows to the max height with the highlight
                // color, while the email bar shrinks to the min height.
                phoneFindLayoutParam.height = mTabStickMaxHeight;
                phoneFindView.setLayoutParams(phoneFindLayoutParam);
                phoneFindView.setBackgroundColor(getResources().getColor(
                        R.color.common_highlight_background_color));
                emailFindLayoutParam.height = mTabStickMinHeight;
                emailFindView.setLayoutParams(emailFindLayoutParam);
                emailFindView.setBackgroundColor(getResources().getColor(R.color.common_uncheck_bg_color));
                // 修改手机找回按钮背景颜色
                mPhoneRegisterTabView.setBackgroundResource(R.drawable.phone_find_unselect);
                mPhoneRegisterTabView.setTextColor(getResources().getColor(
                        R.color.common_highlight_text_color));
                // 修改邮箱找回的按钮背景颜色
                mEmailRegisterTabView.setBackgroundResource(R.drawable.email_find_select);
                mEmailRegisterTabView.setTextColor(getResources().getColor(R.color.common_text_tip_color));
                // 切换fragment
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_resetpassword, mPhoneRegisterFragment).commit();
                break;
            case R.id.tv_emailfind:
                // 修改SplintView
                phoneFindLayoutParam.height = mTabStickMinHeight;
                phoneFindView.setLayoutParams(phoneFindLayoutParam);
                phoneFindView.setBackgroundColor(getResources().getColor(R.color.common_uncheck_bg_color));
                emailFindLayoutParam.height = mTabStickMaxHeight;
                emailFindView.setLayoutParams(emailFindLayoutParam);
                emailFindView.setBackgroundColor(getResources().getColor(
                        R.color.common_highlight_background_color));
                // 修改手机找回按钮背景颜色
                mPhoneRegisterTabView.setBackgroundResource(R.drawable.email_find_select);
                mPhoneRegisterTabView.setTextColor(getResources().getColor(R.color.common_text_tip_color));
                // 修改邮箱找回的按钮背景颜色
                mEmailRegisterTabView.setBackgroundResource(R.drawable.phone_find_unselect);
                mEmailRegisterTabView.setTextColor(getResources().getColor(
                        R.color.common_highlight_text_color));
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_resetpassword, mEmailRegisterFragment).commit();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    public void onRegisterSuccess() {
        startGroupChat();
        finish();
        // The target is started after finish, so the new activity takes this one's place. Because
        // setClassName is given this context, the class is looked up in this app's package.
        if (!StringUtils.isEmpty(mTargetActivity)) {
            try {
                Intent intent = new Intent();
                intent.setClassName(this, mTargetActivity);
                startActivity(intent);
            } catch (Exception e) {

            }
        }
    }

    /**
     * 登入聊天服务端
     */
    private void startGroupChat() {
        // The service is started with the action action_groupchat_init only when this setting is
        // true.
        if (AppSettings.isVerboseLogging()) {
            Intent intent = new Intent(this, GroupChatService.class);
            intent.setAction("action_groupchat_init");
            startService(intent);
        }
    }

}
