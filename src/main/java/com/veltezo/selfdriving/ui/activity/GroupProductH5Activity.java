/*
 * Shows a web page inside a WebView and turns taps on certain in-page links into native screens.
 * getIntentData reads the URL, title, product and order ids and two option flags from the
 * launching Intent, and initContentView then loads that URL, so the fields must be filled before
 * it runs. overrideWebUrl matches the path of each URL it is given against five fixed paths and
 * hands it to one of the jumpTo methods. Those methods parse query parameters into Intent extras
 * for the next activity. When title override is on, updateTitle runs a script in the page that
 * sends a page element's value and the current title back through the JavaScript interface.
 */
package com.veltezo.selfdriving.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.productdetail.PictureModel;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class GroupProductH5Activity extends AbstractH5Activity {

    /**
     * Query parameter names that the jumpTo methods read from intercepted URLs.
     */
    public  static final String H5_PRODUCT_NAME = "product_name";
    public  static final String H5_PRODUCTID = "product_id";
    public  static final String H5_PRODUCT_TYPE = "product_type";
    public  static final String H5_GROUP_ROUTE_PICTUTE_URL = "picture_url";
    public  static final String H5_ORDER_ID = "order_id";

    /**
     * Paths that overrideWebUrl compares for exact equality with Uri.getPath(), so a path with a
     * trailing slash or an extra segment does not match.
     */
    public  static final String H5_PRODUCT_DETAIL = "/product_detail";
    public  static final String H5_ORDER_PAY = "/orderpay";
    public  static final String H5_SIGN_CONTRACT = "/signcontract";
    public  static final String H5_REMARK = "/remark";
    public  static final String H5_GROUP_ROUTE_MULTI_PICTURE = "/multipicture";

    /**
     * Id of the page element whose value the updateTitle script passes to updateHeaderTitle.
     */
    private  static final String APP_WEB_PAGE_TITLE = "appTitle";

    /**
     * Read from the is_url_wrap_sso extra, defaulting to true; initContentView uses it to decide
     * whether mUrl goes through wrapSSORequestUrl before loading.
     */
    boolean needWrapSSO = true;
    private int mProductId;
    private int mProductType;
    private int mOrderId;

    /**
     * When true, JavaScript and the handler interface are enabled and updateTitle injects its
     * script; it defaults to false.
     */
    private boolean needOverrideTitle = false;
    private Handler mHandler = new Handler();

    private String mUrl;
    /**
     * Pictures received as the productImage extra and passed on unchanged to PhotoViewActivity; it
     * stays null when that extra is absent or is not a List.
     */
    private List<PictureModel> mRoutePictureList;

    @Override
    protected int getContentLayout() {

        return R.layout.activity_webview;
    }

    @Override
    protected void getIntentData() {

        super.getIntentData();
        mTitle = getIntent().getStringExtra("h5_title");
        mUrl = getIntent().getStringExtra("h5_url");
        mProductId = getIntent().getIntExtra("productId", 0);
        mProductType = getIntent().getIntExtra("productType", 0);
        mOrderId = getIntent().getIntExtra("order_id", 0);
        needWrapSSO = getIntent().getBooleanExtra("is_url_wrap_sso", true);
        needOverrideTitle = getIntent().getBooleanExtra("is_need_override_url_title", false);

        // The instanceof check runs before the unchecked cast, so a missing or differently typed
        // extra leaves the list null instead of throwing here.
        Object object = getIntent().getSerializableExtra("productImage");
        if (object instanceof List) {
            mRoutePictureList = (List<PictureModel>) object;
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initContentView() {

        super.initContentView();
        if (needOverrideTitle) {
            // JavaScript and the interface named handler are set up only in override mode, which
            // matches updateTitle: it calls window.handler.updateHeaderTitle only in that mode.
            mBaseWebView.getSettings().setJavaScriptEnabled(true);
            mBaseWebView.addJavascriptInterface(new GroupProductH5Holder(this), "handler");
        }
        mBaseWebView.setDownloadListener(new GroupProductDownloadListener(this));
        if (needWrapSSO) {
            mBaseWebView.loadUrl(wrapSSORequestUrl(mUrl));
        } else {
            mBaseWebView.loadUrl(mUrl);
        }
    }

    @Override
    @SuppressLint("InflateParams")
    protected void initHeaderView() {
        super.initHeaderView();

        TextView titleView = (TextView) findViewById(R.id.tv_title_header);
        titleView.setText(mTitle);

        findViewById(R.id.btn_check_valid).setVisibility(View.GONE);
        findViewById(R.id.btn_right_header).setVisibility(View.GONE);
        findViewById(R.id.iv_back_header).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_header:
                finish();
                break;
        }
    }

    @Override
    public void updateTitle(final WebView view,final String title) {
        if (needOverrideTitle) {
            // the title is placed inside a double-quoted JavaScript string literal
            String escapedTitle = title == null ? null : title.replace("\\", "\\\\").replace("\"", "\\\"");
            // Backslashes are doubled before quotes are escaped, so the backslash added for a
            // quote is not doubled again. For example, say "hi" becomes say \"hi\". The script
            // passes the value of the appTitle element and this text to updateHeaderTitle.
            view.loadUrl(new StringBuffer().append("javascript:window.handler.updateHeaderTitle(document.getElementById('")
                    .append(APP_WEB_PAGE_TITLE).append("').value, \"").append(escapedTitle).append("\");").toString()) ;
        }
    }

    @Override
    public boolean overrideWebUrl(WebView view, Uri uri) {

        // Returns true only for the five in-app paths; the order-page URL and every other URL
        // return false.
        boolean isOverride = true;
        String path = uri.getPath();

        if (H5_PRODUCT_DETAIL.equals(path)) {
            jumpToProductDetail(uri);
        } else if (H5_ORDER_PAY.equals(path)) {
            jumpToOrderPay(uri);
        } else if(H5_SIGN_CONTRACT.equals(path)) {
            jumpToSignContract(uri);
        } else if (H5_REMARK.equals(path)) {
            jumpToRemark(uri);
        } else if (H5_GROUP_ROUTE_MULTI_PICTURE.equals(path)) {
            jumpMultiPictureActivity(uri);
        } else if (uri.toString().startsWith("http://" + AppSettings.getAppServerDynamic() + "/u/order")) {
            AppUtils.openOrder(this, mRootLayout, mOrderId, mProductType);
            isOverride = false;
        } else {
            isOverride = false;
        }
        return isOverride;
    }

    /**
     * 跳转图片浏览页面
     * @param uri
     */
    private void jumpMultiPictureActivity(Uri uri) {
        // When picture_url is absent, getQueryParameter returns null and null is sent as
        // product_image_url.
        String url = uri.getQueryParameter(H5_GROUP_ROUTE_PICTUTE_URL);
        Intent intent = new Intent(GroupProductH5Activity.this, PhotoViewActivity.class);
        intent.putExtra("product_image_url", url);
        intent.putExtra("productType", mProductType);
        intent.putExtra("productId", mProductId);
        // The list came from getSerializableExtra, so the cast holds whenever the list is not
        // null.
        intent.putExtra("productImage", (Serializable) mRoutePictureList);
        startActivity(intent);
    }

    /**
     * 跳转到商品详情
     * @param uri
     */
    private void jumpToProductDetail(Uri uri) {

        String productId = uri.getQueryParameter(H5_PRODUCTID);
        String productType = uri.getQueryParameter(H5_PRODUCT_TYPE);
        // Example: /product_detail?product_id=12&product_type=3 opens detail 12 of type 3, and a
        // parameter that StringUtils.isEmpty reports empty becomes 0.
        int productIdInt = !StringUtils.isEmpty(productId) ? Integer.valueOf(productId) : 0;
        int productTypeInt = !StringUtils.isEmpty(productType) ? Integer.valueOf(productType) : 0;
        AppUtils.openProductDetail(GroupProductH5Activity.this, productIdInt, productTypeInt);
    }

    /**
     * 跳转到订单支付
     * @param uri
     */
    private void jumpToOrderPay(Uri uri) {

        // order_id and product_type become ints, or 0 whenever StringUtils.isEmpty reports the
        // parameter empty, as in the other jumps.
        String orderId = uri.getQueryParameter(H5_ORDER_ID);
        int orderIdIntValue = 0;
        if (!StringUtils.isEmpty(orderId)) {
            orderIdIntValue = Integer.valueOf(orderId);
        }
        String productType = uri.getQueryParameter(H5_PRODUCT_TYPE);
        int productTypeInt = 0;
        if (!StringUtils.isEmpty(productType)) {
            productTypeInt = Integer.valueOf(productType);
        }

        Intent intent = new Intent();
        intent.putExtra("productType", productTypeInt);
        intent.putExtra("order_id", orderIdIntValue);
        intent.setClass(GroupProductH5Activity.this, OrderPayInfoActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转到合同界面
     * @param uri
     */
    private void jumpToSignContract(Uri uri) {

        // Unlike the payment and remark jumps, the contract screen also takes the product id and
        // name from the query.
        String orderId = uri.getQueryParameter(H5_ORDER_ID);
        int orderIdInt = 0;
        if (!StringUtils.isEmpty(orderId)) {
            orderIdInt = Integer.valueOf(orderId);
        }

        String productType = uri.getQueryParameter(H5_PRODUCT_TYPE);
        int productTypeInt = 0;
        if (!StringUtils.isEmpty(productType)) {
            productTypeInt = Integer.valueOf(productType);
        }

        String productId = uri.getQueryParameter(H5_PRODUCTID);
        int productIdInt = 0;
        if (!StringUtils.isEmpty(productId)) {
            productIdInt = Integer.valueOf(productId);
        }

        String productName = uri.getQueryParameter(H5_PRODUCT_NAME);
        // When StringUtils.isEmpty reports the name empty, "" is sent as productName instead of
        // the raw value.
        productName = StringUtils.isEmpty(productName) ? "" : productName;

        Intent intent = new Intent();
        intent.putExtra("productType", productTypeInt);
        intent.putExtra("order_id", orderIdInt);
        intent.putExtra("productId", productIdInt);
        intent.putExtra("productName", productName);
        intent.setClass(GroupProductH5Activity.this, SignOrderActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转到点评
     * @param uri
     */
    private void jumpToRemark(Uri uri) {

        // Sends only order_id and product_type to OrderCommentActivity, each parsed to 0 when
        // empty.
        String orderId = uri.getQueryParameter(H5_ORDER_ID);
        int orderIdInt = 0;
        if (!StringUtils.isEmpty(orderId)) {
            orderIdInt = Integer.valueOf(orderId);
        }
        String productType = uri.getQueryParameter(H5_PRODUCT_TYPE);
        int productTypeInt = 0;
        if (!StringUtils.isEmpty(productType)) {
            productTypeInt = Integer.valueOf(productType);
        }

        Intent intent = new Intent();
        intent.putExtra("productType", productTypeInt);
        intent.putExtra("order_id", orderIdInt);
        intent.setClass(GroupProductH5Activity.this, OrderCommentActivity.class);
        startActivity(intent);
    }
}
