/*
 * One screen edits a nickname, a real name or an email, chosen by the PassengerInfoField passed in
 * MODIFY_TYPE. getIntentData reads the type and the starting text. initHeaderView and
 * initModifyPromptDefault pick the title and hint for that type, and the same type drives
 * validation in isValid, the request built in saveCurrentModify and the messages in
 * modifyUserInfoFailed. The save button runs isValid and then saveCurrentModify, each of whose
 * branches sends one request through the inherited user-info processor. On success the type and
 * the entered text go back to the caller and the screen finishes.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.constant.PassengerInfoField;
import com.veltezo.selfdriving.model.entity.user.CheckAndSaveNickNameInputInfo;
import com.veltezo.selfdriving.model.entity.user.SaveEmailInputInfo;
import com.veltezo.selfdriving.model.entity.user.SaveNameInputInfo;
import com.veltezo.selfdriving.model.entity.user.UserProfileEmail;
import com.veltezo.selfdriving.model.entity.user.UserProfileName;
import com.veltezo.selfdriving.model.entity.user.UserProfileNickName;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

/**
 * 修改姓名/昵称/邮箱
 */
public class ModifyNNEActivity extends ModifyUserInfoBaseActivity {

    /**
     * Intent extras for the field being edited (a serialized PassengerInfoField) and its starting
     * text. The text must be present, since initContentView reads its length.
     */
    public static final String MODIFY_TYPE = "modify_type";
    public static final String MODIFY_CONTENT = "modify_content";

    /**
     * Result extra holding the text that was saved.
     */
    public static final String FOR_RESULT = "result";
    EditText modifyContent;
    private TextView modifyPrompt;
    private String defaultContent;

    /**
     * Field being edited. The NICKNAME default is replaced by the intent value in getIntentData.
     */
    private PassengerInfoField currentModifyType = PassengerInfoField.NICKNAME;
    private boolean isForResult = false;
    /**
     * Prefixes that a real name may not start with, checked by isValidName.
     */
    private String[] unValidName = new String[] {"先生", "女士", "儿童", "测试", "男生", "女生", "小孩"};

    /**
     * 提交当前修改
     */
    final void saveCurrentModify() {
        // Dispatches to the request for the field being edited; any other PassengerInfoField sends
        // nothing.
        switch (currentModifyType) {
            case  NICKNAME:
                 checkAndSaveNickName();
                break;
            case NAME:
                saveName();
                break;
            case EMAIL:
                saveEmail();
                break;
            default :
                break;
        }
    }
    /**
     * 检查并提交昵称
     */
    private void checkAndSaveNickName() {
        // Nickname requests use a check-and-save input type, while name and email use plain save
        // types. All three carry the session key from AppSettings and the field text, or "" when
        // the field has none.
        CheckAndSaveNickNameInputInfo checkAndSaveNickNameInputInfo = new CheckAndSaveNickNameInputInfo();
        checkAndSaveNickNameInputInfo.setSessionID(AppSettings.getAppKey());
        UserProfileNickName userProfileNickName = new UserProfileNickName();
        userProfileNickName.setNickName((modifyContent.getText() == null) ? "" : modifyContent.getText().toString());
        checkAndSaveNickNameInputInfo.setUserProfile(userProfileNickName);
        _modifyUserInfoProcessor.modifyUserInfo(checkAndSaveNickNameInputInfo);
    }

    /**
     * 提交邮箱
     */
    private void saveEmail() {
        SaveEmailInputInfo saveEmailInputInfo = new SaveEmailInputInfo();
        saveEmailInputInfo.setSessionID(AppSettings.getAppKey());
        UserProfileEmail userProfileEmail = new UserProfileEmail();
        userProfileEmail.setEmail((modifyContent.getText() == null) ? "" : modifyContent.getText().toString());
        saveEmailInputInfo.setUserProfile(userProfileEmail);
        _modifyUserInfoProcessor.modifyUserInfo(saveEmailInputInfo);
    }

    /**
     * 提交姓名
     */
    private void saveName() {
        SaveNameInputInfo saveNameInputInfo = new SaveNameInputInfo();
        saveNameInputInfo.setSessionID(com.veltezo.selfdriving.session.AppSettings.getAppKey());
        UserProfileName userProfileName = new UserProfileName();
        userProfileName.setRealName((modifyContent.getText() == null) ? "" : modifyContent.getText().toString());
        saveNameInputInfo.setUserProfile(userProfileName);
        _modifyUserInfoProcessor.modifyUserInfo(saveNameInputInfo);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_modify_nne;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // The extra must hold a PassengerInfoField, because the switches in initHeaderView,
        // initModifyPromptDefault, isValid and saveCurrentModify all run on this value.
        currentModifyType = (PassengerInfoField) getIntent().getSerializableExtra(MODIFY_TYPE);
        defaultContent = getIntent().getStringExtra(MODIFY_CONTENT);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        TextView headerTitleView = (TextView) findViewById(R.id.tv_info_left);
        // The title follows the field type; for any other type the layout's own text stays.
        switch (currentModifyType) {
            case NICKNAME:
                headerTitleView.setText(getString(R.string.title_modify_nick_name));
                break;
            case NAME:
                headerTitleView.setText(getString(R.string.title_modify_name));
                break;
            case EMAIL:
                headerTitleView.setText(getString(R.string.title_modify_email));
                break;
            default:
                break;
        }

    }

    @Override
    protected void initContentView() {
        super.initContentView();
        modifyContent = (EditText) findViewById(R.id.et_modify_content);
        modifyContent.setText(defaultContent);
        // Puts the cursor after the starting text so that input appends to it.
        modifyContent.setSelection(defaultContent.length());
        modifyPrompt = (TextView) findViewById(R.id.tv_modify_prompt);
        TextView rightHeaderTextView = (TextView) findViewById(R.id.tv_save);
        rightHeaderTextView.setText(getString(R.string.save));
        rightHeaderTextView.setOnClickListener(new ModifyContentSaveListener());
        // Shows the rules hint for the current field type under the input.
        initModifyPromptDefault();
    }

    private void initModifyPromptDefault() {
        switch (currentModifyType) {
            case NICKNAME:
                modifyPrompt.setText(getString(R.string.modify_prompt_nickname));
                break;
            case NAME:
                modifyPrompt.setText(getString(R.string.modify_prompt_name));
                break;
            case EMAIL:
                modifyPrompt.setText(getString(R.string.modify_prompt_email));
                break;
            default:
                break;
        }
    }

    private void shakePrompt() {
        Animation shakeAnim = AnimationUtils.loadAnimation(ModifyNNEActivity.this, R.anim.anim_error_prompt_shake);
        if (null != shakeAnim) {
            modifyPrompt.startAnimation(shakeAnim);
        }
        modifyContent.requestFocus();
    }

    private class ModifyContentSaveListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_save:
                    // Each check shows its own toast on failure, so nothing else happens here when
                    // isValid returns false.
                    if (isValid(modifyContent.getText().toString())) {
                        saveCurrentModify();
                    }
                    break;
            }
        }
    }

    /**
     * Returns the verdict of the field-specific check. A type outside the three cases is never
     * valid, so save does nothing for it.
     */
    final boolean isValid(String content) {
        switch (currentModifyType) {
            case NICKNAME:
                return isValidNickName(content);
            case NAME:
                return isValidName(content);
            case EMAIL:
                return isValidEmail(content);
            default:
                break;
        }
        return false;
    }

    /**
     * Counts a weighted length. Each character in U+4E00..U+9FA5 counts 2, each ASCII letter or
     * digit counts 1, and any other character, such as a space or underscore, fails at once. The
     * total must lie from 4 to 11. For example, "ab张三" weighs 1+1+2+2 = 6 and passes, "abc" weighs
     * 3 and fails, and six Chinese characters weigh 12 and fail.
     */
    private boolean isValidNickName(String nickName) {
        if (StringUtils.isEmpty(nickName)) {
            Toast.makeText(ModifyNNEActivity.this, getString(R.string.nickname_valid_rule), Toast.LENGTH_SHORT).show();
            return false;
        }
        int length = 0;
        for (int i = 0; i < nickName.length(); i++) {
            char charAt = nickName.charAt(i);
            if (charAt >= '\u4e00' && charAt <= '\u9fa5') { //中文汉字
                length += 2;
                continue;
            }
            //英文大小写字母以及数字
            if (charAt >= 'a' && charAt <= 'z' || charAt >= 'A' && charAt <= 'Z' || charAt >= '0' && charAt <= '9') {
                length++;
                continue;
            }
            Toast.makeText(ModifyNNEActivity.this, getString(R.string.nickname_valid_rule), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (length < 4 || length > 11) {
            Toast.makeText(ModifyNNEActivity.this, getString(R.string.nickname_valid_rule), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private boolean isValidName(String name) {
        if (StringUtils.isEmpty(name)) {
            Toast.makeText(ModifyNNEActivity.this, getString(R.string.name_valid_rule), Toast.LENGTH_SHORT).show();
            return false;
        }
        // Length is counted in chars, so a single character fails and 2 to 15 characters pass this
        // step.
        if (name.length() < 2 || name.length() > 15) {
            Toast.makeText(ModifyNNEActivity.this, getString(R.string.name_valid_rule), Toast.LENGTH_SHORT).show();
            return false;
        }
        // Only the start of the name is matched: a name beginning with "先生" is refused, but one
        // containing it later passes. This check shows a different toast text from the length
        // checks.
        for (int i = 0; i <= unValidName.length - 1; i++) {
            if (name.startsWith(unValidName[i])) {
                Toast.makeText(ModifyNNEActivity.this, getString(R.string.valid_name_rule), Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }

    /**
     * The format rule lives in AppUtils.isValidEmail; this method only adds the toast.
     */
    private boolean isValidEmail(String email) {
        if (!AppUtils.isValidEmail(email)) {
            Toast.makeText(ModifyNNEActivity.this, getString(R.string.email_error_prompt), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void modifyUserInfoFailed(int errorCode) {
        super.modifyUserInfoFailed(errorCode);
        // Nickname failures always show the duplicate-nickname toast, whatever the code. Email
        // failures show a toast only for code 710003, and name failures add nothing here.
        switch (currentModifyType) {
            case NICKNAME:
                Toast.makeText(ModifyNNEActivity.this, getString(R.string.nickname_is_exist), Toast.LENGTH_SHORT).show();
                break;
            case EMAIL:
                if (errorCode == 710003) {
                    Toast.makeText(ModifyNNEActivity.this, getString(R.string.email_is_exist), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void modifyUserInfoSuccess() {
        super.modifyUserInfoSuccess();
        // Because the flag is set just above the check, the text extra is always added alongside
        // the type.
        isForResult = true;
        Intent intent = new Intent();
        intent.putExtra(MODIFY_TYPE, currentModifyType);
        if (isForResult) {
            intent.putExtra(FOR_RESULT, (modifyContent.getText() == null) ? "" : modifyContent.getText().toString());
        }
        setResult(RESULT_OK, intent);
        finish();
    }
}
