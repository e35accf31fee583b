/*
 * Asks a user who arrives from a social sign-in for a phone number and checks that number through
 * SSOValidateMobileProcessor. The platform id, identity and profile come from the launching
 * intent, and the screen closes when the intent or the identity is missing. The validation reply's
 * used flag picks the next screen. A number that is already in use opens SSOBindOldUserActivity,
 * and any other number opens SSOBindNewUserActivity. Both get the phone number, identity and
 * platform id under the same extra keys. The profile only supplies the avatar and nickname shown
 * here.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.sso.SSOUserSocialIdentity;
import com.veltezo.selfdriving.model.entity.sso.SSOUserSocialProfile;
import com.veltezo.selfdriving.model.entity.sso.SSOValidateMobileResponse;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.processor.SSOValidateMobileListener;
import com.veltezo.selfdriving.processor.SSOValidateMobileProcessor;
import com.veltezo.selfdriving.util.AppUtils;

/**
 * Bind activity
 */
public class SSOBindActivity extends BaseActivity implements SSOValidateMobileListener {
    private ImageView mUserImg = null;

    private TextView mTxtUserName = null;

    private TextView mTxtHint = null;

    private TextView mTxtHeader = null;

    private Button mBtnPhoneAuth = null;

    private EditText mEtPhoneNumber = null;

    SSOValidateMobileProcessor mValidateMobileProcessor;

    /**
     * Social platform id, -1 when the extra is absent; it is forwarded unchanged to the next
     * screen.
     */
    int mSSOPlatformId;

    SSOUserSocialIdentity mUserIdentity = null;

    /**
     * Optional; when it is null the avatar and nickname views keep their layout defaults.
     */
    SSOUserSocialProfile mUserProfile = null;

    private TextView mQuitLogin = null;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_sso_bind;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            mSSOPlatformId = intent.getIntExtra("social_plt_id", -1);
            mUserIdentity = (SSOUserSocialIdentity) intent.getSerializableExtra("user_social_identity");
            mUserProfile = (SSOUserSocialProfile) intent.getSerializableExtra("user_social_profile");

            // An identity is required
            if (mUserIdentity == null) {
                // The identity is forwarded to both follow-up screens, and each of them also
                // closes without it.
                finish();
            }
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        // Close button
        findViewById(R.id.ic_close).setOnClickListener(new SSOBindCloseClickListener(this));

        mUserImg = (ImageView) findViewById(R.id.iv_user_img);
        mTxtUserName = (TextView) findViewById(R.id.tv_user_name);

        if (mUserProfile != null) {
            // The profile URL is loaded into the avatar view, and the nickname is formatted into
            // the sso_nickname_string resource.
            PicassoUtilDelegate.loadImage(this, mUserProfile.getProfileUrl(), mUserImg);
            mTxtUserName.setText(this.getResources().getString(R.string.sso_nickname_string,
                    mUserProfile.getProfileNickName()));
        }

        mTxtHint = (TextView) findViewById(R.id.tv_hint);

        String hintString = getString(R.string.sso_bind_flight);
        mTxtHint.setText(hintString);
        // Highlights a span from length-7 to length-3, which is four characters ending three
        // before the end. For a 20-character hint the offsets are 13 and 17, so the range depends
        // on the string resource keeping that shape.
        AppUtils.highlightText(mTxtHint, hintString.length() - 7, hintString.length() - 3,
                getResources().getColor(R.color.color_sso_dark_red));

        mTxtHeader = (TextView) findViewById(R.id.tv_header);

        mTxtHeader.setText(R.string.sso_bind_phone_title);

        mBtnPhoneAuth = (Button) findViewById(R.id.btn_phone_auth);
        // The activity itself is the click listener, and onClick tells buttons apart by view id.
        mBtnPhoneAuth.setOnClickListener(this);

        mEtPhoneNumber = (EditText) findViewById(R.id.et_phone_number);

        // The processor is built with the application context rather than the activity, and it
        // reports to this activity through registerListener.
        mValidateMobileProcessor = new SSOValidateMobileProcessor(getApplicationContext());
        mValidateMobileProcessor.registerListener(this);

        mQuitLogin = (TextView) findViewById(R.id.tv_quit_login);
        // Quitting the login is handled by a separate listener built with this activity.
        mQuitLogin.setOnClickListener(new SSOBindHomeClickListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.btn_phone_auth:
                // The raw field text is sent without trimming or any format check here, so an
                // empty field is also submitted.
                mValidateMobileProcessor.validateMobile(mEtPhoneNumber.getEditableText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void onValidateSuccess(SSOValidateMobileResponse result) {
        Intent intent = null;
        if (result == null) {
            // A null reply leaves the user on this screen with no message.
            return;
        }

        // True means the number already belongs to an account, so the user logs in with a
        // password. False leads to the code-verification screen. Apart from the target class, the
        // two branches build the same intent.
        if (result.getIsUsed()) {
            intent = new Intent();
            // The key "user_social_pohonenum" must match, character for character, the key the
            // next screens read, or they receive null and close.
            intent.putExtra("user_social_pohonenum", mEtPhoneNumber.getEditableText().toString());
            intent.putExtra("user_social_identity", mUserIdentity);
            intent.putExtra("social_plt_id", mSSOPlatformId);
            intent.setClass(this, SSOBindOldUserActivity.class);
            startActivity(intent);
        } else {
            intent = new Intent();
            intent.putExtra("user_social_pohonenum", mEtPhoneNumber.getEditableText().toString());
            intent.putExtra("user_social_identity", mUserIdentity);
            intent.putExtra("social_plt_id", mSSOPlatformId);
            intent.setClass(this, SSOBindNewUserActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onValidateFailed(HttpException exception) {

    }
}
