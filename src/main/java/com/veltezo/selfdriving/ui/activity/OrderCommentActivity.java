/*
 * Lets the user rate and review an order. The order id and product type come from the intent. A
 * missing session sends the user to login and closes this screen; otherwise OrderCommentProcessor
 * loads the form: product name, rating fields, travel types and word limits. The submit button is
 * enabled only when the text meets the minimum length, a travel type is selected and every rating
 * field is set. afterTextChanged also trims text beyond the maximum. Submitting sends an
 * OrderCommentSubmitRequest through OrderCommentProcessor2, and a successful submit shows the
 * DIALOG_CONFIRM dialog.
 */
package com.veltezo.selfdriving.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.DynamicChildInfo;
import com.veltezo.selfdriving.model.entity.order.OrderCommentInforResponse;
import com.veltezo.selfdriving.model.entity.order.OrderCommentSubmitRequest;
import com.veltezo.selfdriving.model.entity.order.OrderCommentTravelType;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.processor.OrderCommentListener;
import com.veltezo.selfdriving.processor.OrderCommentListener2;
import com.veltezo.selfdriving.processor.OrderCommentProcessor;
import com.veltezo.selfdriving.processor.OrderCommentProcessor2;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.customview.DynamicChildGroupView;
import com.veltezo.selfdriving.ui.customview.OnPositionSelectedListener;
import com.veltezo.selfdriving.ui.customview.RatingChangeListener;
import com.veltezo.selfdriving.ui.customview.RatingFieldView;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单评价Activity
 */
public class OrderCommentActivity extends BaseActivity implements TextWatcher, OrderCommentListener, OrderCommentListener2, RatingChangeListener, OnPositionSelectedListener {

    private static final String TAG = OrderCommentActivity.class.getName();

    /* 输入的最少字符数, 默认不做限制 */
    private int mMinNumInput;

    /* 输入最多字符数, 默认不做限制 */
    private int mMaxNumInput;

    /* 评价内容 */
    private EditText mTxInput;

    /* 提交评论按钮 */
    private Button mBtnSubmit;

    /* 最少字符数提醒文字 */
    private TextView mEnterHint;

    /**
     * Its isAllRated gates the submit button, and getRatingValues supplies the submitted ratings.
     */
    private RatingFieldView mRatingField;

    /**
     * True when the text length is at least mMinNumInput. It stays false until the first text
     * change, even when the minimum is 0.
     */
    private boolean isAddComment;

    private TextView mProductTitle = null;

    /* 旅行类型组合按钮 */
    private DynamicChildGroupView mTravelTypeGroupView;

    /**
     * -1 marks a missing "order_id" extra and makes the activity finish.
     */
    private int mOrderId;

    /**
     * Set in onLoadSuccess; submitComment reads its remarkId, so a load must succeed before a
     * submit.
     */
    private OrderCommentInforResponse mOrderInfor;

    /* 旅行类型是否已经被选中 */
    private boolean isTravelTypeSelected;

    /* 组合按钮文字default颜色 */
    private int[] mTextColorResDefault;

    /* 组合按钮border颜色 */
    private int[] mBackgroundLineColor;

    /* 组合按钮背景色 */
    private int[] mDrawableBackground;

    /* 当前选中的旅行类型ID */
    private int mTravelTypeId;

    /* 被选中的标签ID */
    private final int DEFAULT_SELECTED_ITEM = 1;

    /* 确定退出dialog */
    public static final int DIALOG_CONFIRM = 1;

    /**
     * Defaults to 8 when the "productType" extra is absent.
     */
    private int mProductType;

    /**
     * Loading and submitting use separate processors with separate listener interfaces.
     */
    private OrderCommentProcessor mLoadProcessor = null;

    private OrderCommentProcessor2 mSubmitProcessor = null;

    @Override
    protected int getContentLayout() {
        return 2130903097;
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if(null == intent) {
            finish();
        } else {
            mOrderId = intent.getIntExtra("order_id", -1);
            mProductType = intent.getIntExtra("productType", 8);
            if(-1 == mOrderId) {
                finish();
            }
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // The three resource arrays must exist before initProductDes passes them to the travel
        // type group view.
        setDrawableBackground();
        initProductDes();

        mLoadProcessor = new OrderCommentProcessor(getApplicationContext());
        mLoadProcessor.registerListener(this);
        mSubmitProcessor = new OrderCommentProcessor2(getApplicationContext());
        mSubmitProcessor.registerListener(this);

        // The processors are created before this check, so onDestroy can destroy them even when
        // the activity closes to go to login.
        if (StringUtils.isEmpty(AppSettings.getAppKey())) {
            launchLoginActivity();
            finish();
        } else {
            mLoadProcessor.loadOrderComment(AppSettings.getAppKey(),mOrderId, mProductType);
            // Dismissed in onLoadSuccess or onLoadFailed.
            showProgressDialog(2131100509);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.showToast(this, 2131101267);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        TextView txtViewTitle = (TextView) findViewById(R.id.tv_header);
        txtViewTitle.setText(2131100781);
    }

    /**
     * 拉起登陆界面
     */
    private void launchLoginActivity(){
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Fills three parallel arrays of five resource ids each, indexed alike, for the text colours,
     * borders and backgrounds of the travel type buttons.
     */
    private void setDrawableBackground() {
        mTextColorResDefault = new int[] {
                2131296407,
                2131296450,
                2131296470,
                2131296286,
                2131296378,
        };

        mBackgroundLineColor = new int[] {
                2130838322,
                2130838320,
                2130838321,
                2130838319,
                2130838323,
        };

        mDrawableBackground = new int[] {
                2130837680,
                2130837678,
                2130837679,
                2130837677,
                2130837681,
        };
    }

    private void initProductDes() {
        mProductTitle = (TextView) findViewById(R.id.tv_order_comment_name);
        mRatingField = (RatingFieldView) findViewById(R.id.rv_order_comment_product_rating);
        mRatingField.setChangeListener(this);
        mTxInput = (EditText) findViewById(R.id.et_order_comment_input);
        mBtnSubmit = (Button) findViewById(R.id.bt_order_comment_confirm);
        mBtnSubmit.setOnClickListener(new SubmitCommentListener(this));
        mBtnSubmit.setEnabled(false);
        mTxInput.addTextChangedListener(this);
        mEnterHint = (TextView) findViewById(R.id.tv_order_comment_min_num);

        mTravelTypeGroupView = (DynamicChildGroupView) findViewById(R.id.dgv_order_comment_travel_type);
        // The row width limit is the screen width in pixels converted by AppUtils.pxToDip, minus
        // 20.
        mTravelTypeGroupView.setMaxRowWidth(AppUtils.pxToDip((Context) this, (float) AppSettings.getScreenWidth()) - 20);
        mTravelTypeGroupView.setDefaultSpacing();
        mTravelTypeGroupView.setBackgrounds(mBackgroundLineColor, mDrawableBackground);
        mTravelTypeGroupView.setTextColors(mTextColorResDefault);

        mTravelTypeGroupView.setItemClickListener(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;

        // Only DIALOG_CONFIRM builds a dialog; any other id returns null.
        if(DIALOG_CONFIRM == id) {
            dialog = new AlertDialog.Builder(this)
                            .setTitle(2131100791)
                            .setMessage(2131100790)
                            .setPositiveButton(2131099782, new CommentExitDialogListener(this))
                            .create();
            // Tapping outside also dismisses the confirm dialog.
            dialog.setCanceledOnTouchOutside(true);
        }

        return dialog;
    }

    @Override
    protected void onDestroy() {
        // Both processors are destroyed before the base class tears down.
        mLoadProcessor.destroy();
        mSubmitProcessor.destroy();
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // check whether add comment is valuable
        isAddComment = s.toString().length() >= mMinNumInput;
        // after add comment, judge that submit button whether should be allowed to click
        setSubmitButtonState();
        /**
         * 超过最大字符数时删除光标前多出的字符
         */
        int selectStart = mTxInput.getSelectionStart();
        int selectEnd = mTxInput.getSelectionEnd();
        // The listener is detached so that the deletions below do not re-enter afterTextChanged;
        // it is reattached at the end.
        mTxInput.removeTextChangedListener(this);

        // A max of 0 or less disables trimming. Otherwise one character before the cursor is
        // removed per pass until the length fits. For example, with max 5, length 7 and the cursor
        // at 7: delete(6,7) gives length 6 with the cursor at 6, then delete(5,6) gives length 5
        // and the loop ends.
        while(mMaxNumInput > 0 && s.toString().length() > mMaxNumInput) {
            s.delete(selectStart - 1, selectEnd);
            selectStart--;
            selectEnd--;
        }

        // Puts the cursor back at its adjusted position after trimming.
        mTxInput.setSelection(selectStart);
        mTxInput.addTextChangedListener(this);
    }

    /**
     * 若满足提交评库条件，则提交按钮可点击，否则提交按钮不可点击
     */
    private void setSubmitButtonState() {
        // All three conditions must hold: enough text, a selected travel type and every rating
        // set.
        if(isAddComment && isTravelTypeSelected && mRatingField.isAllRated()) {
            mBtnSubmit.setEnabled(true);
        } else {
            mBtnSubmit.setEnabled(false);
        }
    }

    /**
     * mTravelTypeId holds either the default 1 set after loading or the last clicked position.
     */
    final void submitComment() {
        String content = mTxInput.getText().toString();
        OrderCommentSubmitRequest submitRequest = new OrderCommentSubmitRequest();
        submitRequest.setContent(content);
        submitRequest.setOrderId(mOrderId);
        submitRequest.setRemarkDetail(mRatingField.getRatingValues());
        submitRequest.setRemarkId(mOrderInfor.getRemarkId());
        submitRequest.setSessionID(AppSettings.getAppKey());
        submitRequest.setTravelTypeId(mTravelTypeId);

        mSubmitProcessor.submitComment(submitRequest);
    }

    @Override
    public void onItemClick(int position, String id, int index, String name) {
        // Stores the clicked position as the travel type id, not the id argument.
        isTravelTypeSelected = true;
        mTravelTypeId = position;
        this.mTravelTypeGroupView.selectItem(position);
    }

    @Override
    public void onLoadFailed(HttpException error) {
        dismissProgressDialog();
        Toast.makeText(getApplicationContext(), "load failed", Toast.LENGTH_SHORT).show();
        // After a failed load, the submit button is kept disabled.
        mBtnSubmit.setEnabled(false);
    }

    @Override
    public void onLoadSuccess(OrderCommentInforResponse orderCommentData) {
        dismissProgressDialog();

        if(null != orderCommentData) {
            this.mOrderInfor = orderCommentData;
            attachData2View(orderCommentData);
            // Focus moves to the input only after a non-null response has been bound.
            mTxInput.requestFocus();
        }
    }

    private void attachData2View(OrderCommentInforResponse orderCommentData) {
        if(null == orderCommentData) return;

        if(!StringUtils.isEmpty(orderCommentData.getProductName())) {
            mProductTitle.setText(orderCommentData.getProductName());
        }

        mRatingField.setRatings(orderCommentData.getRemarkDetail());

        List<DynamicChildInfo> children = new ArrayList<DynamicChildInfo>();

        // Each travel type becomes one DynamicChildInfo with its id and name, in server order.
        for (OrderCommentTravelType travelTypeItem : orderCommentData.getTravelType()) {
            DynamicChildInfo dynamicChildInfo = new DynamicChildInfo();
            dynamicChildInfo.setId(travelTypeItem.getTravelTypeId());
            dynamicChildInfo.setName(travelTypeItem.getName());
            children.add(dynamicChildInfo);
        }

        mTravelTypeGroupView.setItems(children);
        // Preselects item 1 and marks a travel type as selected, so that condition of
        // setSubmitButtonState already holds after loading.
        mTravelTypeGroupView.selectItem(DEFAULT_SELECTED_ITEM);
        isTravelTypeSelected = true;
        mTravelTypeId = DEFAULT_SELECTED_ITEM;

        mMinNumInput = orderCommentData.getMinWordsNumLimit();
        mMaxNumInput = orderCommentData.getMaxWordsNumLimit();

        // The hint is hidden only when both limits are 0 or less. With only a max it shows the
        // max-only text, with only a min the min-only text, and otherwise both; for example, min
        // 10 and max 0 gives the min-only string with 10.
        if(mMinNumInput <= 0 && mMaxNumInput <= 0) {
            mEnterHint.setVisibility(View.GONE);
        } else {
            mEnterHint.setVisibility(View.VISIBLE);
            if(mMinNumInput <= 0 ) {
                mEnterHint.setText(getString(2131100792, mMaxNumInput));
            } else if(mMaxNumInput <= 0) {
                mEnterHint.setText(getString(2131100794, mMinNumInput));
            } else {
                mEnterHint.setText(getString(2131100793, mMinNumInput, mMaxNumInput));
            }
        }
    }
    @Override
    public void onSubmitFailed(HttpException error) {
    }

    @Override
    public void onSubmitSuccess(Object responseEntity) {
        Log.d("onSubmitSuccess",(String)responseEntity);
        // The confirm dialog is shown only while the activity is not finishing.
        if (!isFinishing()) {
            showDialog(OrderCommentActivity.DIALOG_CONFIRM);
        }
    }

    @Override
    public void onRatingChanged() {
        setSubmitButtonState();
    }
}
