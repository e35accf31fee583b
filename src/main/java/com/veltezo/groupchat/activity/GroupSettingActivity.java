/*
 * Shows the notification switches and a read-only summary of the current user's profile. onCreate
 * binds the switches, the profile views and their click listeners, shows the analytics row only
 * when AppSettings.analyticsEnabled is set, and hides the save button. Each time the screen is
 * shown, onResume reloads the switch states from GroupChatSettings and the profile from
 * ChatDatabaseHelper, then decides per field whether to show it. When gender, age, zodiac,
 * location and marriage are all unusable, an empty-info text replaces the info row. The activity
 * also registers itself as the SwitchChangeCallback of its SwitchChangeProcessor.
 */
package com.veltezo.groupchat.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.model.GroupMemberInfo;
import com.veltezo.groupchat.api.SwitchChangeCallback;
import com.veltezo.groupchat.api.SwitchChangeProcessor;
import com.veltezo.groupchat.service.GroupChatService;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.util.CommonUtil;
import com.veltezo.groupchat.view.CircleImageView;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.customview.SwitchView;
import com.veltezo.selfdriving.util.StringUtils;

/**
 * this class controls the layout of notice settings
 * 
 * 通知设置
 */
public class GroupSettingActivity extends Activity implements SwitchChangeCallback {

    /**
     * user avatar
     */
    private CircleImageView avatarView = null;

    /**
     * nickname
     */
    private TextView nicknameView = null;

    /**
     * Male or female
     */
    private TextView genderView = null;

    /**
     * age
     */
    private TextView ageView = null;

    /**
     * age layout
     */
    private LinearLayout ageLayout = null;

    /**
     * zodiac
     */
    private TextView signView = null;

    /**
     * marriage
     */
    private TextView marriageView = null;

    /**
     * location
     */
    private TextView locationView = null;

    /**
     * zodiac layout
     */
    private LinearLayout signLayout = null;

    /**
     * personal signature layout
     */
    private View signatureLayout = null;

    /**
     * personal signature
     */
    private TextView signatureView = null;

    /**
     * Places You Want to Go
     */
    private View placesLayout = null;

    /**
     * Wanna go
     */
    private TextView placesView = null;

    /**
     * save button
     */
    private Button saveButton = null;

    /**
     * message prompt
     */
    private SwitchView firstSwitch = null;

    /**
     * show notice
     */
    private SwitchView secondSwitch = null;

    /**
     * push notification
     */
    SwitchView thirdSwitch = null;

    /**
     * large avatar url
     */
    String largeAvatarUrl;

    /**
     * personal page
     */
    private LinearLayout infoLayout;

    /**
     * empty information prompt text
     */
    private TextView emptyInfoText;

    /**
     * data loader
     */
    SwitchChangeProcessor dataLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_setting);

        dataLoader = new SwitchChangeProcessor(getApplicationContext());
        dataLoader.registerListener(this);

        View returnButton = findViewById(R.id.header_default_back);
        returnButton.setOnClickListener(new SettingCloseListener(this));

        TextView headerTitle = (TextView) findViewById(R.id.header_default_title);
        headerTitle.setText(getString(R.string.notification_setting));

        firstSwitch = (SwitchView) findViewById(R.id.sv_message_prompt);
        secondSwitch = (SwitchView) findViewById(R.id.sv_show_notice);
        thirdSwitch = (SwitchView) findViewById(R.id.sv_notification_push);

        // Each switch gets its own listener object, built with this activity and a zero byte.
        thirdSwitch.setOnClickListener(new PushSwitchListener(this, (byte) 0));
        firstSwitch.setOnClickListener(new NotifySwitchListener(this, (byte) 0));
        secondSwitch.setOnClickListener(new BubbleSwitchListener(this, (byte) 0));

        // The analytics row is hidden with GONE, so it takes no space when the flag is off.
        if (AppSettings.analyticsEnabled) {
            findViewById(R.id.ll_analysis_switch).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_analysis_switch).setVisibility(View.GONE);
        }

        avatarView = (CircleImageView) findViewById(R.id.iv_header_icon);
        nicknameView = (TextView) findViewById(R.id.c_tv_nickname);
        ageView = (TextView) findViewById(R.id.c_tv_age);
        genderView = (TextView) findViewById(R.id.c_tv_gender);
        ageLayout = (LinearLayout) findViewById(R.id.c_ll_age);
        signView = (TextView) findViewById(R.id.c_tv_sign);
        marriageView = (TextView) findViewById(R.id.c_tv_marriage);
        locationView = (TextView) findViewById(R.id.c_tv_location);
        signLayout = (LinearLayout) findViewById(R.id.c_ll_sign_layout);
        signatureView = (TextView) findViewById(R.id.tv_signature);
        signatureLayout = findViewById(R.id.c_rl_signature);
        placesView = (TextView) findViewById(R.id.tv_places);
        placesLayout = findViewById(R.id.c_rl_places);
        infoLayout = (LinearLayout) findViewById(R.id.c_ll_info);
        emptyInfoText = (TextView) findViewById(R.id.c_tv_empty_info);

        // The edit link is forced visible in code regardless of the layout, and tapping the avatar
        // has its own listener.
        findViewById(R.id.tv_edit_info).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_edit_info).setOnClickListener(new UserInfoEditClickListener(this));
        findViewById(R.id.iv_header_icon).setOnClickListener(new AvatarClickListener(this));

        saveButton = (Button) findViewById(R.id.btn_save_response);
        saveButton.setOnClickListener(new SyncUserInfoClickListener(this, (byte) 0));
        // The save button starts hidden; onResume enables it once a profile is found but does not
        // make it visible.
        saveButton.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again each time the screen returns to the front, so
        // switch states and profile data changed elsewhere are shown fresh.
        firstSwitch.setChecked(GroupChatSettings.isAlertEnabled());
        secondSwitch.setChecked(GroupChatSettings.isBubbleEnabled());
        thirdSwitch.setChecked(GroupChatSettings.isNotifyEnabled());

        GroupMemberInfo userInfo = ChatDatabaseHelper.loadUserInfo(this.getApplicationContext(), GroupChatSettings.getCurrentIdentity());
        // When no profile is stored for the current identity, nothing below runs, leaving the
        // profile views as the layout defines them and the save button untouched.
        if (userInfo != null) {
            PicassoUtilDelegate.loadImageWithNoFade(getApplicationContext(), userInfo.getAvatar(), null,
                    GroupChatService.HEAD_ICON_DEFAULT, avatarView);
            nicknameView.setText(userInfo.getNickName());
            // The marriage text is set before its code is checked, so an out-of-range code still
            // reaches getOptionArrayItem.
            marriageView.setText(CommonUtil.getOptionArrayItem(this, userInfo.getMarry()));

            int gender = userInfo.getSex();
            int age = userInfo.getAge();
            String constellation = userInfo.getSign();
            String location = userInfo.getProvinceAndCity();
            int marriage = userInfo.getMarry();

            boolean isGenderAvailable = true;
            boolean isAgeAvalilabel = true;
            boolean isConstellationAvailable = true;
            boolean isMarriageAvailable = true;
            boolean isLocationAvailable = true;

            // Only codes 0 to 2 count as a known marriage state; 3 or -1, for example, counts as
            // missing for the empty-info test, though marriageView stays visible.
            if (marriage >= 0 && marriage <= 2) {
                isMarriageAvailable = true;
            } else {
                isMarriageAvailable = false;
            }

            // Gender codes above 9 mean no gender badge. Age then shows in its layout with the
            // neutral selector_bg_age background, and the whole age layout hides when age is 0 or
            // less.
            if (gender > 9) {
                isGenderAvailable = false;
                genderView.setVisibility(View.GONE);
                if (age <= 0) {
                    isAgeAvalilabel = false;
                    ageLayout.setVisibility(View.GONE);
                } else {
                    isAgeAvalilabel = true;
                    ageLayout.setVisibility(View.VISIBLE);
                    ageView.setVisibility(View.VISIBLE);
                    ageView.setText(String.valueOf(age));
                    ageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_bg_age));
                }
            } else {
                // Codes 9 or below show the gender badge: 0 gets the boy drawables and every other
                // value, negatives included, gets the girl ones. Here only the age text hides for
                // a non-positive age, keeping the coloured layout; gender 1 with age 25, for
                // example, shows the girl badge and "25".
                isGenderAvailable = true;
                genderView.setVisibility(View.VISIBLE);
                ageLayout.setVisibility(View.VISIBLE);

                if (gender == 0) {
                    genderView.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_bg_boy));
                    ageLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.c_bg_age_boy));
                } else {
                    genderView.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_bg_girl));
                    ageLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.c_bg_age_girl));
                }
                if (age <= 0) {
                    ageView.setVisibility(View.GONE);
                    isAgeAvalilabel = false;
                } else {
                    ageView.setVisibility(View.VISIBLE);
                    ageView.setText(String.valueOf(age));
                    isAgeAvalilabel = true;
                }
            }
            // An empty zodiac hides its view; otherwise CommonUtil.setZodiacBackground styles
            // signView from the zodiac text.
            if (StringUtils.isEmpty(constellation)) {
                isConstellationAvailable = false;
                signView.setVisibility(View.GONE);
            } else {
                isConstellationAvailable = true;
                signView.setVisibility(View.VISIBLE);
                CommonUtil.setZodiacBackground(this, signView, constellation);
            }
            // An empty location hides its view rather than showing blank text.
            if (StringUtils.isEmpty(location)) {
                isLocationAvailable = false;
                locationView.setVisibility(View.GONE);
            } else {
                isLocationAvailable = true;
                locationView.setVisibility(View.VISIBLE);
                locationView.setText(location);
            }
            // 个人信息为空
            if (!isGenderAvailable && !isAgeAvalilabel && !isConstellationAvailable && !isLocationAvailable
                    && !isMarriageAvailable) {
                // All five flags false, for example gender 10, age 0, empty zodiac and location
                // and marriage code 5, replaces the info row with the empty-info text; any single
                // usable field shows the row instead.
                infoLayout.setVisibility(View.GONE);
                emptyInfoText.setVisibility(View.VISIBLE);
            } else {
                infoLayout.setVisibility(View.VISIBLE);
                emptyInfoText.setVisibility(View.GONE);
            }

            String signature = userInfo.getSignature();
            // Signature and places each hide their whole row when empty, not just the text.
            if (!StringUtils.isEmpty(signature)) {
                signatureView.setText(signature);
                signatureLayout.setVisibility(View.VISIBLE);
            } else {
                signatureLayout.setVisibility(View.GONE);
            }

            String places = userInfo.getPlaces();
            if (!StringUtils.isEmpty(places)) {
                placesView.setText(places);
                placesLayout.setVisibility(View.VISIBLE);
            } else {
                placesLayout.setVisibility(View.GONE);
            }

            // Kept in a package-visible field so it outlives this method, and refreshed on each
            // resume.
            largeAvatarUrl = userInfo.getLargeAvatar();

            saveButton.setEnabled(true);
        }
    }
}
