/*
 * Lets the user edit share text and publish it to one of the two platforms keyed in sMap. The
 * content either arrives as a serialized SocialShareResponse extra or is fetched by
 * SocialShareProcessor, whose onLoadSuccess fills the input through initInputText. submit passes
 * the text and big image URL to SocialAuthRouter, which reports back through the ShareListener
 * callbacks. On success the activity closes, and unless platform 0 lacks the QQ app it first posts
 * a CodeHolder(1) EventBus event. Only platform 1 limits the input to MAX_INPUT characters, using
 * the TextWatcher callbacks and a remaining-count hint.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.sso.SocialShareResponse;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.processor.SocialShareListener;
import com.veltezo.selfdriving.processor.SocialShareProcessor;
import com.veltezo.selfdriving.social.ShareListener;
import com.veltezo.selfdriving.social.SocialAuthDispatcher;
import com.veltezo.selfdriving.social.SocialAuthRouter;
import com.veltezo.selfdriving.state.CodeHolder;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity for publishing share content to a social platform
 */
public class SocialShareActivity extends BaseActivity implements TextWatcher, IWeiboHandler.Response, ShareListener, SocialShareListener {

	/**
	 * When this extra is present, initContentView uses it directly and makes no network request.
	 */
	public static final String SOCIAL_SHARE_RESPONSE = "social_share_response";

	// social share platform
	int mSocialPLT = 0;
	Button mBtnSend = null;
	// max length of input share content
	int MAX_INPUT = 140;
	
	/**
	 * 分享信息的输入区域
	 */
	EditText mTxInput;
	
	/**
	 * 输入框剩余字符数提示
	 */
	TextView mEnterHint;
	/**
	 * Created only when no response extra was passed, so it stays null otherwise.
	 */
	SocialShareProcessor mSocialRequestProcessor;
	// 社交化认证的管理类
	SocialAuthDispatcher mSocialMgr = null;

	// 由UI层传入
	int mProductId = 0;
	/**
	 * Set to -1 when the intent has no productType extra.
	 */
	int mProductType = 0;

	// loaded data, init share content after loaded 
	SocialShareResponse mResponseData = null;

	/**
	 * The keys are the only platform ids getIntentData accepts, and the values are title string
	 * resources; any other id, including the -1 default for a missing extra, makes the activity
	 * finish.
	 */
	static final Map<Integer, Integer> sMap = new HashMap<Integer, Integer>();
	static {
		sMap.put(1, R.string.social_share_platform_sina);
		sMap.put(0, R.string.social_share_platform_tenxun);
	};

	private CharSequence temp;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_social_share;
	}

	@Override
	protected void getIntentData() {
		super.getIntentData();

		Intent intent = getIntent();
		if (intent == null) {
			finish();
		} else {
			mSocialPLT = intent.getIntExtra("social_plt_id", -1);
			mProductId = intent.getIntExtra("productId", -1);
			mProductType = intent.getIntExtra("productType", -1);
			mResponseData = (SocialShareResponse) intent.getSerializableExtra(SOCIAL_SHARE_RESPONSE);

			if (!sMap.keySet().contains(mSocialPLT)) {
				finish();
			}
		}
	}

	@Override
	protected void initContentView() {
		findViewById(R.id.iv_back).setVisibility(View.GONE);

		super.initContentView();

		// Set title for website of application
		((TextView) findViewById(R.id.tv_title)).setText(
		        	getString(R.string.social_plt_title, getString(sMap.get(mSocialPLT))));
		

		// The header's left text becomes a cancel action that replaces the back icon hidden above.
		TextView cancelTx = (TextView) findViewById(R.id.tv_header_left);
		cancelTx.setVisibility(View.VISIBLE);
		cancelTx.setText(R.string.cancel);
		cancelTx.setOnClickListener(new SocialShareCloseListener(this));

		mTxInput = (EditText) findViewById(R.id.social_editText);
		mBtnSend = (Button) findViewById(R.id.social_btn_send);
		mBtnSend.setOnClickListener(new SocialShareSubmitListener(this));
		
		mEnterHint = (TextView) findViewById(R.id.social_input_hint);

		mSocialMgr = new SocialAuthRouter(this);
		// Without preloaded data, the processor fetches content on the application context and
		// reports to onLoadSuccess or onLoadFailed.
		if (mResponseData == null) {
		    // load social share data
			mSocialRequestProcessor = new SocialShareProcessor(this.getApplicationContext());
			mSocialRequestProcessor.registerListener(this);
			mSocialRequestProcessor.socialShare(mProductId, mSocialPLT, mProductType);
		} else {
			initInputText();
		}
	}

	/**
	 * Only platform 1 gets truncation, the hint and the watcher; platform 0 receives the full
	 * content with no limit. The watcher is attached after setText, so filling the initial text
	 * does not run afterTextChanged.
	 */
	private void initInputText() {
		if (mSocialPLT == 1) {
			String defaultInfoStr = mResponseData.getContent();
			if (defaultInfoStr.length() > MAX_INPUT) {
				// Cuts to MAX_INPUT characters, e.g. 200 characters become 140 and the hint
				// shows 0 remaining.
				defaultInfoStr = defaultInfoStr.substring(0, MAX_INPUT);
			}
			mEnterHint.setText(getString(R.string.social_plt_enter_hint, MAX_INPUT - defaultInfoStr.length()));
			mTxInput.setText(defaultInfoStr);
			mTxInput.addTextChangedListener(this);
		} else {
			mTxInput.setText(mResponseData.getContent());
		}
	}

	public void submit() {
		String msg = mTxInput.getEditableText().toString();
		// check content first
		if (StringUtils.isEmpty(new String[]{msg})) {
			Toast.makeText(this.getApplicationContext(), "请输入内容", Toast.LENGTH_LONG).show();
		} else {
			// publish content
			String img = "";
			// Without response data the image URL is an empty string.
			if (mResponseData != null) {
				img = mResponseData.getBigImageUrl();
			}
			mSocialMgr.share(mSocialPLT, mTxInput.getEditableText().toString(), this, img);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 32973) {
			// sina callback after authorization finished
			mSocialMgr.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onResponse(BaseResponse response) {
		// Error codes other than 0, 1 and 2 show nothing.
		switch (response.errCode) {
            case 0:
                Toast.makeText(this, "okay", Toast.LENGTH_LONG).show();
                break;
            case 1:
                Toast.makeText(this, "ERR_CANCEL", Toast.LENGTH_LONG).show();
                break;
            case 2:
                Toast.makeText(this, "Error Message: " + response.errMsg, Toast.LENGTH_LONG).show();
                break;
		}
	}

	@Override
	public void onShareSuccess() {
		// without the qq app installed, close without posting the success event
		if (mSocialPLT == 0
				&& !AppUtils.isAppInstalled(this.getApplicationContext(), "com.tencent.mobileqq")) {
			finish();
		} else {
			EventBus.getDefault().post(new CodeHolder(1));
			Toast.makeText(this, R.string.social_publish_suc, Toast.LENGTH_LONG).show();
			finish();
		}
	}

	@Override
	public void onShareFailed() {
		// The activity stays open after a failure, so the user can send again.
		Toast.makeText(this, R.string.social_publish_failed, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onLoadFailed(HttpException errorInfo) {
		// A failed load leaves the input empty and the screen open.
		Toast.makeText(this.getApplicationContext(), "内容加载失败", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onLoadSuccess(SocialShareResponse result) {
		// A null result leaves the input as it was.
		mResponseData = result;
		if (mResponseData != null) {
			initInputText();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	// keep the input within MAX_INPUT characters
	@Override
	public void afterTextChanged(Editable s) {
		// Empty text skips the trim and resets the hint to the full limit.
		if (!StringUtils.isEmpty(s.toString())) {
			// The watcher is removed while the text is trimmed so the deletions below do not call
			// it again. Each pass deletes the character before the cursor and moves the cursor
			// back one place. For example, pasting 5 characters at position 50 into 138 characters
			// gives 143 with the cursor at 55; three deletions remove the last three pasted
			// characters, leaving 140 with the cursor at 52.
			int selStartIndex = mTxInput.getSelectionStart();
			int selEndIndex = mTxInput.getSelectionEnd();
			mTxInput.removeTextChangedListener(this);
			while (s.toString().length() > MAX_INPUT) {
				s.delete(selStartIndex - 1, selEndIndex);
				selStartIndex--;
				selEndIndex--;
			}
			// The cursor goes to the shifted start, and the hint shows MAX_INPUT minus the final
			// length, so a full box shows 0.
			mTxInput.setSelection(selStartIndex);
			mEnterHint.setText(getString(R.string.social_plt_enter_hint, MAX_INPUT - s.toString().length()));
			mTxInput.addTextChangedListener(this);
		} else {
			mEnterHint.setText(getString(R.string.social_plt_enter_hint, MAX_INPUT));
		}
	}
}
