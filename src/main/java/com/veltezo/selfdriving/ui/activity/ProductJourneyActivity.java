/*
 * Shows a product's itinerary as HTML in a pull-to-refresh web view, with a sliding side menu
 * listing alternative itineraries when the product has several. onCreate reads the product order
 * and source from the intent, wires the journey processor, the side-menu fragment and the header,
 * and builds the JourneyInputInfo. onStart then loads the journey each time the page becomes
 * visible. onProductJourneyLoaded fills the web view, shows or hides the side menu and requests
 * the itinerary list once; choosing an itinerary stores its letter and reloads. The itinerary
 * image can be saved to the gallery through the image loader and a background task, and the bottom
 * bar leads to consultation, date choice or order filling depending on the product source.
 */
package com.veltezo.selfdriving.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.slidingmenu.lib.SlidingMenu;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.journey.JourneyData;
import com.veltezo.selfdriving.model.entity.journey.JourneyInputInfo;
import com.veltezo.selfdriving.model.entity.journey.MultiJourney;
import com.veltezo.selfdriving.model.entity.productdetail.ProductBookInfo;
import com.veltezo.selfdriving.model.entity.productdetail.ProductOrder;
import com.veltezo.selfdriving.processor.JourneyProcessor;
import com.veltezo.selfdriving.processor.ProductJourneyListener;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.ui.fragment.JourneyListFragment;
import com.veltezo.selfdriving.ui.fragment.JourneyListFragment.MultiJourneyListener;
import com.veltezo.selfdriving.ui.image.ImageLoadListener;
import com.veltezo.selfdriving.ui.image.ImageLoader;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 行程详情
 */
@SuppressLint("SetJavaScriptEnabled")
public class ProductJourneyActivity extends AbstractSlidingActivity implements View.OnClickListener,ProductJourneyListener,
        ImageLoadListener, MultiJourneyListener {

    /**
     * Package-visible because the static nested SaveBitmapTask logs with it.
     */
    static final String LOG_TAG = ProductJourneyActivity.class.getSimpleName();
    
    private static final int SHOW_CHAT_ACTIVITY = 1;
    
    /**
     * Has the same value, 1, as SHOW_CHAT_ACTIVITY, so onActivityResult handles results from
     * consultation, date choice and order filling all in the SHOW_CHOOSE_TERM_ACTIVITY case.
     */
    private static final int SHOW_CHOOSE_TERM_ACTIVITY = 1;
    
    protected GestureDetector mGestureDetector;
    
    /**
     * Set in onCreate and used by SaveBitmapTask to show its result toasts.
     */
    Context mContext;
    
    /**
     * 上个页面传过来的产品信息填充类
     */
    private ProductOrder mProductOrder;
    
    /*顶部标题*/
    private TextView mHeaderTitleView;

    /**
     * Title of current journey.
     */
    private TextView mMultiJourneyView;

    /**
     * Load product journey from H5 server.
     */
    JourneyProcessor productJourneyProcessor;
    
    /**
     * 网页加载view
     */
    private PullToRefreshWebView mPullToRefreshView;
    
    /**
     * 网页
     */
    WebView mWebView;
    
    /**
     * 网页手势滑动
     */
    boolean isFling;

    /**
     * 当前行程产品的字母
     */
    JourneyInputInfo inputInfo;

    /**
     * Save journey image to the gallery.
     */
    ImageView mDownloadJourneyView;

    /**
     * URL of Journey image.
     */
    private String mJourneyImage;

    /**
     * Show the multi product info.
     */
    private JourneyListFragment mJourneyListFragment;

    /**
     * Indicate whether multi journey data was loaded.
     */
    private boolean mMultiJourneyListLoaded = false;

    /**
     * Product source, default is 1.
     */
    private int mProductSource = 1;

    private RelativeLayout mBottomLayout;
    
    private TextView mBottomView;

    /**
     * Read from the isAround extra, 0 when absent, and only passed on to the consultation page.
     */
    private int isAround;
    /**
     * 头部的初始化
     */
    private void initHeaderView() {
        // This detector is fed from dispatchTouchEvent whenever the side menu is closed.
        mGestureDetector = new GestureDetector(this, new SwipeBackGestureListener(this));
        mHeaderTitleView = (TextView) findViewById(R.id.tv_header_title);
        mHeaderTitleView.setText(R.string.journey_title);
        /*返回*/
        ((TextView) findViewById(R.id.tv_header_back)).setOnClickListener(this);
        mMultiJourneyView = (TextView) findViewById(R.id.tv_header_multi_journey);
        mMultiJourneyView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu, 0, 0, 0);
        mMultiJourneyView.setText(R.string.multi_journey);
        // Stays hidden until a loaded journey reports several itineraries; INVISIBLE keeps its
        // place in the header layout.
        mMultiJourneyView.setVisibility(View.INVISIBLE);
        mMultiJourneyView.setOnClickListener(this);
    }
    private void refreshWebView() {
        DialogHelper.showProgressDialog2(this, R.string.loading); // 加载等待框
        // Loads with the current inputInfo, so a letter set by onJourneySelected decides which
        // itinerary comes back.
        productJourneyProcessor.loadJourney(inputInfo);

    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent paramMotionEvent) {
        // While the side menu is open, touches skip the gesture detector.
        if (!getSlidingMenu().isMenuShowing())
            gestureTouchEvent(paramMotionEvent);

        switch (paramMotionEvent.getAction()) {
        // Action 1 is MotionEvent.ACTION_UP. When isFling is set the up event is consumed and
        // never reaches the views; otherwise this case falls through to default.
        case 1:
            if (this.isFling) {
                return true;
            }
        default:
            return super.dispatchTouchEvent(paramMotionEvent);
        }
    }
    /**
     * onDestroy()回调中销毁WebView
     */
    @Override
    protected void onDestroy() {
        // The WebView is emptied and destroyed, and the processor released, before the base class
        // tears down.
        mWebView.removeAllViews();
        mWebView.destroy();
        productJourneyProcessor.destroy();
        super.onDestroy();
    }
    /**
     * 重写这个方法实现返回数据不实现点击确定回调
     */
    @Override
    public void finish() {
        // Every finish, including the header back button, returns RESULT_OK with the current
        // order, which onActivityResult may have replaced with one returned from another page.
        Intent intent = new Intent();
        intent.putExtra("productOrder", mProductOrder);
        this.setResult(Activity.RESULT_OK, intent);
        super.finish();
    }
    protected void gestureTouchEvent(MotionEvent paramMotionEvent) {
        this.mGestureDetector.onTouchEvent(paramMotionEvent);
    }
    @Override
    public int getPosition() {
        return 0;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_header_back:
            finish();
            break;
        case R.id.tv_header_multi_journey:
            showMenu();
            break;
        case R.id.btn_download_journey:
            // Disabled until onImageLoadFailed or the save task's onPostExecute enables it again,
            // so a second save cannot start while one is running.
            ImageLoader.getInstance(this).loadImage(mJourneyImage, this, 0);
            mDownloadJourneyView.setEnabled(false);
            break;
        case R.id.rl_product_journey_bottom:
            // Intent source 2 sends the user to consultation, and the order's own source is set to
            // 1 on the copy passed along.
            if (mProductSource == 2) {
                Intent salesIntent = new Intent();
                salesIntent.setClass(this, ConsultationActivity.class);
                mProductOrder.setmProductSource(1);
                salesIntent.putExtra("productOrder",mProductOrder);
                salesIntent.putExtra("isAround",isAround);
                salesIntent.putExtra("mobile_preferential", false);
                startActivityForResult(salesIntent, SHOW_CHAT_ACTIVITY);
                ToastUtils.show(this, 1, 1, 0, 0);
            } else {
                // Otherwise the order's own source decides: 1 needs plan dates and opens date
                // choice, 2 opens the order form the order builds, and any other value does
                // nothing.
                if (mProductOrder.getmProductSource() == 1) {
                    if (mProductOrder.getmProductPlanDatesList() == null
                            || mProductOrder.getmProductPlanDatesList().size() == 0) {
                        Toast.makeText(getApplicationContext(), getString(R.string.scenic_no_plan_data_toast),
                                Toast.LENGTH_LONG).show();
                    } else {
                        Intent dateIntent = new Intent(this, ProductTermChooseActivity.class);
                        ProductBookInfo productBookInfo = new ProductBookInfo();
                        productBookInfo.setmProductId(mProductOrder.getmProductId());
                        productBookInfo.setmProductType(mProductOrder.getmProductType());
                        productBookInfo.setmAdultCount(mProductOrder.getmAdultCount());
                        productBookInfo.setmChildCount(mProductOrder.getmChildCount());
                        productBookInfo.setmBookHelpUrl(mProductOrder.getmBookHelpUrl());
                        productBookInfo.setmPlanDate(mProductOrder.getmPlanDate());
                        dateIntent.putExtra("productBookInfo", productBookInfo);
                        dateIntent.putExtra("productPlanDates", (Serializable) mProductOrder
                                .getmProductPlanDatesList());
                        startActivityForResult(dateIntent, SHOW_CHOOSE_TERM_ACTIVITY);
                    }
                }
                if (mProductOrder.getmProductSource() == 2) {
                    Intent intent = mProductOrder.createFillOrderIntent(this);
                    startActivityForResult(intent, SHOW_CHOOSE_TERM_ACTIVITY);
                }
            }
            break;

        default:
            break;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.show(this, R.string.journey);
        mContext = this;
        
        // 设置侧滑栏
        setContentView(R.layout.activity_product_journey);
        setBehindContentView(R.layout.layout_multi_journey_list);

        SlidingMenu menu = getSlidingMenu();
        menu.setMode(1);
        menu.setTouchModeAbove(1);
        menu.setFadeEnabled(true);
        menu.setFadeDegree(0.6f);
        // The behind offset leaves 60 dp of the main page showing while the side menu is open.
        menu.setBehindOffset(AppUtils.dipToPx(this, 60.0f));

        mProductSource = getIntent().getIntExtra("product_source", 1);
        productJourneyProcessor = new JourneyProcessor(this); // 请求网络数据
        // Results arrive through ProductJourneyListener: onProductJourneyLoaded,
        // onJourneyListLoaded and loadDefault.
        productJourneyProcessor.registerListener(this);

        // 侧滑列表数据、回调
        mJourneyListFragment = new JourneyListFragment();
        mJourneyListFragment.setMultiJourneyListener(this);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_multi_journey_list, mJourneyListFragment).commit();
        
        // The order must be present: the lines below call it without a null check.
        mProductOrder = (ProductOrder) getIntent().getSerializableExtra("productOrder");
        // 跳转来源来添加标识量
        isAround = getIntent().getIntExtra("isAround", 0);
        initHeaderView();

        mPullToRefreshView = (PullToRefreshWebView) findViewById(R.id.refresh_webview);
        mWebView = mPullToRefreshView.getRefreshableView();
        mWebView.setVisibility(View.GONE);
        mWebView.setWebViewClient(new ProductJourneyWebViewClient(this));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.clearView();

        mPullToRefreshView.setOnRefreshListener(new ProductJourneyRefreshListener(this));

        // 保存行程图片
        mDownloadJourneyView = (ImageView) findViewById(R.id.btn_download_journey);
        mDownloadJourneyView.setOnClickListener(this);

        // Display the button of consult.
        mBottomView = (TextView) findViewById(R.id.tv_product_journey_bottom);
        mBottomLayout = (RelativeLayout) findViewById(R.id.rl_product_journey_bottom);
        // 判断从什么页面跳转过来
        if (mProductOrder.getmProductSource() == 1) {
            mBottomView.setText(R.string.scenic_reservation_hint);
        }
        if (mProductOrder.getmProductSource() == 2) {
            mBottomView.setText(R.string.piazza_order_now_hint);
        }
        // The bar and its click listener are set up only for purchasable orders whose product type
        // is not 2.
        if (mProductOrder.isCanPurchase() && mProductOrder.getmProductType() != 2) {
            mBottomLayout.setVisibility(View.VISIBLE);
            mBottomLayout.setOnClickListener(this);
        } else {
            // Hide the bottom layout
            mBottomLayout.setVisibility(View.GONE);
        }

        // No available function of store for our sales.
        if (mProductSource == 2) {// 销售者联系我们显示
            mBottomView.setText(R.string.contact_us_to_buy);
            mBottomView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_product_me_contac_selector, 0, 0, 0);
        }
        // Source-2 orders are looked up by route id, others by product id; e.g. route 88 with
        // product 12 and source 2 gives 88.
        int productId = mProductOrder.getmProductSource()==2? mProductOrder.getmRouteId():mProductOrder.getmProductId();
        
        // The letter is left unset here, so the first load asks for the default itinerary.
        inputInfo = new JourneyInputInfo(mProductOrder.getmProductType(),productId ,AppSettings.getScreenWidth(),
                AppSettings.getScreenHeight(), AppSettings.getScaleFactor());

    }
    @Override
    public void onImageLoadFailed() {
        DialogHelper.showShortToastRes(this, R.string.save_journey_failed);
        mDownloadJourneyView.setEnabled(true);
    }
    /**
     * 行程图片加载完成后保存到系统相册
     */
    @Override
    public void onImageLoaded(Bitmap loadedImage, String imageURI) {
        // imageURI becomes the path the task uses to build the gallery title, and saving runs off
        // the main thread.
        SaveBitmapParam param = new SaveBitmapParam(this);
        param.bitmap = loadedImage;
        param.path = imageURI;
        new SaveBitmapTask(this).execute(new SaveBitmapParam[]{param});
    }
    @Override
    public void onImageStartLoad() {
    }
    // 回调
    @Override
    public void onJourneyListLoaded(List<MultiJourney> journeys) {
        mJourneyListFragment.setJourneyList(journeys);
    }
    
    @Override
    public void onJourneySelected(String letter) {
        // The letter stays in inputInfo, so later reloads from onStart or pull-to-refresh keep
        // this itinerary.
        inputInfo.setLetter(letter);
        // 显示当前页面
        showContent();
        refreshWebView();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    public void onProductJourneyLoaded(JourneyData result) {
    	// On a null result these stay null and false, so the multi-journey menu and the download
    	// button end up hidden.
    	String imageUrl = null;
    	String webData = null;
    	boolean isMultiJourney = false;
        if (result != null) {
            webData = result.getShareContent();
            imageUrl = result.getImageUrl();
            isMultiJourney = result.getIsMultiJourney();
        }
        
        mWebView.loadDataWithBaseURL(null, webData, "text/html", "utf-8", null);
        mPullToRefreshView.onRefreshComplete();
        
        if (isMultiJourney) {
            mMultiJourneyView.setVisibility(View.VISIBLE);
            String journeyLetter = inputInfo.getLetter();
            // With no letter chosen yet the title shows A for the first itinerary.
            if (StringUtils.isEmpty(journeyLetter)) {
            	journeyLetter = "A";
            }
            mHeaderTitleView.setText(getString(R.string.product_journey_with_multi_journey, journeyLetter));
            getSlidingMenu().setSlidingEnabled(true);
            // 有多个行程
            if (!mMultiJourneyListLoaded) {
                // 标志行程有多个
                mMultiJourneyListLoaded = true;
                // 请求数据
                int productId = mProductOrder.getmProductSource()==2? mProductOrder.getmRouteId():mProductOrder.getmProductId();
                // mMultiJourneyListLoaded limits this request to one per activity, although
                // onStart reloads the journey each time.
                productJourneyProcessor.loadMultiJourney(productId);
            }
        } else {
            // 无多个行程
            mMultiJourneyView.setVisibility(View.INVISIBLE);
            // 无多个行程则禁用从侧面拉出行程列表的功能
            getSlidingMenu().setSlidingEnabled(false);
        }
        // 请求回来的为空直接将行程图片按钮隐藏掉
        if (!StringUtils.isEmpty(imageUrl)) {
            // The URL is kept for the download button in onClick.
            mJourneyImage = imageUrl;
            Logger.debug(LOG_TAG, "The journey image is: {}", imageUrl);
            mDownloadJourneyView.setVisibility(View.VISIBLE);
        } else {
            mDownloadJourneyView.setVisibility(View.GONE);
        }
    }
    @Override
    public void loadDefault() {
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case SHOW_CHOOSE_TERM_ACTIVITY: {
            if (resultCode == Activity.RESULT_OK) {
                // Only an OK result replaces the order, so a cancelled page leaves the current one
                // in place.
                mProductOrder = (ProductOrder) data.getSerializableExtra("productOrder");
            }
            break;
        }
        default:
            break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }
    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including the return from any page this activity started.
        this.refreshWebView();
    }
    /**
     * Carries the loaded bitmap and its URI into SaveBitmapTask.
     */
    static class SaveBitmapParam {
        public Bitmap bitmap;
        public String path;

        final ProductJourneyActivity activity;

        protected SaveBitmapParam(ProductJourneyActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * 把bitmap保存到系统相册
     */
    static class SaveBitmapTask extends AsyncTask<SaveBitmapParam, Integer, Boolean> {
        /**
         * Reaches the activity's inputInfo, mContext and download button through this field.
         */
        final ProductJourneyActivity activity;

        protected SaveBitmapTask(ProductJourneyActivity activity) {
            this.activity = activity;
        }

        @Override
        protected Boolean doInBackground(SaveBitmapParam... params) {

        	boolean result = false;
            if (params.length > 0) {
                SaveBitmapParam param = params[0];
                // The gallery title is the product id, then the letter, then the path from its
                // first '.' on; e.g. id 12, letter B and path "pics/trip.jpg" give "12B.jpg". A
                // path without '.' makes substring throw, and the catch below turns that into a
                // failed save.
                try {
                    // 标题：产品ID + 行程字母 + 图片地址中第一个'.'之后的部分
                    MediaStore.Images.Media.insertImage(activity.getContentResolver(), param.bitmap,
                            activity.inputInfo.getProductId() + activity.inputInfo.getLetter()
                                    + param.path.substring(param.path.indexOf('.')), null);
                    // Reached only if the insert did not throw.
                    result = true;
                } catch (Exception e) {
                    Logger.warn(LOG_TAG, "Fail to save journey image.", e);
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                DialogHelper.showShortToastRes(activity.mContext, R.string.save_journey_succeed);
            } else {
                DialogHelper.showShortToastRes(activity.mContext, R.string.save_journey_failed);
            }
            // The button is enabled again whatever the result, matching the disable in onClick.
            activity.mDownloadJourneyView.setEnabled(true);
        }
    }
}
