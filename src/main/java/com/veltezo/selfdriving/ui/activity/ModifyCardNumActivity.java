/*
 * Lets the user pick a document type and enter its number, then saves both through the user-info
 * processor inherited from ModifyUserInfoBaseActivity. getIntentData reads the starting number and
 * type code, initContentView fills the text field and spinner from them, and the spinner listener
 * keeps currentCardType in step with the selection. The save button runs isValid and, when it
 * passes, modifyCardNum sends the request. On success the type code and number go back to the
 * caller as RESULT_OK extras and the screen finishes; a failure leaves the screen open with no
 * message from this class.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.constant.PassengerInfoField;
import com.veltezo.selfdriving.model.entity.user.SaveCarNumInputInfo;
import com.veltezo.selfdriving.model.entity.user.UserProfileCardNum;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.utils.IdCardUtils;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 修改证件号码
 */
public class ModifyCardNumActivity extends ModifyUserInfoBaseActivity {

    /**
     * Intent extras from the launcher: the current number and its type code. The number must be
     * present, since initContentView reads its length to place the cursor.
     */
    public static final String INTENT_CARD_NUM = "intent_card_num";
    public static final String INTENT_CARD_TYPE = "intent_card_type";

    /**
     * Result extras set by modifyUserInfoSuccess, carrying the saved type code and number back to
     * the launching screen.
     */
    public static final String FOR_RESULT_CARD_TYPE = "result_card_type";
    public static final String FOR_RESULT_CARD_NUM = "result_card_num";

    private PassengerInfoField currentModifyType = PassengerInfoField.CARD_NUM;
    private String defaultCardNum;
    private String defaultCardType;
    private boolean isForResult = false;
    EditText cardNum;
    /**
     * Type code sent on save. It starts as the intent value and is replaced with a spinnerMap
     * value whenever the spinner reports a selection.
     */
    String currentCardType;
    private TextView contentPrompt;
    private Spinner cardType;
    private ArrayAdapter<String> cardTypeAdapter;
    /**
     * Maps each spinner position to its stored type code. The order must match cardTypeStrings, so
     * position 4 gives "6" and position 5 gives "7"; no position yields "5".
     */
    static Map<Integer, String> spinnerMap;
    /**
     * Labels shown in the spinner, indexed in the same order as the spinnerMap keys.
     */
    private String[] cardTypeStrings = {"身份证", "护照", "军官证", "港澳通行证", "其他", "台胞证"};

    static {
        spinnerMap = new LinkedHashMap<Integer, String>();
        spinnerMap.put(0, "1");
        spinnerMap.put(1, "2");
        spinnerMap.put(2, "3");
        spinnerMap.put(3, "4");
        spinnerMap.put(4, "6");
        spinnerMap.put(5, "7");
    }

    /**
     * 获得选择证件类型对应的Position
     */
    private int getPositionByType(String cardType) {
        // Scans positions 0 to 5 in order. A code not in the map, such as "5", or a null code
        // matches nothing and falls back to position 0, the first entry.
        for (int i = 0; i < spinnerMap.size(); i++) {
            if (spinnerMap.get(i).equals(cardType)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_modify_card;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        defaultCardNum = getIntent().getStringExtra(INTENT_CARD_NUM);
        defaultCardType = getIntent().getStringExtra(INTENT_CARD_TYPE);
        currentCardType = defaultCardType;
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        TextView headerTitleView = (TextView) findViewById(R.id.tv_info_left);
        headerTitleView.setText(getString(R.string.title_fill_passenger_card_num));
        TextView rightHeaderTextView = (TextView) findViewById(R.id.tv_save);
        rightHeaderTextView.setText(getString(R.string.save));
        rightHeaderTextView.setOnClickListener(new CardNumSaveClickListener());
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        cardNum = (EditText) findViewById(R.id.et_passenger_card_num);
        cardNum.setText(defaultCardNum);
        // Places the cursor after the preset number so that typing appends to it.
        cardNum.setSelection(defaultCardNum.length());
        cardType = (Spinner) findViewById(R.id.spinner_card_type);
        cardTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, cardTypeStrings);
        cardType.setAdapter(cardTypeAdapter);
        cardType.setSelection(getPositionByType(currentCardType));
        cardType.setOnItemSelectedListener(new CardTypeSelectedListener());
        // 设置监听器之后再次选中传入的证件类型
        cardType.setSelection(getPositionByType(defaultCardType));
        contentPrompt = (TextView) findViewById(R.id.tv_error_prompt);
        contentPrompt.setText(getString(R.string.card_num_error_prompt));
        // The prompt starts hidden; validation errors on this screen are reported with toasts
        // instead.
        contentPrompt.setVisibility(View.GONE);
    }

    private void shakePrompt() {
        Animation shakeAnim = AnimationUtils.loadAnimation(ModifyCardNumActivity.this, R.anim.anim_error_prompt_shake);
        if (null != shakeAnim) {
            contentPrompt.startAnimation(shakeAnim);
        }
        cardNum.requestFocus();
    }

    private class CardNumSaveClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_save:
                    if (isValid(cardNum.getText().toString())) {
                        modifyCardNum();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 证件类型选择监听
     */
    private class CardTypeSelectedListener implements OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
            // Translates the chosen row into its type code, e.g. row 1 gives "2", which is the
            // value modifyCardNum sends.
            currentCardType = spinnerMap.get(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

    }

    /**
     * Rejects empty input first, then picks the rule by type code. Code "1" goes to the ID card
     * check in IdCardUtils; every other code only needs 20 characters or fewer. Each failing
     * branch shows the same toast and returns false, and the save is sent only on true.
     */
    final boolean isValid(String content) {
        if (StringUtils.isEmpty(content)) {
            Toast.makeText(ModifyCardNumActivity.this, getString(R.string.card_num_error_prompt), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (Integer.valueOf(currentCardType) == 1) {
            return isValidIdCard(content);
        } else {
            return isValidOtherCard(content);
        }
    }

    private boolean isValidIdCard(String cardNum) {
        if (!IdCardUtils.isValid(cardNum)) {
            Toast.makeText(ModifyCardNumActivity.this, getString(R.string.card_num_error_prompt), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private boolean isValidOtherCard(String cardNum) {
        // For example, a 21-character number is refused, while 20 characters pass whatever they
        // contain.
        if (cardNum.length() > 20) {
            Toast.makeText(ModifyCardNumActivity.this, getString(R.string.card_num_error_prompt), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Builds the save request: the session key from AppSettings, and a profile holding
     * currentCardType and the field text, or "" when the field has no text. The processor is
     * created in the base class initData, so this must run after that.
     */
    final void modifyCardNum() {
        SaveCarNumInputInfo saveCarNumInputInfo = new SaveCarNumInputInfo();
        saveCarNumInputInfo.setSessionID(AppSettings.getAppKey());
        UserProfileCardNum userProfileCardNum = new UserProfileCardNum();
        userProfileCardNum.setIdCardType(currentCardType);
        userProfileCardNum.setIdCardNumber((cardNum.getText() == null) ? "" : cardNum.getText().toString());
        saveCarNumInputInfo.setUserProfile(userProfileCardNum);
        _modifyUserInfoProcessor.modifyUserInfo(saveCarNumInputInfo);
    }

    @Override
    public void modifyUserInfoFailed(int errorCode) {
    }

    @Override
    public void modifyUserInfoSuccess() {
        // Because the flag is set just above the check, both result extras are always attached.
        isForResult = true;
        Intent intent = new Intent();
        if (isForResult) {
            intent.putExtra(FOR_RESULT_CARD_TYPE, currentCardType);
            intent.putExtra(FOR_RESULT_CARD_NUM, (cardNum.getText() == null) ? "" : cardNum.getText().toString());
        }
        setResult(RESULT_OK, intent);
        finish();
    }
}
