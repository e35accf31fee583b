/*
 * Drives the fill-order screen for an online group booking. It reads the booking info, book id,
 * age-check conditions and a fill-tourist flag from the launching intent or from saved state, then
 * builds one blank tourist per adult and per child. Those tourists are shown in an expandable
 * list, framed by a product header and a footer holding contact tips and condition checkboxes.
 * Submitting validates the login view's fields, the tourists and the conditions, then resets the
 * password, auto-registers and then submits, or submits directly, depending on login and
 * verbose-logging state. The result arrives through listener callbacks and opens the second step,
 * a success screen or a failure screen.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.book.Tourist;
import com.veltezo.selfdriving.model.entity.nearby.AgeCheckConditionState;
import com.veltezo.selfdriving.model.entity.nearby.AutoRegisterInputInfo;
import com.veltezo.selfdriving.model.entity.nearby.TravellerAgeCheck;
import com.veltezo.selfdriving.model.entity.onlinebook.GroupOnlineContactInfo;
import com.veltezo.selfdriving.model.entity.onlinebook.GroupTouristInfoSubmitRequest;
import com.veltezo.selfdriving.model.entity.onlinebook.GroupTouristInfoSubmitResponse;
import com.veltezo.selfdriving.model.entity.productdetail.ProductBookInfo;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.processor.AutoRegisterListener;
import com.veltezo.selfdriving.processor.AutoRegisterProcessor;
import com.veltezo.selfdriving.processor.GroupTouristInfoListener;
import com.veltezo.selfdriving.processor.GroupTouristInfoProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.adapter.AgeCheckAdapter;
import com.veltezo.selfdriving.ui.adapter.AgeCheckListener;
import com.veltezo.selfdriving.ui.adapter.ContactClickListener;
import com.veltezo.selfdriving.ui.adapter.TouristAdapter;
import com.veltezo.selfdriving.ui.customview.CustomerListView;
import com.veltezo.selfdriving.ui.customview.GroupOnlineOrderLoginListener;
import com.veltezo.selfdriving.ui.customview.GroupOnlineOrderLoginView;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.PreferenceUtils;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 填单界面
 */
public class GroupOnlineFillOrderActivity extends BaseActivity implements GroupTouristInfoListener,
	AutoRegisterListener, AgeCheckListener, ContactClickListener, GroupOnlineOrderLoginListener {

    /**
     * 选择联系人请求
     */
    private static final int REQUEST_CODE_CONTACT = 1;
    /**
     * 头部填单信息
     */
    private View mTopSectionView;
    /**
     * 底部旅游人
     */
    private View mBottomSectionView;

    /**
     * 游客列表
     */
    private ArrayList<Tourist> mTouristList = new ArrayList<Tourist>();

    /**
     * 预订游客列表适配器
     */
    private TouristAdapter mFillTouristAdapter;

    /**
     * 登录相关view
     */
    private GroupOnlineOrderLoginView mOrderLoginView;

    /**
     * 右下角按钮
     */
    private Button mBottomView;

    /**
     * 预订相关信息
     */
    private ProductBookInfo mProductBookInfo;

    /**
     * 填写游客信息请求
     */
    private GroupTouristInfoProcessor mNearbyBookUserInfoProcessor;

    /**
     * Registers a new account from the contact name and phone when the user is not logged in; its
     * onAutoRegister callback continues to submitContactInfo on success. It is created in initData
     * and destroyed in onDestroy.
     */
    private AutoRegisterProcessor mAutoRegisterProcessor;

    /**
     * 预订id
     */
    private String mBookId;
    
    /**
     * Booker record handed to TouristAdapter at construction; refreshBookerInfo overwrites its
     * name and phone in place, so the adapter sees the latest values through this same instance.
     */
    private Tourist mBooker = new Tourist();
    
    /**
     * 检查列表
     */
    private List<AgeCheckConditionState> mAgeCheckConditionState = new ArrayList<AgeCheckConditionState>();

    /**
     * 检查列表
     */
    private List<TravellerAgeCheck> mTravellerAgeCheck = new ArrayList<TravellerAgeCheck>();

    /**
     * 是否填写游客信息
     */
    private boolean fillTourist = true;
    
    /**
     * List position of the tourist awaiting a contact-picker result; -1 means no pick is pending.
     * It is set in onGetContactClicked and reset to -1 in onActivityResult whatever the result, so
     * a later result never writes into a stale row.
     */
    private int mOpenContactTouristPos = -1;
    
    /**
     * 填写登录人信息
     */
    private void doSubmit() {
        // Validation stops at the first failure with a short toast. The login view's getPhone
        // value is checked for emptiness, its getPassword value for emptiness and phone format,
        // and its getName value for emptiness and email format; these same three values later
        // become the contact's realname, tel and email.
        String phone = mOrderLoginView.getPhone();
        String password = mOrderLoginView.getPassword();
        if (StringUtils.isEmpty(phone)) {
            DialogHelper.showShortToastRes(this, R.string.qrd_please_enter_contacts_name);
            ToastUtils.trackEvent(this, 5, 0, 1, 0);
            return;
        } else if (StringUtils.isEmpty(password)) {
            DialogHelper.showShortToastRes(this, R.string.qrd_please_confirm_phone_num);
            ToastUtils.trackEvent(this, 5, 0, 1, 0);
            return;
        } else if (!AppUtils.isValidPhone(password)) {
            DialogHelper.showShortToastRes(this, R.string.qrd_please_input_right_phone_num);
            return;
        }

        String name = mOrderLoginView.getName();
        if (StringUtils.isEmpty(name)) {
            DialogHelper.showShortToastRes(this, R.string.qrd_please_enter_email);
            ToastUtils.trackEvent(this, 5, 0, 1, 0);
            return;
        } else if (!AppUtils.isValidEmail(name)) {
            DialogHelper.showShortToastRes(this, R.string.qrd_please_input_right_phone_email);
            return;
        } else if (!mOrderLoginView.isLoggedIn() && !mOrderLoginView.isAgreeChecked()) {
            DialogHelper.showShortToastRes(this, R.string.qrd_nearby_book_can_not_book);
            return;
        }

        String code = mOrderLoginView.getCode();
        // The verification code is required only for a logged-in user and only when verbose
        // logging is off, matching the reset-password branch below that consumes it.
        if (mOrderLoginView.isLoggedIn() && StringUtils.isEmpty(code) && !AppSettings.isVerboseLogging()) {
            DialogHelper.showShortToastRes(this, R.string.qrd_please_enter_check_code);
            ToastUtils.trackEvent(this, 5, 0, 1, 0);
            return;
        }

        // When fillTourist is false the tourist list is empty (see initTourists), so tourist
        // validation is skipped entirely.
        if (fillTourist) {
            if (!isTouristOK(mTouristList)) {
                // 旅游人未填写完整
                return;
            }
        }
        
        // Every age-check condition must have been answered, either ticked or unticked; see
        // isRuleCheckOk.
        if (!isRuleCheckOk()) {
        	DialogHelper.showShortToastRes(this, R.string.qrd_nearby_book_must_check_all);
            return;
        }
        
        // The button is disabled and relabelled before the asynchronous work starts, so a second
        // tap cannot send a duplicate request; onSubmitSuccess and onSubmitFailed restore it.
        mBottomView.setEnabled(false);
        mBottomView.setText(getString(R.string.qrd_progerss_loading));
        showProgressDialog(R.string.qrd_progress_submitting);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token is null when the button is not attached to a window, in which case there is no
        // keyboard to hide.
        if (mBottomView.getWindowToken() != null) {
            imm.hideSoftInputFromWindow(mBottomView.getWindowToken(), 0);
        }
        
        // Three paths: logged in with verbose logging off resets the password via the login view
        // with the entered code; not logged in with verbose logging off auto-registers first and
        // submits from onAutoRegister; with verbose logging on, submission goes straight to
        // submitContactInfo.
        if (mOrderLoginView.isLoggedIn() && !AppSettings.isVerboseLogging()) {
        	// 修改密码
        	ToastUtils.trackEvent(this, 5, 0, 3, 0);
        	mOrderLoginView.resetPassword(password, code);
        } else if(! AppSettings.isVerboseLogging()) {
        	// 注册用户
        	ToastUtils.trackEvent(this, 5, 0, 2, 0);
            startAutoLogin();
        } else {
            ToastUtils.trackEvent(this, 5, 0, 4, 0);
        	submitContactInfo();
        }
    }

    /**
     * 检查是否所有条件都已勾选
     */
    private boolean isRuleCheckOk() {
        // A state of -1 is the unanswered value set in initRuleCheckListView; onAgeCheckClick
        // turns it into 1 or 0. So the result is false while any condition is untouched, and true
        // for an empty list. Example: states [1, 0, -1] give false; [1, 0, 0] give true.
        boolean ok = true;
        for (AgeCheckConditionState item : mAgeCheckConditionState) {
            if (item.getState() == -1) {
                ok = false;
                break;
            }
        }
        return ok;
    }

    /**
     * 获取联系人信息
     * 
     * @return 联系人信息
     */
    private GroupOnlineContactInfo getContactInfo() {
        // Values are read fresh from the login view at submit time, after doSubmit validated them;
        // the email format check ran on the same getName value used here.
        GroupOnlineContactInfo contact = new GroupOnlineContactInfo();
        contact.setEmail(mOrderLoginView.getName());
        contact.setRealname(mOrderLoginView.getPhone());
        contact.setTel(mOrderLoginView.getPassword());
        return contact;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_fillorder_group;
    }

    @Override
    protected void getIntentData(Bundle savedInstanceState) {
        // Saved state wins over the intent so a recreated activity keeps its booking; both sources
        // use the keys that onSaveInstanceState writes. fillTourist defaults to true when the key
        // is absent.
        if (savedInstanceState != null) {
            mProductBookInfo = (ProductBookInfo) savedInstanceState.getSerializable("productBookInfo");
            mBookId = savedInstanceState.getString("bookId");
            mTravellerAgeCheck = (List<TravellerAgeCheck>) savedInstanceState.getSerializable("age_check_list");
            fillTourist = savedInstanceState.getBoolean("fill_tourist_info", true);
        } else {
            Intent intent = getIntent();
            mProductBookInfo = (ProductBookInfo) intent.getSerializableExtra("productBookInfo");
            mBookId = intent.getStringExtra("bookId");
            mTravellerAgeCheck = (List<TravellerAgeCheck>) intent.getSerializableExtra("age_check_list");
            fillTourist = intent.getBooleanExtra("fill_tourist_info", true);
        }

        // initTourists replaces mTouristList with a new list, so the TouristAdapter must be built
        // after this call to share the same list instance; with null booking info the
        // field-initialised empty list stays.
        if (mProductBookInfo != null) {
            initTourists(mProductBookInfo.getmAdultCount(), mProductBookInfo.getmChildCount());
        }
    }

    public int getProductType() {
        // Requires mProductBookInfo to be non-null.
        return mProductBookInfo.getmProductType();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Both sections are inflated first because the login view is looked up inside the top
        // section and the list setup below attaches the sections as header and footer.
        initTopSectionView();
        initBottomSectionView();
        mOrderLoginView = (GroupOnlineOrderLoginView) mTopSectionView.findViewById(R.id.ll_login_section);
        mOrderLoginView.setBottomListener(this);
        mOrderLoginView.showBottomButtons();
        // Builds mAgeCheckConditionState, which isRuleCheckOk and the submit request read later.
        initRuleCheckListView();
        initExpandableListView();
        mBottomSectionView.requestLayout();
        initFillContactsTips();
    }

    /**
     * 初始化游客提示
     */
    private void initFillContactsTips() {
        TextView tvContactTips = (TextView) mBottomSectionView.findViewById(R.id.tv_contacts_tips);
        
        StringBuffer strBuffer = new StringBuffer(getString(R.string.qrd_contact_tips_info));
        // The tip string must contain a '[' and a later ']': each is deleted and the text between
        // them is coloured. Example: "a[bc]d" gives start 1, becomes "abc]d", end 3, final text
        // "abcd" with "bc" coloured over [1, 3). Without either bracket indexOf returns -1 and
        // deleteCharAt throws.
        int start = strBuffer.indexOf("[");
        strBuffer.deleteCharAt(start);
        int end = strBuffer.lastIndexOf("]");
        strBuffer.deleteCharAt(end);
        
        SpannableStringBuilder builder = new SpannableStringBuilder(strBuffer);
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(getResources().getColor(R.color.orange));
        builder.setSpan(orangeSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        
        // The icon replaces the first character of the text through an ImageSpan over [0, 1); its
        // bounds are set from the intrinsic size, otherwise the drawable would have zero size.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_alert_orange);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            builder.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); 
        }
        tvContactTips.setText(builder);
    }

    /**
     * 填写游客信息
     */
    private void initExpandableListView() {
        ExpandableListView detailTraveller = (ExpandableListView) mRootLayout.findViewById(R.id.lv_group_fill_order);
        // Header and footer are added before setAdapter, which older platform versions require for
        // list headers and footers.
        detailTraveller.setGroupIndicator(null);
        detailTraveller.addFooterView(mBottomSectionView);
        detailTraveller.addHeaderView(mTopSectionView);
        mFillTouristAdapter = new TouristAdapter(this, mTouristList, mBooker);
        detailTraveller.setAdapter(mFillTouristAdapter);
        detailTraveller.setOnScrollListener(mFillTouristAdapter);
        mFillTouristAdapter.setContactListener(this);
        // Every tourist group is expanded up front so all entry fields are visible without
        // tapping.
        int groupCount = mTouristList.size();
        for (int i = 0; i < groupCount; i++) {
            detailTraveller.expandGroup(i);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Both processors report back to this activity through registerListener; onDestroy calls
        // destroy on both without null checks, so this method must run first.
        mAutoRegisterProcessor = new AutoRegisterProcessor(this);
        mAutoRegisterProcessor.registerListener(this);
        mNearbyBookUserInfoProcessor = new GroupTouristInfoProcessor(getApplicationContext());
        mNearbyBookUserInfoProcessor.registerListener(this);
    }

    /**
     * 初始化底部填单信息区域
     * 
     * @return 底部填单信息区域
     */
    private View initBottomSectionView() {
        // Inflated with the application context and no parent; it becomes the list footer in
        // initExpandableListView.
        mBottomSectionView = (View) View.inflate(getApplicationContext(), R.layout.fillorder_group_bottom, null);
        return mBottomSectionView;
    }
    
    @Override
    protected void initFooterView() {
        super.initFooterView();
        mBottomView = (Button) findViewById(R.id.bt_right);
        mBottomView.setText(R.string.qrd_signup);
        TextView bottomPriceView = (TextView) findViewById(R.id.tv_right_info);
        // The price text is filled even though the view is hidden next, so this line still
        // requires mProductBookInfo to be non-null.
        bottomPriceView.setText(getString(R.string.rmb_symbol_with_num, mProductBookInfo.getmTotalPrice()));
        bottomPriceView.setVisibility(View.GONE);
        // Taps on the button reach onClick, which calls doSubmit.
        setOnClickListener(mBottomView);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.qrd_fill_order_title_online_group);
        ImageView headerPhoneView = (ImageView) findViewById(R.id.iv_right);
        headerPhoneView.setImageResource(R.drawable.selector_phone_call_button);
        headerPhoneView.setOnClickListener(this);
    }

    /**
     * 初始化检查服务
     */
    private void initRuleCheckListView() {
    	// With at least one condition, one state entry per condition is created in the same order
    	// and marked -1 (unanswered); with none, the section is hidden and mAgeCheckConditionState
    	// stays empty, so isRuleCheckOk passes.
    	if (mTravellerAgeCheck != null && mTravellerAgeCheck.size() > 0) {
    	    mBottomSectionView.findViewById(R.id.ll_age_section).setVisibility(View.VISIBLE);
    	    mBottomSectionView.setVisibility(View.VISIBLE);
    		mAgeCheckConditionState = new ArrayList<AgeCheckConditionState>();
    		for (TravellerAgeCheck check : mTravellerAgeCheck) {
    			AgeCheckConditionState item = new AgeCheckConditionState();
    			item.setAgeCheckConditionId(check.getAgeCheckConditionId());
    			item.setState(-1);
    			mAgeCheckConditionState.add(item);
    		}

    		CustomerListView agesCheckList = (CustomerListView) mBottomSectionView.findViewById(R.id.agescheck_list);
    		// The adapter reports taps through onAgeCheckClick on this activity.
    		AgeCheckAdapter adapter = new AgeCheckAdapter(this, this);
    		agesCheckList.setAdapter(adapter);
    		adapter.setAges(mTravellerAgeCheck);
    		adapter.notifyDataSetChanged();
    	} else {
    	    mBottomSectionView.findViewById(R.id.ll_age_section).setVisibility(View.GONE);
    	}
    }

    /**
     * 初始化顶部填单信息区域
     * 
     * @return 顶部填单信息区域
     */
    private View initTopSectionView() {
        mTopSectionView = (View) View.inflate(getApplicationContext(), R.layout.fillorder_group_top, null);
        initProductInfo(mTopSectionView);
        return mTopSectionView;
    }

    /**
     * 初始化产品信息区域
     * 
     * @param view
     *            顶部填单信息区域
     */
    private void initProductInfo(View view) {
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_product);
        imageView.setImageResource(R.drawable.ttd_tour_group);

        TextView productTypeTextView = (TextView) view.findViewById(R.id.tv_product_type);
        productTypeTextView.setText(R.string.qrd_product_type_online_group);

        TextView productNameTextView = (TextView) view.findViewById(R.id.tv_product_title);
        productNameTextView.setText(mProductBookInfo.getmProductName());

        int processColor = getResources().getColor(R.color.highlight_bg);

        String bookDate = mProductBookInfo.getmPlanDate();
        // 出行日期
        Spannable travelDate = new SpannableString(getResources().getString(
                R.string.qrd_product_fillorder_travelDate, bookDate));
        // Colours the last len characters, which relies on the formatted string ending with the
        // date. Example: a 15-character string with a 10-character date colours [5, 15).
        int len = mProductBookInfo.getmPlanDate().length();
        travelDate.setSpan(new ForegroundColorSpan(processColor), travelDate.length() - len, travelDate.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        TextView travelDateView = (TextView) view.findViewById(R.id.tv_planDate);
        travelDateView.setText(travelDate);

        TextView ticket = (TextView) view.findViewById(R.id.tv_product_ticket);
        Spannable people;
        // 人数
        if (mProductBookInfo.getmChildCount() > 0) {
            people = new SpannableString(getString(R.string.qrd_product_fillorder_people_children,
                    mProductBookInfo.getmAdultCount(), mProductBookInfo.getmChildCount()));
            // Both branches colour from index 5 to the end; the templates differ only in whether
            // the child count is included.
            people.setSpan(new ForegroundColorSpan(processColor), 5, people.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            people = new SpannableString(getString(R.string.qrd_product_fillorder_people, mProductBookInfo.getmAdultCount()));
            people.setSpan(new ForegroundColorSpan(processColor), 5, people.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        ticket.setText(people);

        // 产品id
        TextView productId = (TextView) view.findViewById(R.id.tv_productId);
        Spannable productIdSpan = new SpannableString(getResources().getString(R.string.qrd_product_title,
                mProductBookInfo.getmProductId()));
        // The product id is an int, and its decimal length decides how many trailing characters
        // are coloured. Example: id 12345 gives idLen 5, so the last five characters are coloured.
        int idLen = Integer.toString(mProductBookInfo.getmProductId()).length();
        productIdSpan.setSpan(new ForegroundColorSpan(processColor), productIdSpan.length() - idLen,
                productIdSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        productId.setText(productIdSpan);
    }

    /**
     * 初始化游客
     * 
     * @param adultCount
     *            成人数
     * @param childCount
     *            儿童数
     */
    private void initTourists(int adultCount, int childCount) {
        // Builds adults first with type 0, then children with type 1; for example 2 adults and 1
        // child give types [0, 0, 1]. When fillTourist is false the list stays empty and no
        // tourist rows are shown.
        mTouristList = new ArrayList<Tourist>();
        if (fillTourist) {
            for (int i = 0; i < adultCount; i++) { // add adult traveller
                Tourist touristInfo = new Tourist();
                touristInfo.setType(0);
                mTouristList.add(touristInfo);
            }
        
            for (int i = 0; i < childCount; i++) { // add child traveller
                Tourist touristInfo = new Tourist();
                touristInfo.setType(1);
                mTouristList.add(touristInfo);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_CONTACT:
                // Only acts when the pick succeeded and a position is pending; in every case the
                // pending position is cleared.
                if (resultCode == RESULT_OK && mOpenContactTouristPos >= 0) {
                    Uri uri = data.getData();

                    Tourist tourist = mFillTouristAdapter.getTourist(mOpenContactTouristPos);
                    updateTouristInfo(uri, tourist);
                    mFillTouristAdapter.skipNextFocusUpdate();
                    mOpenContactTouristPos = -1;
                } else {
                    mOpenContactTouristPos = -1;
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAgeCheckClick(int conditionID, boolean selected) {
        for (AgeCheckConditionState item : mAgeCheckConditionState) {
            if (item.getAgeCheckConditionId() == conditionID) {
                // Marks the first state with a matching id as 1 when ticked and 0 when unticked;
                // an unknown id changes nothing.
                item.setState(selected ? 1 : 0);
                break;
            }
        }
    }

    @Override
    public void onAutoRegister(boolean success) {
        if (success) {
            AppUtils.showToast(this, R.string.qrd_new_user_register_success);
            // On success the login info is saved and the submission continues; on failure the
            // progress dialog closes and the button is re-enabled so the user can retry.
            PreferenceUtils.saveLoginInfo(success, mOrderLoginView.getPassword(),
                    mOrderLoginView.getPhone());
            submitContactInfo();
        } else {
            AppUtils.showToast(this, R.string.qrd_new_user_register_fail);
            dismissProgressDialog();
            DialogHelper.showShortToastRes(this, R.string.qrd_network_unavaliable_retry);
            mBottomView.setEnabled(true);
        }
    }

    @Override
    public void onBottomEnabled(boolean enabled) {
        // Lets the login view enable or disable the submit button.
        mBottomView.setEnabled(enabled);
    }

    @Override
    public void onBottomTextChanged(boolean enabled) {
        // nothing to do now
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_right:
                doSubmit();
                break;
            case R.id.iv_right:
                // Requires mProductBookInfo to be non-null, as the product type and id are read
                // from it.
                showPhoneCallPopupWindow(v, mProductBookInfo.getmProductType(), mProductBookInfo.getmProductId());
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.trackScreen(this, R.string.qrd_screen_group_online_fill_order);
        ToastUtils.trackEvent(this, 4, 0, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The login view may be null if the content view was never built; the processors are
        // destroyed without checks because initData creates them.
        if (mOrderLoginView != null) {
            mOrderLoginView.releaseProcessors();
        }
        mAutoRegisterProcessor.destroy();
        mNearbyBookUserInfoProcessor.destroy();
    }

    @Override
    public void onGetContactClicked(int position) {
    	// Copies the current contact name and phone into the shared booker before leaving for the
    	// picker, so the adapter's booker reflects the entered values.
    	refreshBookerInfo();
    	
        if (mFillTouristAdapter != null) {
            // The position is remembered for onActivityResult; no pick is started when the adapter
            // does not exist yet.
            mOpenContactTouristPos = position;

            // ACTION_PICK on the contacts URI returns the chosen contact's URI, which
            // updateTouristInfo then queries.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setData(Contacts.CONTENT_URI);
            startActivityForResult(intent, REQUEST_CODE_CONTACT);
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        if(mOrderLoginView != null){
            // Runs on every resume, including after returning from the contact picker.
            mOrderLoginView.hideLoginPanelIfLoggedIn();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("productBookInfo", mProductBookInfo);
        outState.putString("bookId", mBookId);
        // Writes the same keys getIntentData reads back; the age-check list is cast to
        // Serializable, so the list passed in must be serializable.
        outState.putSerializable("age_check_list", (Serializable) mTravellerAgeCheck);
        outState.putBoolean("fill_tourist_info", fillTourist);
    }

    @Override
    public void onSubmitFailed(HttpException exception) {
        // Restores the button after a failed request so the user can submit again.
        dismissProgressDialog();
        mBottomView.setEnabled(true);
        mBottomView.setText(getString(R.string.qrd_signup));
    }
    
    @Override
    public void onSubmitSuccess(GroupTouristInfoSubmitResponse result) {
        dismissProgressDialog();
        mBottomView.setEnabled(true);
        mBottomView.setText(getString(R.string.qrd_signup));

        // Routes on the book result: 1 goes to the second fill step, 2 to the success screen with
        // the order id, 0 and 4 to the failure screen with the reason message, 3 to the failure
        // screen without a reason; any other value only leaves the restored button.
        switch (result.getBookResult()) {
            case 1:
                // 下单成功，进入第二步提交
                startOnlineStepTwo(result);
                break;
            case 2:
                // 下单成功，并且订单提交成功
                Intent success = new Intent();
                success.setClass(getApplicationContext(), BookSuccessActivity.class);
                success.putExtra("order_id", result.getOrderId());
                success.putExtra("productType", result.getProductType());
                startActivity(success);
                break;
            case 0:
                // 下单失败
                Intent fail = new Intent();
                fail.setClass(getApplicationContext(), BookFailedActivity.class);
                fail.putExtra("book_failed_reason", (Serializable) result.getBookResultMsg());
                fail.putExtra("productId", result.getProductId());
                fail.putExtra("productType", result.getProductType());
                startActivity(fail);
                break;
            case 3:
                // 下单失败
                Intent fail1 = new Intent();
                fail1.setClass(getApplicationContext(), BookFailedActivity.class);
                fail1.putExtra("productId", result.getProductId());
                fail1.putExtra("productType", result.getProductType());
                startActivity(fail1);
                break;
            case 4:
                // 下单失败
                Intent fail2 = new Intent();
                fail2.setClass(getApplicationContext(), BookFailedActivity.class);
                fail2.putExtra("book_failed_reason", (Serializable) result.getBookResultMsg());
                fail2.putExtra("productId", result.getProductId());
                fail2.putExtra("productType", result.getProductType());
                startActivity(fail2);
                break;
            default:
                break;
        }
    }

    @Override
    public void textChangChanged(String key, String value) {
        // nothing to do now
    }
    
    private void refreshBookerInfo() {
    	if (mBooker == null) {
    		mBooker = new Tourist();
    	}
    	// mBooker takes the login view's getPhone value as name and its getPassword value as phone
    	// number, the same pairing startAutoLogin uses.
    	mBooker.setName(mOrderLoginView.getPhone());
    	mBooker.setPhoneNum(mOrderLoginView.getPassword());
    }

    /**
     * 进入第二步提交
     * 
     * @param result
     *            提交结果
     */
    private void startOnlineStepTwo(GroupTouristInfoSubmitResponse result) {
        Intent intent = new Intent();

        // add booking id
        intent.putExtra("bookId", result.getBookId());
        // The whole response travels as an extra; the tourist list is added only when non-empty,
        // so the next screen gets no TouristList extra when fillTourist was false.
        intent.putExtra("online_fillorder_stepone_response", result);

        if (mTouristList.size() > 0) {
            intent.putExtra("TouristList", mTouristList);
        }
        intent.setClass(this, GroupOnlineFillOrderExtraInfoActivity.class);
        startActivity(intent);// 进入第二步
    }

    /**
     * 自动注册登录
     */
    private void startAutoLogin() {
        AutoRegisterInputInfo loginInfo = new AutoRegisterInputInfo();
        // The app key serves as the session id, as in submitContactInfo.
        loginInfo.setSessionID(AppSettings.getAppKey());
        loginInfo.setContactName(mOrderLoginView.getPhone());
        loginInfo.setPhoneNum(mOrderLoginView.getPassword());
        mAutoRegisterProcessor.autoRegister(loginInfo);
    }

    /**
     * 提交联系人信息
     */
    private void submitContactInfo() {
        // Sends the book id, the app key as session id, the contact info, the tourist list and the
        // per-condition states; the outcome arrives in onSubmitSuccess or onSubmitFailed.
        GroupTouristInfoSubmitRequest request = new GroupTouristInfoSubmitRequest();
        request.setBookId(mBookId);
        request.setSessionID(AppSettings.getAppKey());
        request.setContactInfo(getContactInfo());
        request.setTouristInfo(mTouristList);
        request.setSpecialPeopleInfo(mAgeCheckConditionState);
        mNearbyBookUserInfoProcessor.submitGroupTouristInfo(request);
    }

    /**
     * 校验游客信息
     * 
     * @param touristList
     *            待校验的游客信息
     * @return 游客信息的有效性
     */
    private boolean isTouristOK(List<Tourist> touristList) {
        // Every tourist needs a name, while phone numbers fail the check only when
        // TouristAdapter.areAllPhonesEmpty reports all of them empty. An empty list passes the
        // name loop, and its result rests on areAllPhonesEmpty.
        for (Tourist item : touristList) {
            if (StringUtils.isEmpty(item.getName())) {
                DialogHelper.showShortToastRes(this, R.string.qrd_input_peopleinfo_notfull);
                return false;
            }
        }
        if (TouristAdapter.areAllPhonesEmpty(touristList)) {
            DialogHelper.showShortToastRes(this, R.string.qrd_please_enter_phone);
            return false;
        }
        return true;
    }

    /**
     * 更新旅游人信息
     * 
     * @param uri
     *            联系人联系方式
     * @param touristInfo
     *            旅游人信息
     */
    private void updateTouristInfo(Uri uri, Tourist touristInfo) {
        // Queries the picked contact's display name, has-phone flag and id; a null tourist, a null
        // cursor or an empty cursor leaves the tourist unchanged.
        if (touristInfo != null) {
            // 读取被选中联系人 name 和 phone;
            String valueOfDataLine = Phone.DISPLAY_NAME;
            String phoneLine = Phone.HAS_PHONE_NUMBER;
            String eInfo = Contacts._ID;
            String[] contacts = new String[] { valueOfDataLine, phoneLine, eInfo };
            Cursor cursor = getContentResolver().query(uri, contacts, null, null, null);

            if (cursor != null) {
                if (cursor.getCount() != 0) {
                    cursor.moveToFirst();
                    touristInfo.setName(cursor.getString(cursor.getColumnIndexOrThrow(Phone.DISPLAY_NAME)));
                    // Phone._ID and Contacts._ID are both the _id column, so this index finds the
                    // contact id requested above. A has-phone flag of zero gives an empty phone
                    // string instead of a second query.
                    int colIndex = cursor.getColumnIndex(Phone._ID);
                    touristInfo.setPhoneNum(cursor.getInt(cursor.getColumnIndex(Phone.HAS_PHONE_NUMBER)) > 0 ? getPhoneNum(cursor
                            .getString(colIndex)) : "");
                    // The cursor is closed on both branches; the adapter is refreshed so the row
                    // shows the new name and phone.
                    cursor.close();
                    mFillTouristAdapter.notifyDataSetChanged();
                } else {
                    cursor.close();
                }
            }
        }
    }

    /**
     * 由联系人ID获取电话号码
     * 
     * @param contactId
     *            联系人ID
     * @return 联系人电话号码
     */
    private String getPhoneNum(String contactId) {
        // Collects every number stored for the contact id, joining them with ';' and dropping the
        // trailing separator. Example: rows "111" and "222" build "111;222;" and return "111;222".
        // No rows or a null cursor return an empty string.
        String telNum = "";
        StringBuffer phoneNum = new StringBuffer();
        String phoneNumber = Phone.NUMBER;
        Cursor numCursor = getContentResolver().query(Phone.CONTENT_URI, new String[] { phoneNumber },
                Phone.CONTACT_ID + " = ?", new String[] { String.valueOf(contactId) }, null);

        if (numCursor != null) {
            if (numCursor.getCount() > 0 && numCursor.moveToFirst()) {

                int iColNum = numCursor.getColumnIndex(phoneNumber);
                do {
                    phoneNum.append(numCursor.getString(iColNum)).append(";");
                } while (numCursor.moveToNext());
                phoneNum.deleteCharAt(phoneNum.length() - 1);
                telNum = phoneNum.toString();
            }
            numCursor.close();
        }
        return telNum;
    }


}
