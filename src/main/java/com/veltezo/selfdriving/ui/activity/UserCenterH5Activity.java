/*
 * Hosts a web page in a pull-to-refresh web view and hands certain in-page links to native
 * screens. getIntentData reads the page address, the title and two flags from the launching
 * intent. initContentView configures the web view and loads the page, optionally through
 * wrapSSORequestUrl, and initHeaderView fills the header. While the user browses, overrideWebUrl
 * compares each link's path with four constants and starts the matching activity, passing ids
 * parsed from the query string. updateTitle can send the page title back to native code through a
 * JavaScript bridge, which initContentView registers only when title overriding is enabled.
 */
package com.veltezo.selfdriving.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

public class UserCenterH5Activity extends AbstractH5Activity {

    /**
     * 产品详情页
     */
    public static final String H5_PRODUCT_DETAIL = "/product_detail";

    /**
     * 支付页面
     */
    public static final String H5_ORDER_PAY = "/orderpay";

    /**
     * 合同
     */
    public static final String H5_SIGN_CONTRACT = "/signcontract";

    /**
     * 订单备注
     */
    public static final String H5_REMARK = "/remark";

    /**
     * Id of the page element whose value the script injected by updateTitle reads.
     */
    private static final String APP_WEB_PAGE_TITLE = "appTitle";

    private String mUrl;

    public static final String H5_ORDER_ID = "order_id";

    public static final String H5_PRODUCT_ID = "product_id";

    public static final String H5_PRODUCT_TYPE = "product_type";

    public static final String H5_PRODUCT_NAME = "product_name";

    /**
     * Starts as true, and getIntentData replaces it with the is_url_wrap_sso extra.
     * initContentView uses it to decide whether the start address goes through wrapSSORequestUrl.
     */
    boolean needWrapSSO = true;

    /**
     * When true, initContentView enables JavaScript and exposes the "handler" bridge, and
     * updateTitle injects its script. Keep these two uses in step, because the injected script
     * calls window.handler.
     */
    private boolean needOverrideTitle = false;

    private Handler mHandler = new Handler();

    @Override
    protected int getContentLayout() {
        return R.layout.base_web_view;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // A missing extra falls back to a default: the title and address become null, SSO wrapping
        // stays on and title overriding stays off.
        mTitle = getIntent().getStringExtra("h5_title");
        mUrl = getIntent().getStringExtra("h5_url");
        needWrapSSO = getIntent().getBooleanExtra("is_url_wrap_sso", true);
        needOverrideTitle = getIntent().getBooleanExtra("is_need_override_url_title", false);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initContentView() {
        super.initContentView();
        // Pull-to-refresh is switched off for this screen.
        mPullToRefreshWebView.setMode(Mode.DISABLED);

        if (needOverrideTitle) {
            mBaseWebView.getSettings().setJavaScriptEnabled(true);
            mBaseWebView.addJavascriptInterface(new UserCenterH5Holder(this), "handler");
        }

        mBaseWebView.setDownloadListener(new WebDownloadListener(this));

        // A null or empty address leaves the web view blank, because nothing is loaded.
        if (!StringUtils.isEmpty(mUrl)) {
            if (needWrapSSO) {
                mBaseWebView.loadUrl(wrapSSORequestUrl(mUrl));
            } else {
                mBaseWebView.loadUrl(mUrl);
            }
        }
    }

    @SuppressLint("InflateParams")
    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        // The header shows the title from the intent, hides the order-detail icon and the menu,
        // and routes back-button taps through the base click handling.
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(mTitle);
        findViewById(R.id.img_order_detail).setVisibility(View.GONE);
        findViewById(R.id.menu_layout).setVisibility(View.GONE);
        setOnClickListener(findViewById(R.id.layout_back));
    }

    @Override
    public boolean overrideWebUrl(WebView webView, Uri uri) {
        // Returning true tells the web view the link was handled natively and must not be loaded.
        // Paths are compared exactly, so any other path returns false and the page loads normally.
        // Example: a link with path /orderpay and query order_id=12&product_type=3 opens
        // OrderPayInfoActivity with order_id 12 and productType 3.
        boolean shouldOverride = true;
        String path = uri.getPath();
        if (H5_PRODUCT_DETAIL.equals(path)) {
            jumpToProductDetail(uri);
        } else if (H5_ORDER_PAY.equals(path)) {
            jumpToOrderPay(uri);
        } else if (H5_SIGN_CONTRACT.equals(path)) {
            jumpToSignContract(uri);
        } else if (H5_REMARK.equals(path)) {
            jumpToRemark(uri);
        } else {
            shouldOverride = false;
        }
        return shouldOverride;
    }

    @Override
    public void updateTitle(WebView webView, String title) {
        if (needOverrideTitle) {
            // The script reads the value of the element with id appTitle and passes it, together
            // with the escaped title, to the bridge's updateHeaderTitle. A null title becomes the
            // text "null" through String.valueOf.
            webView.loadUrl(new StringBuffer().append("javascript:window.handler.updateHeaderTitle(document.getElementById('")
                    .append(APP_WEB_PAGE_TITLE).append("').value, ").append(toJsStringLiteral(String.valueOf(title))).append(");").toString());
        }
    }

    private static String toJsStringLiteral(String value) {
        StringBuilder sb = new StringBuilder("\"");
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ' ') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.append('"').toString();
    }

    /**
     * A missing or empty query value becomes 0. A value that is not a decimal int makes
     * Integer.valueOf throw NumberFormatException, and nothing here catches it. The other jump
     * methods parse their ids the same way.
     */
    private void jumpToProductDetail(Uri uri) {
        String productIdStr = uri.getQueryParameter(H5_PRODUCT_ID);
        int productId = 0;
        if (!StringUtils.isEmpty(productIdStr)) {
            productId = Integer.valueOf(productIdStr);
        }

        String productTypeStr = uri.getQueryParameter(H5_PRODUCT_TYPE);
        int productType = 0;
        if (!StringUtils.isEmpty(productTypeStr)) {
            productType = Integer.valueOf(productTypeStr);
        }

        AppUtils.openProductDetail(this, productId, productType);
    }

    private void jumpToOrderPay(Uri uri) {
        String orderIdStr = uri.getQueryParameter(H5_ORDER_ID);
        int orderId = 0;
        if (!StringUtils.isEmpty(orderIdStr)) {
            orderId = Integer.valueOf(orderIdStr);
        }
        String productTypeStr = uri.getQueryParameter(H5_PRODUCT_TYPE);
        int productType = 0;
        if (!StringUtils.isEmpty(productTypeStr)) {
            productType = Integer.valueOf(productTypeStr);
        }
        // The receiving activity gets productType and order_id under exactly these keys.
        Intent intent = new Intent();
        intent.putExtra("productType", productType);
        intent.putExtra(H5_ORDER_ID, orderId);
        intent.setClass(this, OrderPayInfoActivity.class);
        startActivity(intent);
    }

    private void jumpToSignContract(Uri uri) {
        String orderIdStr = uri.getQueryParameter(H5_ORDER_ID);
        int orderId = 0;
        if (!StringUtils.isEmpty(orderIdStr)) {
            orderId = Integer.valueOf(orderIdStr);
        }
        String productTypeStr = uri.getQueryParameter(H5_PRODUCT_TYPE);
        int productType = 0;
        if (!StringUtils.isEmpty(productTypeStr)) {
            productType = Integer.valueOf(productTypeStr);
        }
        String productIdStr = uri.getQueryParameter(H5_PRODUCT_ID);
        int productId = 0;
        if (!StringUtils.isEmpty(productIdStr)) {
            productId = Integer.valueOf(productIdStr);
        }
        // An absent product name is sent as an empty string rather than null.
        String productName = uri.getQueryParameter(H5_PRODUCT_NAME);
        if (StringUtils.isEmpty(productName)) {
            productName = "";
        }

        Intent intent = new Intent();
        intent.putExtra("productType", productType);
        intent.putExtra(H5_ORDER_ID, orderId);
        intent.putExtra("productId", productId);
        intent.putExtra("productName", productName);
        intent.setClass(this, SignOrderActivity.class);
        startActivity(intent);
    }

    private void jumpToRemark(Uri uri) {
        String orderIdStr = uri.getQueryParameter(H5_ORDER_ID);
        int orderId = 0;
        if (!StringUtils.isEmpty(orderIdStr)) {
            orderId = Integer.valueOf(orderIdStr);
        }
        String productTypeStr = uri.getQueryParameter(H5_PRODUCT_TYPE);
        int productType = 0;
        if (!StringUtils.isEmpty(productTypeStr)) {
            productType = Integer.valueOf(productTypeStr);
        }
        Intent intent = new Intent();
        intent.putExtra("productType", productType);
        intent.putExtra(H5_ORDER_ID, orderId);
        intent.setClass(this, OrderCommentActivity.class);
        startActivity(intent);
    }
}
