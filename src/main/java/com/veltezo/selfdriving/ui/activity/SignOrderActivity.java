/*
 * Drives the order-signing screen: getIntentData reads the order id, product type and product id,
 * and initData shows a progress dialog and asks SignOrderProcessor for the order detail. The
 * processor answers through onOrderDetailLoaded, which stores the contract id, enables the agree
 * row and fills the views via bindView. Toggling the agree row enables or disables the submit
 * button, and a click on that button validates the email and sends submitSign. onContractSubmit
 * then either opens OrderPayInfoActivity with the same order id and product type or shows a
 * failure toast. The processor is created in initData and released in onDestroy.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.order.SignOrderContracts;
import com.veltezo.selfdriving.model.entity.order.SignOrderInputInfo;
import com.veltezo.selfdriving.model.entity.order.SignOrderResultInfo;
import com.veltezo.selfdriving.model.entity.order.SignOrderSubmitInputInfo;
import com.veltezo.selfdriving.processor.SignOrderListener;
import com.veltezo.selfdriving.processor.SignOrderProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.adapter.ContractListAdapter;
import com.veltezo.selfdriving.ui.customview.CustomerListView;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.List;

/**
 * Sign order detail activity
 */
public class SignOrderActivity extends BaseActivity implements SignOrderListener{

    /**
     * order detail intent field
     */
	private int mOrderId = 0;
	/**
	 * current product type
	 */
	private int mProductType = 8;
	
	/**
	 * Order summary views, filled only by bindView once the order detail has loaded.
	 */
	private TextView mOrderNameTextView;
	private TextView mOrderDateTextView;
	private TextView mOrderPeopleTextView;
	private TextView mOrderNumberTextView;
	private TextView mOrderTotalPriceTextView;
	private TextView mReadContractTextView;
	/**
	 * pass to server when submitting
	 */
	private String mContractId;
	/**
	 * product name and price from the loaded order
	 */
	private String mProductName;
	/**
	 * Price copied from the loaded detail; a negative value leaves the total price view untouched.
	 */
	private int mPrice;
	/**
	 * The contract list uses mSignOrderListAdapter both as its adapter and as its item click
	 * listener.
	 */
	private CustomerListView mCustomerListView;
	private ContractListAdapter mSignOrderListAdapter;
	private TextView mOrderIdView;
	private TextView mProductIdView;
	/**
	 * sign order info
	 */
	private SignOrderProcessor mGetSignOrderDetailProcessor;
	/**
	 * Input email to receive contract info
	 */
	EditText mEmailEditText;
	
	/**
	 * bottom button for submitting order
	 */
	private Button mBottomButton;
	/**
	 * read contract button
	 */
	private View mReadView;
	private ImageView mReadImageView;
	/**
	 * Flipped on every click of mReadView and mirrored in the selected state of mReadImageView;
	 * the submit button is enabled when it becomes true and disabled when it becomes false.
	 */
	private boolean hasRead = false; 
	
	/**
	 * current product id
	 */
	private int mProductId;

	/**
	 * Each extra is read only when present, so a missing one keeps the field default: order id 0,
	 * product type 8, product id 0.
	 */
	@Override
    protected void getIntentData() {
        super.getIntentData();
        
        Intent intent = getIntent();
        if (intent.hasExtra("order_id")) {
        	mOrderId = intent.getIntExtra("order_id", 0);
        }
        if (intent.hasExtra("productType")) {
        	mProductType = intent.getIntExtra("productType", 8);
        }
        if (intent.hasExtra("productId")) {
        	mProductId = intent.getIntExtra("productId", 0);
        }
    }
	
	@Override
    protected int getContentLayout() {
	    return R.layout.activity_sign_order;
    }
	@Override
	protected void initContentView() {
		super.initContentView();
		
		mOrderNameTextView = (TextView) findViewById(R.id.tv_ticket_name);
		mOrderDateTextView = (TextView) findViewById(R.id.tv_order_date);
		mOrderPeopleTextView = (TextView) findViewById(R.id.tv_order_people);
		mOrderNumberTextView = (TextView) findViewById(R.id.tv_order_phone_number);
		mOrderTotalPriceTextView = (TextView) findViewById(R.id.tv_order_price);
		mReadContractTextView = (TextView) findViewById(R.id.tv_signature);
		mCustomerListView = (CustomerListView) findViewById(R.id.customer_contract_list);
		mOrderIdView = (TextView) findViewById(R.id.tv_order_id);
		mProductIdView = (TextView) findViewById(R.id.tv_product_id);
		
		mSignOrderListAdapter = new ContractListAdapter(this);
		mCustomerListView.setAdapter(mSignOrderListAdapter);
		mCustomerListView.setOnItemClickListener(mSignOrderListAdapter);
		
		mEmailEditText = (EditText)findViewById(R.id.et_send_contract);
		// The email field is validated only when the submit button is clicked, in
		// isEmailAvaliable.
		mEmailEditText.addTextChangedListener(new SignOrderEmailWatcher(this, (byte) 0));
   
        mReadView = findViewById(R.id.layout_agree_signature);
        mReadImageView = (ImageView) findViewById(R.id.iv_visit_signature);
        mBottomButton = (Button) findViewById(R.id.tv_detailed_price);
        // The submit button and the agree row both start disabled. The row is enabled in
        // onOrderDetailLoaded, and the button only after the row has set hasRead to true.
        mReadImageView.setSelected(false);
        setOnClickListener(mBottomButton, mReadView);
        setOnClickDisable(mBottomButton, mReadView);
	}
	
	/**
	 * bind order data to layout
	 */
	private void bindView(SignOrderResultInfo detailInfo) {
	    // A detail with a null contract list binds nothing, so the name, date, contact, price and
	    // email views all stay as laid out.
	    if (detailInfo.getContracts() != null) {
	        List<SignOrderContracts> temp= detailInfo.getContracts();
	        mProductName = detailInfo.getProductName();
            mPrice = detailInfo.getPrice();
            
            mOrderNameTextView.setText(mProductName);
            mOrderDateTextView.setText(detailInfo.getPlanDate());
            mOrderPeopleTextView.setText(detailInfo.getContactName());
            mOrderNumberTextView.setText(detailInfo.getContactMobile());
            mOrderIdView.setText(getResources().getString(R.string.order_id, detailInfo.getOrderId()));
            // The product id shown comes from the intent, not from the loaded detail.
            mProductIdView.setText(String.valueOf(mProductId));
            mEmailEditText.setText(detailInfo.getContactEmail());
            
            // Zero is still shown, for example "0" formatted through rmb_price_integer; only
            // negative prices are skipped.
            if(mPrice >= 0) {
                String priceString = getString(R.string.rmb_price_integer, String.valueOf(mPrice));
                mOrderTotalPriceTextView.setText(priceString);
            }
	        
	        mSignOrderListAdapter.setContracts(temp);
	        mSignOrderListAdapter.notifyDataSetChanged();
	        
	        // Contract names are joined with "、", so contracts named A, B and C give "A、B、C"
	        // inside the sign_order_read_contract text; an empty list leaves the read-contract
	        // text unchanged.
	        StringBuilder signatureStringBuilder = new StringBuilder();
	        if (!temp.isEmpty()) {
	            for (int i = 0; i < temp.size(); i++) {
	                signatureStringBuilder.append(temp.get(i).getContractName());
	                if (i < temp.size() - 1) {
	                    signatureStringBuilder.append("、");
	                }
	            }
	        
	            if(!StringUtils.isEmpty(signatureStringBuilder.toString())) {
	                mReadContractTextView.setText(getString(R.string.sign_order_read_contract, signatureStringBuilder));
	            }
	        }
	    }
	}

	/**
	 * initialize header views
	 */
	@Override
    protected void initHeaderView() {
	    super.initHeaderView();
	    ((TextView) mRootLayout.findViewById(R.id.tv_title)).setText(getResources().getString(R.string.title_activity_sign_order));
		
		// Cancel and accomplish are hidden, while back and phone are routed to onClick, where back
		// falls through to the base class handler.
		mRootLayout.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
		mRootLayout.findViewById(R.id.tv_accomplish).setVisibility(View.GONE);
		
		mRootLayout.findViewById(R.id.iv_back).setOnClickListener(this);
		mRootLayout.findViewById(R.id.iv_phone).setOnClickListener(this);
    }
	
	@Override
	protected void initData() {
		// The dialog is dismissed in onOrderDetailLoaded, whether or not the detail is null.
		showProgressDialog(R.string.loading_data);
		
		mGetSignOrderDetailProcessor = new SignOrderProcessor(this, this);
		loadContractInfo();
	}
	
	/**
	 * @return false if not valid
	 */
	private boolean isEmailAvaliable() {
	    // Returns true only when the trimmed text is non-empty and passes AppUtils.isValidEmail;
	    // otherwise it shows a toast that tells an empty address from a malformed one.
	    boolean result = false;	    
	    String emailString = mEmailEditText.getText().toString().trim();
		if (StringUtils.isEmpty(emailString)) {
			DialogHelper.showShortToastRes(this, R.string.sign_order_email_error);
		} else if (!AppUtils.isValidEmail(emailString)) {
			DialogHelper.showShortToastRes(this, R.string.sign_order_email_not_valid);
		} else {
		    result = true;
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_detailed_price: // submit email
			// An invalid address turns the field background orange; a valid one resets it to white
			// before the submission is sent.
			if (isEmailAvaliable()) {
				mEmailEditText.setBackgroundColor(getResources().getColor(R.color.white));
				submitSign();
			} else {
				mEmailEditText.setBackgroundColor(getResources().getColor(R.color.lc_font_orange));
			}
			break;
        case R.id.layout_agree_signature: // set contract as readed and enable bottom button
            hasRead = !hasRead;
            mReadImageView.setSelected(hasRead);
            if (hasRead) {
                setOnClickEnable(mBottomButton);
            } else {
                setOnClickDisable(mBottomButton);
            }
            break;
		case R.id.iv_phone: // call service
            // The service-call popup is given the product type and product id from the intent.
            showPhoneCallPopupWindow(v, mProductType, mProductId);
			break;
		default:
			super.onClick(v);
			break;
		}
	}
	
	/**
	 * load contracts info
	 */
	private void loadContractInfo() {
		// The request carries the app session key, the order id as a string and the product type;
		// the reply arrives in onOrderDetailLoaded.
		SignOrderInputInfo signOrderInputInfo = new SignOrderInputInfo();
		signOrderInputInfo.setSessionID(AppSettings.getAppKey());
		signOrderInputInfo.setOrderId(String.valueOf(mOrderId));
		signOrderInputInfo.setProductType(mProductType);
		
		mGetSignOrderDetailProcessor.signOrder(signOrderInputInfo);
	}
	
	/**
	 * enter to pay page
	 */
	private void startToPay() {
	    Intent intent = new Intent(this, OrderPayInfoActivity.class);
        intent.putExtra("order_id", mOrderId);
        intent.putExtra("productType", mProductType);
        startActivity(intent);
	}
	
	/**
	 * submit sign order info
	 */
	private void submitSign() {
		SignOrderSubmitInputInfo signOrderSubmitInputInfo = new SignOrderSubmitInputInfo();
		// Uses the same trimmed email that isEmailAvaliable checked, together with the contract id
		// stored by onOrderDetailLoaded; the reply arrives in onContractSubmit.
		signOrderSubmitInputInfo.setEmail(mEmailEditText.getText().toString().trim());
		signOrderSubmitInputInfo.setOrderId(String.valueOf(mOrderId));
		signOrderSubmitInputInfo.setProductType(mProductType);
		signOrderSubmitInputInfo.setContractId(mContractId);
		signOrderSubmitInputInfo.setSessionID(AppSettings.getAppKey());

		mGetSignOrderDetailProcessor.submitSignOrder(signOrderSubmitInputInfo);
	}

	@Override
    public void onOrderDetailLoaded(SignOrderResultInfo detailInfo) {
	    dismissProgressDialog();
	    
	    // A null detail leaves the agree row disabled, so the submit button also stays disabled.
	    if(detailInfo != null) {
	        setOnClickEnable(mReadView);
	        mContractId = detailInfo.getContractId();
	        bindView(detailInfo);
	    }
    }

	@Override
    public void onContractSubmit(boolean isSuccess) {
	    if (isSuccess) {
	        // order submit successfully, continue to pay.
	        startToPay();
        } else {
            // On failure the screen stays as it is, so the user can submit again.
            DialogHelper.showShortToastRes(this, R.string.sign_order_failed);
        }
    }
	
	@Override
	protected void onDestroy() {
		// The processor is released before the base class tears down the activity.
		mGetSignOrderDetailProcessor.destroy();
		super.onDestroy();
	}
}
