/*
 * Shows a summary of one product booking passed in through the launching intent and lets the user
 * submit it using the details typed into a GroupOnlineOrderLoginView. Tapping the bottom button
 * validates that input and then takes one of two paths, picked by AppSettings.isVerboseLogging().
 * One path asks OrderDuplicateProcessor whether a matching order exists and, through
 * onDuplicateOrderLoaded, either opens OrderDuplicateActivity or submits the booking. The other
 * submits straight through BookResultHandler, which calls onBookFinished to re-enable the button.
 * Both processors are created in initData, rely on mProductBookInfo already being read by
 * getIntentData, and are released in onDestroy.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.book.BookInputInfo;
import com.veltezo.selfdriving.model.entity.order.OrderDuplicateData;
import com.veltezo.selfdriving.model.entity.order.OrderDuplicateInputInfo;
import com.veltezo.selfdriving.model.entity.order.OrderInfo;
import com.veltezo.selfdriving.model.entity.productdetail.ProductBookInfo;
import com.veltezo.selfdriving.processor.OrderDuplicateListener;
import com.veltezo.selfdriving.processor.OrderDuplicateProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.customview.GroupOnlineOrderLoginListener;
import com.veltezo.selfdriving.ui.customview.GroupOnlineOrderLoginView;
import com.veltezo.selfdriving.ui.dialog.BookFinishedListener;
import com.veltezo.selfdriving.ui.dialog.BookResultHandler;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * booking product
 */
public class FillOrderActivity extends BaseActivity implements OrderDuplicateListener, BookFinishedListener,
        GroupOnlineOrderLoginListener {
    /**
     * Value of OrderDuplicateData.getDuplicate() that sends the user to the duplicate-order screen
     * instead of booking; any other value books directly.
     */
    private static final int DUPLICATE = 1;
    private GroupOnlineOrderLoginView mOrderLoginView;
    private ProductBookInfo mProductBookInfo;
    private TextView mBottomView;
    private BookResultHandler mBookProcessorProxy;
    /**
     * Created lazily by resetBookInfo and then reused, so fields not overwritten on a later call
     * keep their earlier values.
     */
    private BookInputInfo mBookInputInfo;
    /**
     * Optional id from the intent; only copied into the booking input when non-empty.
     */
    private String mBookId;
    private OrderDuplicateProcessor mOrderDuplicateProcessor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ToastUtils.setActivityTitle(this, R.string.title_fill_order);
        // The flag arguments are passed through to ToastUtils unchanged.
        ToastUtils.setWindowFlags(this, 4, 0, 0, 0);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_fill_order;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        // Every later step dereferences mProductBookInfo, so the launching intent must carry this
        // extra or the screen fails while building its views.
        mProductBookInfo = (ProductBookInfo) intent.getSerializableExtra("productBookInfo");
        mBookId = intent.getStringExtra("bookId");
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        TextView title = (TextView) findViewById(R.id.tv_title_tip);
        title.setText(R.string.lets_go);

        // help button
        if (!StringUtils.isEmpty(mProductBookInfo.getmBookHelpUrl())){
            TextView shareText = (TextView) findViewById(R.id.share_header);
            shareText.setText(R.string.help);
            shareText.setVisibility(View.VISIBLE);
            setOnClickListener(shareText);
        }
        ImageView call = (ImageView) findViewById(R.id.call_header);
        call.setImageResource(R.drawable.call_selector);
        call.setOnClickListener(this);
    }

    @Override
    protected void initFooterView() {
        super.initFooterView();
        mBottomView = (TextView) findViewById(R.id.tv_bottom);
        mBottomView.setText(R.string.book_immediate);
        setOnClickListener(mBottomView);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        View productBookView = findViewById(R.id.layout_product_book_info);
        initProductInfo(productBookView);

        mOrderLoginView = (GroupOnlineOrderLoginView) findViewById(R.id.order_login_view);
        // Lets the login view report text and enable-state changes back to this activity through
        // the GroupOnlineOrderLoginListener callbacks below.
        mOrderLoginView.setBottomListener(this);
    }

    /**
     * init the productBook information
     */
    private void initProductInfo(View view) {
        ImageView productTypeIcon = (ImageView) view.findViewById(R.id.iv_icon);
        productTypeIcon.setImageResource(R.drawable.icon_shunxingka);

        TextView productTypeText = (TextView) view.findViewById(R.id.tv_icon_text);
        productTypeText.setText(R.string.shunxingka);

        TextView productDateLength = (TextView) view.findViewById(R.id.tv_product_name);
        productDateLength.setText(mProductBookInfo.getmProductName());

        int normalColor = getResources().getColor(R.color.text_color_normal);
        TextView productDate = (TextView) view.findViewById(R.id.tv_travel_date);
        setTextViewContent(productDate, mProductBookInfo.getmPlanDate(), R.string.product_book_date, normalColor);

        TextView peopleCount = (TextView) view.findViewById(R.id.tv_book_people);
        peopleCount.setText(getCountSummary(mProductBookInfo.getmAdultCount(), mProductBookInfo.getmChildCount()));

        TextView productId = (TextView) view.findViewById(R.id.tv_product_id);
        // The id is formatted as text, so a product id of 0 still shows, as "0", rather than being
        // hidden by the empty-content check.
        setTextViewContent(productId, Integer.toString(mProductBookInfo.getmProductId()), R.string.product_id,
                normalColor);
        TextView productPrice = (TextView) view.findViewById(R.id.tv_product_price);
        productPrice.setVisibility(View.VISIBLE);

        // The price line uses a highlight color, unlike the other lines, which use the normal text
        // color.
        int color  = getResources().getColor(R.color.orange_tip_text);
        setTextViewContent(productPrice, getString(R.string.product_price,
                mProductBookInfo.getmTotalPrice()), R.string.product_price_all, color);
    }

    /**
     * Build the adult and child book count information
     */
    private Spannable getCountSummary(int adultCount, int childCount) {
        Spannable spanText;
        // The with-child string is chosen only for a positive child count, so zero or negative
        // counts show the adult-only summary.
        if (childCount > 0) {
            spanText = new SpannableString(getString(R.string.book_count_summary_with_child,
                    adultCount, childCount));
            // Colors from character offset 5 to the end, so the formatted summary must be at least
            // 5 characters long or setSpan throws.
            spanText.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.text_color_normal)), 5, spanText.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            spanText = new SpannableString(getString(R.string.book_count_summary, adultCount));
            spanText.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.text_color_normal)), 5, spanText.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spanText;
    }

    /**
     * Set the text of text view
     */
    private void setTextViewContent(TextView textView, String content, int stringRes, int contentColor) {
        if (null != textView) {
            // Empty content hides the whole line rather than showing the label alone.
            if (StringUtils.isEmpty(content)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                Spannable text = new SpannableString(getString(stringRes, content));
                // The span covers only the trailing content.length() characters, which assumes the
                // format string ends with the content; for content "1234" in a 10-character
                // result, offsets 6 to 10 are colored.
                int contentLength = content.length();
                text.setSpan(
                        new ForegroundColorSpan(contentColor),
                        text.length() - contentLength, text.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                textView.setText(text);
            }
        }
    }

    /**
     * check the book information is correct or not
     */
    private boolean checkUserInfo() {
        // Each failed check shows a toast and returns at once, so only the first failing rule is
        // reported.
        if(!AppUtils.isPasswordValid(mOrderLoginView.getPassword())) {
            DialogHelper.showShortToastRes(this, R.string.phone_number_hint_login);
            return false;
        }
        if(!mOrderLoginView.isLoggedIn() && !mOrderLoginView.isAgreeChecked()) {
            DialogHelper.showShortToastRes(this, R.string.password_edit_hint);
            return false;
        }
        // A logged-in user is rejected when the AppSettings flag is off, so with that flag off
        // only a not-logged-in user who has ticked the agreement box gets past these checks.
        if(mOrderLoginView.isLoggedIn() && !AppSettings.isVerboseLogging()) {
            DialogHelper.showShortToastRes(this, 2131101814);
            return false;
        }
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // Created here rather than in onCreate because it needs the product type read from the
        // intent.
        mBookProcessorProxy = new BookResultHandler(this, this, mProductBookInfo.getmProductType());
        mBookProcessorProxy.init();

        mOrderDuplicateProcessor = new OrderDuplicateProcessor(this);
        mOrderDuplicateProcessor.registerListener(this);
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_bottom:
                if(checkUserInfo()) {
                    // show progressDialog
                    showProgressDialog(R.string.group_online_order_submitting);
                    // Passing 0 as the show flag with HIDE_NOT_ALWAYS toggles the soft keyboard,
                    // normally hiding it before the progress dialog covers the form.
                    InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    m.toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // The same AppSettings flag tested in checkUserInfo picks between checking for
                    // duplicates first and booking directly.
                    if(AppSettings.isVerboseLogging()) {
                        startCheckDuplicateOrder();
                    }else {
                        if(!mOrderLoginView.isLoggedIn()) {
                            startBook();
                        }
                    }
                    // The tapped button stays disabled until onBookFinished, onBottomEnabled,
                    // textChangChanged or onResume enables it again, which blocks repeated
                    // submissions.
                    v.setEnabled(false);
                }
                break;
            case R.id.share_header:
                intent = new Intent();
                intent.setClass(this, BookHelpActivity.class);
                intent.putExtra("bookHelpUrl", mProductBookInfo.getmBookHelpUrl());
                startActivity(intent);
                break;
            case R.id.call_header:
                showPhoneCallPopupWindow(v, mProductBookInfo.getmProductType(),
                        mProductBookInfo.getmProductId());
                break;
            default:
                break;
        }
    }

    /**
     * start to book product
     */
    private void startBook() {
        // Disabled again here because this path is also reached from onDuplicateOrderLoaded, not
        // only from the button tap.
        mBottomView.setEnabled(false);
        resetBookInfo();
        mBookProcessorProxy.submitBooking(mBookInputInfo);
    }

    /**
     * refresh book info
     */
    private void resetBookInfo() {
        if(null == mBookInputInfo) {
            mBookInputInfo = new BookInputInfo();
        }

        // A null or empty id leaves any earlier book id on the reused object untouched.
        if(!StringUtils.isEmpty(mBookId)) {
            mBookInputInfo.setBookId(mBookId);
        }
        
        mBookInputInfo.setSessionID(AppSettings.getAppKey());
        mBookInputInfo.setAdultCount(mProductBookInfo.getmAdultCount());
        mBookInputInfo.setChildCount(mProductBookInfo.getmChildCount());
        mBookInputInfo.setProductId(mProductBookInfo.getmProductId());
        mBookInputInfo.setPhoneNum(mOrderLoginView.getPassword());
        mBookInputInfo.setDepartureDate(mProductBookInfo.getmPlanDate());
        mBookInputInfo.setContactName(mOrderLoginView.getPhone());
        mBookInputInfo.setToken(AppSettings.getToken());
        try {
            // The page URL is URL-encoded twice, so a space becomes "+" after the first pass and
            // "%2B" after the second.
            String currentUrl = URLEncoder.encode(URLEncoder.encode(ToastUtils.getCurrentPageUrl(this), "utf-8"),
                    "utf-8");
            mBookInputInfo.setFromUrl(currentUrl);
        } catch (UnsupportedEncodingException e) {
            // ignored
        }
    }

    @Override
    public void textChangChanged(String oldText, String newText) {
        // The button is enabled only while both reported texts are non-empty; if either is empty
        // it is disabled.
        if(!StringUtils.isEmpty(oldText) && !StringUtils.isEmpty(newText)) {
            mBottomView.setEnabled(true);
        }else {
            mBottomView.setEnabled(false);
        }
    }

    @Override
    public void onBottomTextChanged(boolean isEmpty) {
        // nothing to do
    }

    @Override
    public void onBottomEnabled(boolean enable) {
        mBottomView.setEnabled(enable);
    }

    @Override
    public void onBookFinished() {
        // Called by BookResultHandler when a submission ends, making the button usable again for
        // another attempt.
        mBottomView.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both processors are assumed non-null here, which holds once initData has run.
        mBookProcessorProxy.destroy();
        mOrderDuplicateProcessor.destroy();
    }

    @Override
    public void onDuplicateOrderLoaded(OrderDuplicateData orderDuplicateData) {
        // A null result does nothing, so the progress dialog stays until onPause dismisses it.
        if(null != orderDuplicateData) {
            if(orderDuplicateData.getDuplicate() == DUPLICATE) {
                // The dialog is dismissed only on the duplicate path; on the booking path it stays
                // up during submission.
                dismissProgressDialog();
                startDuplicateDetail(orderDuplicateData.getOrders());
            }else {
                startBook();
            }
        }
    }

    /**
     * check whether there have booked the request or not
     */
    private void startCheckDuplicateOrder() {
        OrderDuplicateInputInfo info = new OrderDuplicateInputInfo();
        info.setProductId(mProductBookInfo.getmProductId());
        info.setProductType(mProductBookInfo.getmProductType());
        // Only product, type, session and departure date go into the duplicate check; passenger
        // counts and contact details are not sent.
        info.setSessionID(AppSettings.getAppKey());
        info.setDepartureDate(mProductBookInfo.getmPlanDate());
        mOrderDuplicateProcessor.submitDuplicateOrder(info);
    }

    /**
     * if the request has booked before, this method will be called
     */
    private void startDuplicateDetail(List<OrderInfo> orders) {
        // Refreshes the booking input first so the duplicate screen receives current form values
        // and can submit them itself.
        resetBookInfo();
        Intent intent = new Intent();
        intent.setClass(this, OrderDuplicateActivity.class);
        // The cast assumes the List implementation returned by getOrders is Serializable; if it is
        // not, putting it into the intent fails.
        intent.putExtra("order_list", (Serializable) orders);
        intent.putExtra("book_input_info", mBookInputInfo);
        intent.putExtra("productType", mProductBookInfo.getmProductType());
        startActivity(intent);
    }

    public int getProductType() {
        return mProductBookInfo.getmProductType();
    }

    /**
     * update the bottom button state
     */
    private void updatePromptViewState() {
        // Reapplied on every resume, so the button's state follows the current AppSettings flag
        // and drops any earlier disabled state.
        if(AppSettings.isVerboseLogging()) {
            mBottomView.setEnabled(true);
        }else {
            mBottomView.setEnabled(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing the dialog when the screen leaves the foreground keeps it from staying open
        // after the user comes back.
        dismissProgressDialog();
        ToastUtils.onPageEnd("fill_order");
    }

    @Override
    protected void onResume() {
        super.onResume();
        updatePromptViewState();
        // Paired with onPageEnd in onPause under the same "fill_order" key.
        ToastUtils.onPageStart("fill_order");
    }
}
