/*
 * Presents a booking for final confirmation and then submits it. The booking summary and the
 * optional tourist list come from the starting intent or, after recreation, from saved state under
 * the same keys. initContentView fills the product, contact, tourist, price and notice sections
 * from them. The submit button starts disabled and is enabled only while hasRead is true, which
 * the read row toggles. Submitting calls CommitOrderProcessor; the success callback picks the next
 * screen from the response's intent code and pay flag, and both callbacks dismiss the progress
 * dialog and reapply the hasRead rule to the submit button.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.book.Tourist;
import com.veltezo.selfdriving.model.entity.nearby.CommitOrderInputInfo;
import com.veltezo.selfdriving.model.entity.nearby.CommitOrderResponse;
import com.veltezo.selfdriving.model.entity.onlinebook.OnlineBookCheckOrderResponse;
import com.veltezo.selfdriving.processor.CommitOrderListener;
import com.veltezo.selfdriving.processor.CommitOrderProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.adapter.OrderPriceDetailAdapter;
import com.veltezo.selfdriving.ui.customview.CustomerListView;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class OnlineBookCheckOrderActivity extends BaseActivity implements CommitOrderListener{

	private final String TAG = OnlineBookCheckOrderActivity.class.getSimpleName();

	/**
	 * Key shared by the intent extra and the saved-state bundle for the tourist list.
	 */
	public static final String TOURIST_INFO = "TouristList";

	/**
	 * Read without null checks throughout initContentView and onClick, so getIntentData must have
	 * filled it first.
	 */
	private OnlineBookCheckOrderResponse intentData;

	private CommitOrderProcessor commitOrderProcessor;

	private View mReadView;

	private View mFooterView;

	/**
	 * Whether the user has ticked the read row; false after initData and inverted on each tap of
	 * tv_orders_check.
	 */
	private boolean hasRead;

	private ArrayList<Tourist> mTouristList;

	@Override
	protected int getContentLayout() {
		return R.layout.activity_multiple_book_checkorder;
	}

	@Override
	protected void getIntentData(Bundle savedInstanceState) {
		// Restored state takes precedence over the intent, so the values saved in
		// onSaveInstanceState survive recreation; both paths use the same two keys.
		if(savedInstanceState != null){
			intentData = (OnlineBookCheckOrderResponse) savedInstanceState.getSerializable("online_book_check_order_response");
			mTouristList = (ArrayList<Tourist>)savedInstanceState.getSerializable(TOURIST_INFO);
		}else{
			Intent intent = getIntent();
			intentData = (OnlineBookCheckOrderResponse) intent.getSerializableExtra("online_book_check_order_response");
			mTouristList = (ArrayList<Tourist>)intent.getSerializableExtra(TOURIST_INFO);
		}
	}

	@Override
	protected void initContentView() {
		super.initContentView();

		// 单品信息
		View productInfo = findViewById(R.id.llayout_productInfo);
		((ImageView)productInfo.findViewById(R.id.iv_icon_multiple_theme)).setImageResource(R.drawable.ic_no_product_info);
		((TextView)productInfo.findViewById(R.id.tv_theme_item_title)).setText(R.string.order_item_info);
		TextView productNameTV = (TextView)productInfo.findViewById(R.id.tv_product_name);
		TextView productIdTV = (TextView)productInfo.findViewById(R.id.tv_product_id);
		TextView departureDateTv = (TextView)productInfo.findViewById(R.id.tv_departure_date);
		TextView peopleNumberTv = (TextView)productInfo.findViewById(R.id.tv_people_number);

		productNameTV.setText(intentData.getProductName());
		int color = getResources().getColor(R.color.color_primary);
		// setTextViewContent hides a row whose value is empty, so a missing departure date removes
		// that line instead of showing a bare label.
		setTextViewContent(productIdTV, Integer.toString(intentData.getProductId()), R.string.product_id, color);
		setTextViewContent(departureDateTv, intentData.getDepartureDate(), R.string.product_date_departure, color);
		peopleNumberTv.setText(getCountSummary(intentData.getAdultCount(), intentData.getChildCount()));

		// 联系人信息
		View contactInfo = findViewById(R.id.llayout_contactsInfo);
		((ImageView)contactInfo.findViewById(R.id.iv_icon_multiple_theme)).setImageResource(R.drawable.ic_contacts_info);
		((TextView)contactInfo.findViewById(R.id.tv_theme_item_title)).setText(R.string.contact_info);
		TextView contactName = (TextView)contactInfo.findViewById(R.id.tv_username);
		TextView contactPhone = (TextView)contactInfo.findViewById(R.id.tv_tel_number);

		setTextViewContent(contactName, intentData.getContactPersonName(), R.string.product_username, color);
		setTextViewContent(contactPhone, intentData.getContactTelephoneNum(), R.string.house_phone, color);
		//旅游者信息
		LinearLayout travelerLayout = (LinearLayout)findViewById(R.id.llayout_travelerInfo);
		// A null or empty tourist list hides the whole tourist section.
		int mTourNumber = mTouristList == null ? 0 : mTouristList.size();
		if (mTourNumber <= 0) {
			travelerLayout.setVisibility(View.GONE);
		}else{
			travelerLayout.setVisibility(View.VISIBLE);
			((ImageView)travelerLayout.findViewById(R.id.iv_icon_multiple_theme)).setImageResource(R.drawable.ic_contacts_info);
			((TextView)travelerLayout.findViewById(R.id.tv_theme_item_title)).setText(R.string.tourist_info);
			boolean isLast;
			Tourist tourist;
			for (int i = 0; i < mTourNumber; i++) {
				tourist = mTouristList.get(i);
				// Only the final tourist gets isLast; for 3 tourists that is i = 2.
				isLast = ((i + 1) == mTourNumber);
				// Tourist views are inserted from child index 2, so they follow the section's
				// first two children and keep list order; 3 tourists land at indices 2, 3 and 4.
				travelerLayout.addView(createTravelerInfoView(tourist.getName(), tourist
						.getPhoneNum(), tourist.getPaperNum(), color, isLast),
						i + 2);
			}
		}

		View orderPrice =findViewById(R.id.llayout_priceInfo);
		((ImageView)orderPrice.findViewById(R.id.iv_icon_multiple_theme)).setImageResource(R.drawable.ic_price);
		((TextView)orderPrice.findViewById(R.id.tv_theme_item_title)).setText(R.string.order_pay);
		CustomerListView priceDetail = (CustomerListView)orderPrice.findViewById(R.id.lv_price_detail);
		priceDetail.setAdapter(new OrderPriceDetailAdapter(getApplicationContext(),
				intentData.getOrderPriceDetail()));
		TextView orderTotalPrice = (TextView)orderPrice.findViewById(R.id.tv_order_total_price);
		orderTotalPrice.setText(getString(R.string.price_total,
				String.valueOf(intentData.getOrderTotalPrice())));

		View travelTips = findViewById(R.id.llayout_tripNotice);
		((ImageView)travelTips.findViewById(R.id.iv_icon_multiple_theme)).setImageResource(R.drawable.ic_travel_tip);
		((TextView)travelTips.findViewById(R.id.tv_theme_item_title)).setText(R.string.order_trip_notice);
		View rl_multi_contract = travelTips.findViewById(R.id.rl_multi_contract);
		View rl_multi_travelInfo = travelTips.findViewById(R.id.rl_multi_travelInfo);
		View rl_multi_travelIllustration = travelTips.findViewById(R.id.rl_multi_travelIllustration);
		View rl_multi_travelTip = travelTips.findViewById(R.id.rl_multi_travelTip);
		// Each notice row is hidden below when its content is null, so a click on a row only
		// reaches onClick when that content exists.
		setOnClickListener(rl_multi_contract, rl_multi_travelInfo, rl_multi_travelIllustration, rl_multi_travelTip);

		//没合同时，不显示合同
		if(intentData.getContract() == null) {
			rl_multi_contract.setVisibility(View.GONE);
		}
		
		//没有合同的附加信息时，不显示旅游附加信息
		if(intentData.getExtraClause() == null){
			rl_multi_travelInfo.setVisibility(View.GONE);
		}
		
		if(intentData.getAdditionalTips() == null) {
			rl_multi_travelIllustration.setVisibility(View.GONE);
		}
		
		if(intentData.getSafetyTips() == null) {
			rl_multi_travelTip.setVisibility(View.GONE);
		}
		
		// Tapping this row toggles hasRead and the checkbox selection.
		mReadView = findViewById(R.id.tv_orders_check);
		setOnClickListener(mReadView);
	}

	@Override
	protected void initData() {
		super.initData();
		commitOrderProcessor = new CommitOrderProcessor(getApplicationContext(), this);
		hasRead = false;
	}

	@Override
	protected void initFooterView() {
		super.initFooterView();
		mFooterView = findViewById(R.id.btn_submit);
		((Button)mFooterView).setText(R.string.order_fill_nextstep);
		setOnClickListener(mFooterView);
		// Starts disabled because hasRead is false until the read row is tapped.
		setOnClickDisable(mFooterView);
	}

	@Override
	protected void initHeaderView() {
		super.initHeaderView();
		TextView title = (TextView) findViewById(R.id.tv_top_title);
		title.setText(R.string.page_title_order);
		
		ImageView mShareView = (ImageView) findViewById(R.id.iv_share);
		mShareView.setImageResource(R.drawable.ic_call_phone);
		mShareView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = null;
		switch (v.getId()) {

		case R.id.rl_multi_contract:
			intent = new Intent(getApplicationContext(), SignOrderContractContentActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Reached only when getContract() is non-null, since the row is hidden otherwise.
			intent.putExtra("contracts_h5_url", intentData.getContract().getContractUrl());
			intent.putExtra("contracts_title", getString(R.string.online_order_contract_content));
			intent.putExtra("contracts_type", "contracts_type_webview");
			startActivity(intent);
			break;

		case R.id.rl_multi_travelIllustration:
			intent = new Intent(getApplicationContext(),OnlineBookExtraItemActivity.class);
			// Cast to Serializable so the tips list travels as one extra;
			// OnlineBookExtraItemActivity reads it back under the same key.
			intent.putExtra(OnlineBookExtraItemActivity.INTENT_EXTRA, (Serializable) intentData.getAdditionalTips());
			startActivity(intent);
			break;
		case R.id.rl_multi_travelInfo:
			intent = new Intent(getApplicationContext(), SignOrderContractContentActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("contracts_h5_data", intentData.getExtraClause());
			intent.putExtra("contracts_title", getString(R.string.extra_illustration));
			intent.putExtra("contracts_type", "contracts_type_webview");
			startActivity(intent);
			break;
		case R.id.rl_multi_travelTip:
			intent = new Intent(getApplicationContext(), OnlineBookSafetyTipActivity.class);
			intent.putExtra("intent_safety_tip", intentData.getSafetyTips());
			startActivity(intent);
			break;
		case R.id.tv_orders_check:
			// Each tap inverts hasRead, keeps the checkbox selection in step with it, and enables
			// or disables submit to match.
			hasRead = !hasRead;
			findViewById(R.id.checkbox_orders_info).setSelected(hasRead);
			refreshFooterView();
			break;
		case R.id.btn_submit:
			showProgressDialog(R.string.loading);
			startCommitOrder();
			// 防止多次点击提交订单
			setOnClickDisable(mReadView, mFooterView);
			break;

		case R.id.iv_share:
			showPhoneCallPopupWindow(v, intentData.getProductType(), intentData.getProductId());
			break;

		default:
			break;
		}
	}

	/**
	 * 核对信息页面点击提交按钮，调用提交订单接口
	 */
	private void startCommitOrder() {
		// 获取上一页传递的参数：单品id
		String bookId = intentData.getBookId();
		// The request carries the session key, the booking id, the login token and the doubly
		// URL-encoded current page address.
		CommitOrderInputInfo inputInfo = new CommitOrderInputInfo();
		inputInfo.setSessionID(AppSettings.getAppKey());
		inputInfo.setBookId(bookId);
		inputInfo.setToken(AppSettings.getToken());
		try {
			// Encoding twice escapes the percent signs produced by the first pass, e.g. "/"
			// becomes "%2F" and then "%252F". If UTF-8 were reported unsupported, the error is
			// logged and the request is sent without a from URL.
			inputInfo.setFromUrl(URLEncoder.encode(URLEncoder.encode(ToastUtils.getCurrentUrl(this), "utf-8"), "utf-8"));
		} catch (UnsupportedEncodingException e) {
			Logger.error(TAG, e.toString());
		}
		commitOrderProcessor.commitOrder(inputInfo);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ToastUtils.showToast(this, R.string.swipe_for_checkout);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-enables the read row that was disabled on submit, each time the activity returns to
		// the foreground.
		setOnClickEnable(mReadView);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keys match the ones read in getIntentData.
		outState.putSerializable("online_book_check_order_response", intentData);
		outState.putSerializable(TOURIST_INFO, mTouristList);
	}

	@Override
	public void onOnlineBookCommitOrderLoaded(CommitOrderResponse response) {
		dismissProgressDialog();
		// Submit becomes clickable again only if hasRead is still true.
		refreshFooterView();
		Intent intent = null;
		// Intent code 0 leads to the failure screen and 2 to the success screen. Code 1 defers to
		// the pay flag: 0 also leads to failure, 1 to online payment, 2 to a payment explanation,
		// 3 to payment info, and 4 to the success screen with pay_from_travel_coupon set. Any
		// other code or flag starts no activity.
		switch (response.getIntentCode()) {
		case 0:
			intent = new Intent(getApplicationContext(), BookFailedActivity.class);
			intent.putExtra("productId", response.getProductId());
			intent.putExtra("productType", response.getProductType());
			break;
		case 1:
			switch (response.getPayFlag()) {
			case 0:
				intent = new Intent(getApplicationContext(), BookFailedActivity.class);
				intent.putExtra("productId", response.getProductId());
				intent.putExtra("productType", response.getProductType());
				break;
			case 1:
				// 在线支付
				intent = new Intent(getApplicationContext(), OnlineBookOrderPayActivity.class);
				intent.putExtra("bookId", response.getBookId());
				intent.putExtra("order_id", response.getOrderId());
				intent.putExtra("productType", response.getProductType());
				break;
			case 2:
				intent = new Intent(getApplicationContext(), OnlineBookOrderPayExplainActivity.class);
				intent.putExtra("intent_product_name", response.getProductName());
				intent.putExtra("intent_total_price", response.getGroupCost());
				intent.putExtra("intent_illustration_message", response.getPayDesc());
				intent.putExtra("order_id", response.getOrderId());
				intent.putExtra("productType", response.getProductType());
				break;
			case 3:
				intent = new Intent(getApplicationContext(), OrderPayInfoActivity.class);
				intent.putExtra("order_id", response.getOrderId());
				intent.putExtra("productType", response.getProductType());
				break;
			case 4:
				intent = new Intent(getApplicationContext(), PaySuccessActivity.class);
				intent.putExtra("pay_from_travel_coupon", true);
				intent.putExtra("productType", response.getProductType());
				intent.putExtra("order_id", response.getOrderId());
				break;
			default:
				break;
			}
			break;
		case 2:
			intent = new Intent(getApplicationContext(), BookSuccessActivity.class);
			intent.putExtra("order_id", response.getOrderId());
			intent.putExtra("productType", response.getProductType());
			break;
		}
		
		if (intent != null) {
			startActivity(intent);
		}
	}
	
	@Override
	public void onOnlineBookCommitOrderLoadFailed() {
		// The progress dialog shown on submit is dismissed and the footer is re-enabled here.
		dismissProgressDialog();
		refreshFooterView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (commitOrderProcessor != null) {
			// Releases the processor created in initData; the null check covers destruction before
			// initData has run.
			commitOrderProcessor.destroy();
		}
	}

	/**
	 * 根据不同情况刷新底部按钮
	 */
	private void refreshFooterView() {
		if(hasRead){
			setOnClickEnable(mFooterView);
		}else{
			setOnClickDisable(mFooterView);
		}
	}
	
	/**
	 * 创建单个旅游者的view
	 */
	private View createTravelerInfoView(String name, String number,
			String cardNumber, int color, boolean isLast) {
		// Each tourist gets its own inflated row with no parent, and setTextViewContent hides any
		// of its empty fields.
		View view = View.inflate(getApplicationContext(),
				R.layout.layout_theme_traveler_item_container, null);
		TextView usernameTV = (TextView) view.findViewById(R.id.tv_username);
		TextView telNumberTV = (TextView) view.findViewById(R.id.tv_tel_number);
		TextView cardNumberTV = (TextView) view.findViewById(R.id.tv_card_number);
		setTextViewContent(usernameTV, name, R.string.product_username, color);
		setTextViewContent(telNumberTV, number, R.string.house_phone, color);
		setTextViewContent(cardNumberTV, cardNumber, R.string.card_id, color);

		if (isLast) { // 最后一份旅游者信息不显示分割线，修改其margin
			view.findViewById(R.id.v_orders_split).setVisibility(View.GONE);

			// The bottom margin goes on the lowest visible line: the card number, else the phone,
			// else the name. The name line is the fallback without a visibility check.
			LinearLayout.LayoutParams bootomParams;
			if(cardNumberTV.getVisibility() == View.VISIBLE) {
				bootomParams = (LinearLayout.LayoutParams)cardNumberTV.getLayoutParams();
			} else if(telNumberTV.getVisibility() == View.VISIBLE) {
				bootomParams = (LinearLayout.LayoutParams)telNumberTV.getLayoutParams();
			} else {
				bootomParams = (LinearLayout.LayoutParams)usernameTV.getLayoutParams();
			}
			// Setting bottomMargin equal to topMargin mutates the existing LayoutParams, so the
			// change applies when the row is laid out after being added.
			bootomParams.bottomMargin = bootomParams.topMargin;
		}

		return view;
	}

	/**
	 * 设置TextView中的content
	 */
	private void setTextViewContent(TextView view, String value, int stringId, int color) {
		if (view == null) {
			return;
		}

		// A null or empty value hides the line rather than showing the label alone.
		if (StringUtils.isEmpty(value)) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
			// Colors only the last value.length() characters, which relies on the formatted
			// resource ending with the value. For example, a 12-character result with a
			// 4-character value colors indices 8 to 12.
			Spannable sp = new SpannableString(getString(stringId, value));
			sp.setSpan(new ForegroundColorSpan(color), sp.length() - value.length(), sp.length(),
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			view.setText(sp);
		}
	}

	/**
	 * 组装人数摘要字符串，从第5个字符起区分颜色
	 * @param adultNum 成人数
	 * @param childNum 儿童数
     */
	private Spannable getCountSummary(int adultNum, int childNum) {
		// Uses the with-children format when childNum > 0 and the adults-only format otherwise,
		// then colors from index 5 to the end. The formatted string must be at least 5 characters
		// long or setSpan throws IndexOutOfBoundsException.
		Spannable sp = null;
		if (childNum > 0) {
			sp = new SpannableString(getString(R.string.online_book_check_order_people_num_with_child, adultNum, childNum));
			sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_primary)),
					5, sp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		} else {
			sp = new SpannableString(getString(R.string.online_book_check_order_people_num_without_child, adultNum));
			sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_primary)),
					5, sp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		}
		return sp;
	}
}
