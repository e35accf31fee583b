/*
 * Shows a web page in a WebView under a native top bar, and lets the page drive that bar and its
 * share content through two JavaScript interfaces. The URL and title arrive as intent extras. The
 * URL is routed either through buildAdvertiseUrl or through wrapSSORequestUrl. On every page
 * start, the app_topbar_style query parameter picks one of three bar styles, and a style change
 * re-lays out the bar, web content and progress bar. When each page finishes, injected scripts
 * read fixed element ids from the page and pass their values back through the interfaces. The
 * back, close, share and refresh icons are chosen from the current style and from the visibility
 * of their neighbouring buttons.
 */
package com.veltezo.selfdriving.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.sso.AdvertiseShareResponseData;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

import java.net.URLDecoder;

/**
  * @Description: 展示H5页面,提供H5分享接口和topbar接口
 */
public class AdvertiseH5Activity extends AbstractH5Activity {
    private static final String LOG_TAG = AdvertiseH5Activity.class.getSimpleName();

    /**
     * These names must match the window.tn_app_share_advertise and window.tn_app_top_bar checks in
     * the scripts injected by onWebViewPageFinished; otherwise those scripts do nothing.
     */
    private static final String SHARE_ADVERTISE = "tn_app_share_advertise";
    private static final String TOP_BAR = "tn_app_top_bar";

    private ImageView mCloseView;
    private ImageView mRefreshView;
    private ImageView mShareView;

    public static final String H5_TITLE = "h5_title";
    public static final String H5_URL = "h5_url";

    private String mUrl;
    
    private AdvertiseShareResponseData mAdvertiseShareResponseData;
    
    /**
     * Query parameter that selects the bar style. Values 1, 2 and 3 have names here, but every
     * check below only separates 1 from any other number.
     */
    private final String APP_TOPBAR_STYLE = "app_topbar_style";
    private final int NORMAL_TOP_BAR = 1;
    private final int THUMBNAIL_TOP_BAR = 2;
    private final int H5_CONTAINS_BUTTONS_TOP_BAR = 3;
    
    /**
     * Starts at the normal style, so the first updateTopBarStyle call re-lays out the bar only
     * when the URL asks for a different style.
     */
    private int mTopBarStyle = NORMAL_TOP_BAR;
    private TextView mTitleView;
    private TextView mSubTitleView;
    private View mBar;
    private ImageView mBackView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initContentView() {
        // mUrl must already be set here, because contains is called on it directly.
        super.initContentView();
        mAdvertiseShareResponseData = new AdvertiseShareResponseData();
        
        //增加客户端提供给Web的分享接口
        mBaseWebView.addJavascriptInterface(new AdvertiseH5Holder(this), SHARE_ADVERTISE);
        mBaseWebView.addJavascriptInterface(new AdvertiseH5Owner(this), TOP_BAR);
        // 带{}的链接作为渠道标识,否则走SSO登录

        if (mUrl.contains("{}")) {
            // The style is read from the raw URL before either wrapping, so the first layout
            // already matches the requested style.
            updateTopBarStyle(mUrl);
            mBaseWebView.loadUrl(buildAdvertiseUrl(mUrl));
        } else {
            updateTopBarStyle(mUrl);
            mBaseWebView.loadUrl(wrapSSORequestUrl(mUrl));
        }
       

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_header_webview;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        mTitle = getIntent().getStringExtra(H5_TITLE);
        mUrl = getIntent().getStringExtra(H5_URL);
        // Finishes the activity when the URL extra is missing or empty.
        if (StringUtils.isEmpty(mUrl)) {
            finish();
        }
    }

    @SuppressLint("InflateParams")
    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        mBar = findViewById(R.id.ll);
        mTitleView = (TextView)findViewById(R.id.tv_head_title);
        mSubTitleView = (TextView) findViewById(R.id.tv_app_topbar_subtitle);
        mCloseView = (ImageView) findViewById(R.id.iv_close);
        mShareView = (ImageView) findViewById(R.id.iv_share_link);
        mBackView = (ImageView) findViewById(R.id.iv_back);
        mRefreshView = (ImageView) findViewById(R.id.iv_refresh);
        // The same listener handles all four buttons; onClick only intercepts back and passes
        // everything else to the superclass.
        setOnClickListener(mBackView, mRefreshView, mCloseView, mShareView);
        updateTitle(mTitle);
    }

    @Override
    public void navBarStatus(boolean show) {
        super.navBarStatus(show);
        if (show) {
            // GONE rather than INVISIBLE, so the bar gives up its space when hidden.
            mBar.setVisibility(View.VISIBLE);
        } else {
            mBar.setVisibility(View.GONE);
        }
    }

    /**
     * 监听网页开始加载状态
     *
     * @param view WebView
     * @param url 网页url
     */
    @Override
    public void onWebViewPageStarted(WebView view, String url, Bitmap favicon) {
        // The style is re-read for each new page, so in-page navigation can switch bar styles.
        // Share and refresh stay hidden until something later calls the update methods.
        updateTopBarStyle(url);
        updateShareRefreshView(false, false);
    }

    /**
     * 监听网页加载错误状态,不做处理
     */
    @Override
    public void onWebViewReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
    
    @Override
    public boolean overrideWebUrl(WebView view, Uri uri) {
        return false;
    }

    /**
     * 监听网页加载结束状态
     *
     * @param view WebView
     * @param url 网页url
     */
    @Override
    public void onWebViewPageFinished(WebView view, String url) {
        // For style 3 the bar plays the top_bar animation and then becomes INVISIBLE rather than
        // GONE.
        if (mTopBarStyle == H5_CONTAINS_BUTTONS_TOP_BAR) {
            Animation animationShow = AnimationUtils.loadAnimation(this, R.anim.top_bar);
            mBar.startAnimation(animationShow);
            mBar.setVisibility(View.INVISIBLE);
        }
        // Reads shareLink, shareTitle and shareDesc values plus the shareImg src from the page,
        // and passes an empty string as the fourth argument. If any of these ids is missing, the
        // script throws in the page and the callback is not made.
        String getDataFromJsonUrl = "javascript:if(window.tn_app_share_advertise){"
                + "window.tn_app_share_advertise.onShareContentReceived"
                + "(document.getElementById('shareLink').value, document.getElementById('shareTitle').value, "
                + "document.getElementById('shareDesc').value, '', "
                + "document.getElementById('shareImg').src)};";
        view.loadUrl(getDataFromJsonUrl);
        
        // Sends the values of top_bar_title, top_bar_sub_title and top_bar_show_refresh to the
        // top-bar interface, under the same existence guard.
        String getTopBarContent = "javascript:if(window.tn_app_top_bar){"
                + "window.tn_app_top_bar.onTopBarContentReceived(document.getElementById('top_bar_title').value,"
                + " document.getElementById('top_bar_sub_title').value,"
                + " document.getElementById('top_bar_show_refresh').value)};";
        view.loadUrl(getTopBarContent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The first back press that can navigate inside the page also reveals the close
                // button, so the user gets a way to leave the whole page. The superclass still
                // handles the back action itself.
                if (mBaseWebView.canGoBack() && mCloseView.getVisibility() != View.VISIBLE) {
                    updateBackCloseView(true);
                }
                super.onClick(v);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // When opened from a notification, any pending toast is cancelled first; the title toast
        // is shown on every onStart either way.
        if (isFromNotification) {
            ToastUtils.cancel();
        }
        ToastUtils.show(this, R.string.handle_client_notification, mTitle);
    }

    /**
     * Re-applies the icons for whatever close visibility is current, for use after a style change.
     */
    private void updateBackCloseView() {
        updateBackCloseView(mCloseView.getVisibility() == View.VISIBLE);
    }

    private void updateBackCloseView(boolean show) {
        mCloseView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (mTopBarStyle == NORMAL_TOP_BAR) {
            mBackView.setImageResource(R.drawable.ic_previous_icon);
            mCloseView.setImageResource(R.drawable.ic_close_icon);
        } else {
            // In non-normal styles the back icon becomes an exit icon once close is visible, so
            // the two buttons read as one exit control.
            mBackView.setImageResource(show ? R.drawable.selector_appview_exit : R.drawable.selector_hq_appview_back);
            mCloseView.setImageResource(R.drawable.selector_hq_appview_close);
        }
    }

    /**
     * Changes only refresh and keeps share as it is; updateShareView below does the reverse.
     */
    private void updateRefreshView(boolean show) {
        updateShareRefreshView(mShareView.getVisibility() == View.VISIBLE, show);
    }

    private void updateShareRefreshView(boolean share, boolean refresh) {
        mShareView.setVisibility(share ? View.VISIBLE : View.GONE);
        mRefreshView.setVisibility(refresh ? View.VISIBLE : View.GONE);
        if (mTopBarStyle == NORMAL_TOP_BAR) {
            mShareView.setImageResource(R.drawable.ic_share_link_icon);
            mRefreshView.setImageResource(R.drawable.ic_refresh_icon);
        } else {
            // In non-normal styles each icon depends on the other button's flag. For example,
            // share=true and refresh=true gives the "more" icon for share and the appview refresh
            // icon for refresh.
            mShareView.setImageResource(refresh ? R.drawable.selector_appview_more
                    : R.drawable.selector_hq_appview_forewarding);
            mRefreshView.setImageResource(share ? R.drawable.selector_appview_refresh
                    : R.drawable.selector_hq_appview_refresh);
        }
    }

    private void updateShareView(boolean show) {
        updateShareRefreshView(show, mRefreshView.getVisibility() == View.VISIBLE);
    }

    private void updateTitle(String title) {
        updateTitle(title, null);
    }

    private void updateTitle(String title, String subtitle) {
        // Any style other than normal hides both text views, whatever is passed in.
        if (mTopBarStyle != NORMAL_TOP_BAR) {
            mTitleView.setVisibility(View.GONE);
            mSubTitleView.setVisibility(View.GONE);
        } else {
            // A lone subtitle is promoted to the title, so ("", "Sub") shows "Sub" as the title
            // and hides the subtitle row.
            if (StringUtils.isEmpty(title) && !StringUtils.isEmpty(subtitle)) {
                title = subtitle;
                subtitle = null;
            }
            mTitleView.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            mTitleView.setText(StringUtils.isEmpty(title) ? "" : title);
            mSubTitleView.setVisibility(StringUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
            mSubTitleView.setText(StringUtils.isEmpty(subtitle) ? "" : subtitle);
        }


    }

    @Override
    public void updateTitle(WebView view, String title) {
        super.updateTitle(view, title);
        // The page's own title is used only when no title came with the intent; otherwise the
        // intent title always wins.
        if (!StringUtils.isEmpty(title) && StringUtils.isEmpty(mTitle)) {
            updateTitle(title);
        } else {
            updateTitle(mTitle);
        }
    }

    @Override
    protected void updateTopBarStyle(String urlStr) {
        
        int tempTopBarStyle = mTopBarStyle;
        
        try {
            // Decodes twice so that a URL whose query was percent-encoded twice still exposes
            // app_topbar_style. For example, %253D becomes %3D and then =.
            urlStr = URLDecoder.decode(urlStr, "UTF-8");
            urlStr = URLDecoder.decode(urlStr, "UTF-8");
            // A missing parameter makes parseInt receive null and throw NumberFormatException, and
            // non-numeric text also throws. Both cases fall back to style 1 below.
            mTopBarStyle = Integer.parseInt(Uri.parse(urlStr).getQueryParameter(APP_TOPBAR_STYLE));
        } catch (Exception e) {
            mTopBarStyle = NORMAL_TOP_BAR;
        } finally {
            // The relayout runs in finally and only on a real change, so repeated pages with the
            // same style keep the current layout and button state.
            if (mTopBarStyle != tempTopBarStyle) {
                updateTopBarContent();
            }
        }
        
    }

    /**
     * 更新导航栏的外观
     */
    private void updateTopBarContent() {
        RelativeLayout.LayoutParams webViewContentParams = (RelativeLayout.LayoutParams) 
                mPullToRefreshWebView.getLayoutParams();
        RelativeLayout.LayoutParams progressBarParams = (RelativeLayout.LayoutParams) mProgressBar.getLayoutParams();
        if (mTopBarStyle != NORMAL_TOP_BAR) {
            
            // Replaces the BELOW anchor on the bar (set in the normal branch), so the web content
            // and progress bar no longer sit under it.
            webViewContentParams.addRule(RelativeLayout.BELOW);
            progressBarParams.addRule(RelativeLayout.BELOW);
            findViewById(R.id.tv_head_title).setVisibility(View.GONE);
            findViewById(R.id.rl_app_topbar_subtitle).setVisibility(View.GONE);
            
            RelativeLayout.LayoutParams closeViewParams = (RelativeLayout.LayoutParams) mCloseView
                    .getLayoutParams();
            // Close moves next to back on the left, pulled 8dp closer by a negative left margin.
            closeViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            closeViewParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_back);
            closeViewParams.setMargins(-AppUtils
                    .dipToPx(getApplicationContext(), 8), 0, 0, 0);
            
            RelativeLayout.LayoutParams refreshViewParams = (RelativeLayout.LayoutParams) 
                    mRefreshView.getLayoutParams();
            // Refresh takes the right edge with a 10dp right margin, and its LEFT_OF anchor is
            // replaced.
            refreshViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
                    RelativeLayout.TRUE);
            refreshViewParams.addRule(RelativeLayout.LEFT_OF);
            refreshViewParams.setMargins(-AppUtils
                    .dipToPx(getApplicationContext(), 8), 0, 
                    AppUtils
                    .dipToPx(getApplicationContext(), 10), 0);
            
        } else {
            
            // In normal style, content starts below the bar, close sits at the right edge, and
            // refresh sits just left of close, each with a 10dp right margin.
            webViewContentParams.addRule(RelativeLayout.BELOW, R.id.ll);
            progressBarParams.addRule(RelativeLayout.BELOW, R.id.ll);
            
            RelativeLayout.LayoutParams closeViewParams = (RelativeLayout.LayoutParams) mCloseView
                    .getLayoutParams();
            closeViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
                    RelativeLayout.TRUE);
            closeViewParams.addRule(RelativeLayout.RIGHT_OF, 0);
            closeViewParams.setMargins(0, 0,
                    AppUtils
                            .dipToPx(getApplicationContext(), 10), 0);
            
            RelativeLayout.LayoutParams refreshViewParams = (RelativeLayout.LayoutParams) 
                    mRefreshView.getLayoutParams();
            refreshViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
                    0);
            refreshViewParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_close);
            refreshViewParams.setMargins(0, 0, 
                    AppUtils
                    .dipToPx(getApplicationContext(), 10), 0);
           
        }
        
        // Picks the normal title background or the style-specific bar background. The bar is then
        // forced visible, undoing an earlier INVISIBLE from style 3.
        int id = mTopBarStyle == NORMAL_TOP_BAR ? R.color.color_title_bg : R.color.color_top_bar_bg_hide;
        mBar.setBackgroundColor(getResources().getColor(id));
        mBar.setVisibility(View.VISIBLE);
        updateBackCloseView();
        // Hiding share and refresh here means a style switch always starts with both buttons
        // hidden.
        updateShareRefreshView(false, false);
        
    }
    
    
    

}
