/*
 * Confirms a successful booking and then runs two WeChat follow-ups for the order. getIntentData
 * reads the order, product type, optional prompt text and ticket flag. initContentView uses them
 * to set the prompt and the order button. initData starts a binding request and a bonus check,
 * with this activity registered as the listener of both. Their callbacks reveal the bind-code row
 * or the bonus-share row, and only then attach the click handlers that onClick serves. Returning
 * from the order centre, or pressing back, leaves the booking flow; onDestroy releases both
 * processors.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.constant.HomeTabType;
import com.veltezo.selfdriving.model.entity.sso.CheckWeChatBonusData;
import com.veltezo.selfdriving.processor.WeChatBindingListener;
import com.veltezo.selfdriving.processor.WeChatBindingProcessor;
import com.veltezo.selfdriving.processor.WeChatBonusListener;
import com.veltezo.selfdriving.processor.WeChatBonusProcessor;
import com.veltezo.selfdriving.ui.customview.BonusSharePopup;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

/**
 * 预订成功后给出提示界面
 */
public class BookSuccessActivity extends BaseActivity implements WeChatBonusListener, WeChatBindingListener {
    /**
     * Sent to both WeChat processors; it stays 0 if the "order_id" extra is absent.
     */
    private int mOrderId;
    private int mProductType;
    /**
     * Server-provided prompt text; when it is null or empty the prompt falls back to a resource
     * string.
     */
    private String mExtras = null;

    /**
     * Only read for product types 4 and 10, where it chooses between two prompt and button-text
     * resources.
     */
    private boolean isTicketPreBook = false; //门票预订标识

    /**
     * Matched in onActivityResult to send the user home after the order centre closes.
     */
    private static final int ACTIVITY_REQUEST_CODE_ORDER_CENTER = 1;
    /**
     * Label attached to the clipboard entry on API 11 and above.
     */
    private static final String LABEL_BIND_CODE = "label_bind_code";

    private WeChatBonusProcessor mCheckWeChatBonusProcessor;
    private WeChatBindingProcessor mBindingWeChatProcessor;

    private TextView mSendWeChatBonusButton;
    private View mBindWeChatLayout;
    private View mWeChatBonusLayout;
    private TextView mBindPromptTextView;
    private TextView mBindCodeCopyBtn;
    /**
     * Created on the first successful bonus check and reused after that; the share button gets its
     * listener only after this is set.
     */
    private BonusSharePopup mWeChatShareDialog = null;

    /**
     * Both values are filled only by a failed-binding callback; the copy button copies
     * wechatBindCode.
     */
    private String wechatBindPrompt;
    private String wechatBindCode;
    /**
     * 跳转至我的行程界面
     */
    final void jumpToOrderCenter() {
        // Opens the order centre with order_type 0 and waits for a result; onActivityResult then
        // routes any result home.
        Intent toOrderIntent = new Intent(BookSuccessActivity.this, MyOrderCentreActivity.class);
        toOrderIntent.putExtra("order_type", 0);
        startActivityForResult(toOrderIntent, ACTIVITY_REQUEST_CODE_ORDER_CENTER);
    }

    private void setBookSuccessPrompt(String prompt, int bookSuccessPromptResId) {
        TextView promptTile = (TextView) findViewById(R.id.tv_book_success_prompt);

        // A non-empty server prompt always wins over the resource text.
        if(StringUtils.isEmpty(prompt)) {
            promptTile.setText(getString(bookSuccessPromptResId));
        } else {
            promptTile.setText(prompt);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_book_success;
    }

    @Override
    protected void gestureTouchEvent(MotionEvent event) {

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

        Intent intent = getIntent();
        // Each extra is read only when present, so missing values keep their defaults of 0, null
        // or false.
        if (intent != null) {
            if (intent.hasExtra("order_id")) {
                mOrderId = intent.getIntExtra("order_id", 0);
            }
            if (intent.hasExtra("productType")) {
                mProductType = intent.getIntExtra("productType", 0);
            }
            if (intent.hasExtra("bookSuccessExtrasInfor")) {
                mExtras = intent.getStringExtra("bookSuccessExtrasInfor");
            }
            //门票预订标识
            if (intent.hasExtra("ticket_pre_book")) {
                isTicketPreBook = intent.getBooleanExtra("ticket_pre_book", false);
            }
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        TextView orderButton = (TextView) findViewById(R.id.tv_book_success_order);
        // 填充不同产品类型的预定成功信息
        switch (mProductType) {
            case 1:
            case 2:
            case 3:
            case 8:
            case 9:
                setBookSuccessPrompt(mExtras, R.string.book_success_prompt_prefix1);
                orderButton.setText(getString(R.string.book_success_order));
                orderButton.setOnClickListener(new BookSuccessViewOrderListener(this));
                break;
            case 4:
            case 10:
                // For types 4 and 10 the ticket flag swaps the prompt and the button label, but
                // both cases share one click listener.
                if (isTicketPreBook) {
                    setBookSuccessPrompt(mExtras, 2131099776);
                    orderButton.setText(getString(R.string.book_success_order));
                } else {
                    setBookSuccessPrompt(mExtras, 2131099775);
                    orderButton.setText(getString(2131100939));
                }
                orderButton.setOnClickListener(new BookSuccessGoOrderListener(this));
                break;
            case 6:
                setBookSuccessPrompt(mExtras, R.string.book_success_prompt_prefix2);
                orderButton.setText(getString(R.string.book_success_order));
                orderButton.setOnClickListener(new BookSuccessBackToOrderListener(this));
                break;
            default:
                setBookSuccessPrompt(mExtras, R.string.book_success_prompt_prefix1);
                orderButton.setText(getString(R.string.book_success_order));
                break;
        }

        // These views are looked up here because the WeChat callbacks, which may arrive later,
        // change their visibility and text.
        mBindWeChatLayout = findViewById(R.id.layout_bind_wechat);
        mBindPromptTextView = (TextView) findViewById(R.id.tv_book_success_bind_wechat_prompt);
        mBindCodeCopyBtn = (TextView) findViewById(R.id.tv_wechat_bind_copy);
        mWeChatBonusLayout = findViewById(R.id.layout_wechat_bonus);
        mSendWeChatBonusButton = (TextView) findViewById(R.id.tv_wechat_bonus_share);
        // 默认不显示微信赠送报销费用
        mWeChatBonusLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both processors are created with this activity as their listener, so onBinded and the
        // bonus callbacks run here once results arrive.
        mBindingWeChatProcessor = new WeChatBindingProcessor(this);
        mBindingWeChatProcessor.registerListener(this);
        mBindingWeChatProcessor.bindWeChat(mOrderId);

        // 检查微信赠送报销费用
        mCheckWeChatBonusProcessor = new WeChatBonusProcessor(this);
        mCheckWeChatBonusProcessor.registerListener(this);
        // The bonus check uses the same order id and product type as the binding request.
        mCheckWeChatBonusProcessor.checkWeChatBonus(mOrderId, mProductType, 1);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();

        TextView titleView = (TextView) findViewById(R.id.tv_book_bar_title_center);
        titleView.setText(R.string.book_success_title);
    }

    /**
     * Any result code from the order centre, even a cancel, leads home, and this screen finishes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ACTIVITY_REQUEST_CODE_ORDER_CENTER:
                jumpToHomeActivity(HomeTabType.HOME);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The back press is fully replaced and the default finish is never called;
     * AppUtils.finishBookFlow decides what closes.
     */
    @Override
    public void onBackPressed() {
        AppUtils.finishBookFlow(BookSuccessActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wechat_bind_copy:
                // Below Honeycomb only the older text clipboard exists; on newer releases the code
                // is wrapped in a labelled ClipData.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    ClipboardManager clipboard = (ClipboardManager) this.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                    clipboard.setText(wechatBindCode);
                } else {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) this.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(LABEL_BIND_CODE, wechatBindCode);
                    clipboard.setPrimaryClip(clip);
                }
                DialogHelper.showShortToastRes(BookSuccessActivity.this, R.string.copy_succ);
                break;
            case R.id.tv_wechat_bonus_share:
                // Reaching this case means onCheckWeChatBonusSuccess already ran, because that is
                // where the share dialog is created and this listener is attached.
                mWeChatShareDialog.show(v);
                break;
            // The right bar button behaves exactly like the system back key.
            case R.id.tv_bar_right:
                onBackPressed();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.showToast(BookSuccessActivity.this, R.string.book_success_tip);
        ToastUtils.trackEvent(BookSuccessActivity.this, 6, 0, 0, 0);
    }

    /**
     * The null checks cover processors that initData never created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBindingWeChatProcessor != null) {
            mBindingWeChatProcessor.destroy();
        }

        if (mCheckWeChatBonusProcessor != null) {
            mCheckWeChatBonusProcessor.destroy();
        }
    }

    /**
     * 微信绑定消息回调
     *
     * @param isBindSuccess 绑定是否成功
     * @param bindPrompt    绑定提示
     * @param bindCode      绑定码
     */
    @Override
    public void onBinded(boolean isBindSuccess, String bindPrompt, String bindCode) {
        // The layout is shown only when binding failed, so the user can bind by hand with the
        // code.
        if (!isBindSuccess) {
            wechatBindPrompt = bindPrompt;
            wechatBindCode = bindCode;

            mBindWeChatLayout.setVisibility(View.VISIBLE);

            // The code is highlighted only where it appears inside the prompt. For prompt "Send
            // AB12 now" and code "AB12", start is 5 and characters 5 to 9 get the underline and
            // colour.
            int start = wechatBindPrompt.indexOf(wechatBindCode);
            Spannable span = null;
            if (start >= 0) {
                span = new SpannableString(wechatBindPrompt);
                span.setSpan(new UnderlineSpan(), start, start + wechatBindCode.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.wechat_bind_color)), start, start
                        + wechatBindCode.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mBindPromptTextView.setText(span);
            } else {
                mBindPromptTextView.setText(wechatBindPrompt);
            }

            // The copy button is wired only here, so copying is possible only after a
            // failed-binding callback.
            mBindCodeCopyBtn.setOnClickListener(this);
        } else {
            // A successful binding hides the row completely.
            mBindWeChatLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 微信赠送报销费用检测失败回调
     */
    @Override
    public void onCheckWeChatBonusFailed() {
    }

    /**
     * 微信赠送报销费用检测成功回调
     *
     * @param checkWeChatBonusData 检测结果
     */
    @Override
    public void onCheckWeChatBonusSuccess(CheckWeChatBonusData checkWeChatBonusData) {
        // A null result or getShouldSend() returning false leaves the bonus row hidden, as
        // initContentView set it.
        if ((checkWeChatBonusData != null) && checkWeChatBonusData.getShouldSend()) {
            if (mWeChatShareDialog == null) {
                mWeChatShareDialog = new BonusSharePopup(this);
            }
            // The bonus data is refreshed on every successful check, even when the popup already
            // exists.
            mWeChatShareDialog.setBonusData(checkWeChatBonusData);
            mWeChatBonusLayout.setVisibility(View.VISIBLE);
            mSendWeChatBonusButton.setOnClickListener(this);
        }
    }

}
