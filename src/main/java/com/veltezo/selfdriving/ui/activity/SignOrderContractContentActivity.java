/*
 * Shows a single contract in one of three modes chosen by the CONTENT_SHOW_TYPE extra: plain text,
 * a file link with an image pager, or a WebView. All content comes from intent extras that
 * getIntentData reads into fields. initContentView fills the text, the file title and the WebView,
 * then toggles which layout is visible, while initData builds the image pager only in file mode.
 * The file link and every image URL get "&uid=" plus the app key appended before use. The WebView
 * is destroyed in onDestroy.
 */
package com.veltezo.selfdriving.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.ticket.PictureInfo;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.adapter.ImagePagerAdapter;
import com.veltezo.selfdriving.ui.customview.HackyViewPager;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SignOrderContractContentActivity extends BaseActivity {
    /**
     * show type key
     */
    public final static String CONTENT_SHOW_TYPE = "contracts_type";
    /**
     * TYPE_TEXT: only text，TYPE_FILE：pdf and image，TYPE_WEBVIEW: content shown in webview
     */
    public final static String CONTENT_SHOW_TYPE_TEXT = "contracts_type_text";
    public final static String CONTENT_SHOW_TYPE_FILE = "contracts_type_file";
    public final static String CONTENT_SHOW_TYPE_WEBVIEW = "contracts_type_webview";
    /**
     * contract header
     */
    public final static String CONTENT_TITLE = "contracts_title";
    /**
     * content 
     */
    public final static String CONTENT_TEXT = "contracts_text";
    /**
     * pdf preview name
     */
    public final static String CONTENT_FILE_TEXT = "contracts_pdf_title";
    /**
     * pdf download link
     */
    public final static String CONTENT_FILE_LINK = "contracts_pdf_name";
    /**
     * image download url
     */
    public final static String CONTENT_FILE_IMAGE_URL = "contracts_image_url";
    /**
     * h5 content
     */
    public final static String CONTENT_H5_DATA = "contracts_h5_data";
    /**
     * h5 content url
     */
    public final static String CONTENT_H5_URL = "contracts_h5_url";
    
    /**
     * Required: initContentView and initData call equals on this value, so callers must always
     * pass CONTENT_SHOW_TYPE.
     */
    private String mShowType;
    private String mTitle;
    private String mContent;
    private String mFileTitle;
    private String mFileLink;
    /**
     * Read with getStringArrayListExtra and may be null; initData builds the pager only when the
     * list is non-null and non-empty.
     */
    private List<String> mImageList;
    private String mH5Data;
    private String mH5Url;
    
    private TextView mTextView;
    private TextView mFileTextView;
    private View mFileLayout;
    private View mContentLayout;
    private HackyViewPager mPictureView;
    private WebView mWebView;
    /**
     * image data
     */
    private List<PictureInfo> mPicData = new ArrayList<PictureInfo>();
    
    @Override
    protected int getContentLayout() {
        return R.layout.activity_sign_order_contract;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        mShowType = intent.getStringExtra(CONTENT_SHOW_TYPE);
        mTitle = intent.getStringExtra(CONTENT_TITLE);
        mContent = intent.getStringExtra(CONTENT_TEXT);
        mFileTitle = intent.getStringExtra(CONTENT_FILE_TEXT);
        mFileLink = intent.getStringExtra(CONTENT_FILE_LINK);
        mImageList = intent.getStringArrayListExtra(CONTENT_FILE_IMAGE_URL);
        mH5Data = intent.getStringExtra(CONTENT_H5_DATA);
        mH5Url = intent.getStringExtra(CONTENT_H5_URL);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initContentView() {
        super.initContentView();
        setBolckFling(true);
        mTextView = (TextView) findViewById(R.id.tv_contract_text);
        mFileTextView = (TextView) findViewById(R.id.tv_contract_file);
        mFileLayout = findViewById(R.id.layout_contract_file);
        mContentLayout = findViewById(R.id.layout_contract_text);
        mPictureView = (HackyViewPager) findViewById(R.id.sv_pagers);
        mWebView = (WebView) findViewById(R.id.wv_contract_webview);
        // The text is set in every mode but is only visible in text mode.
        mTextView.setText(mContent);
        
        // An empty or missing file title falls back to the contract_file_text resource.
        if(StringUtils.isEmpty(mFileTitle)) {
            mFileTitle = getResources().getString(R.string.contract_file_text);
        }
        mFileTextView.setText(mFileTitle);
        // ORs the underline flag into the current paint flags, so existing flags such as
        // antialiasing are kept.
        mFileTextView.getPaint().setFlags(mFileTextView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        setOnClickListener(mFileTextView);
        // config webview settings, support javascript and zoom
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // Something is loaded only when exactly one of the two sources is non-empty: a URL alone
        // goes to loadUrl, and HTML data alone is loaded with a null base URL. When both or
        // neither are given, the WebView stays blank.
        if (StringUtils.isEmpty(mH5Data) && !StringUtils.isEmpty(mH5Url)) {
            mWebView.loadUrl(mH5Url);
        } else if (!StringUtils.isEmpty(mH5Data) && StringUtils.isEmpty(mH5Url)) {
            mWebView.loadDataWithBaseURL(null, mH5Data, "text/html", "utf-8", null);
        }
        mWebView.setWebViewClient(new SignOrderContractWebViewClient(this));
        // show text/image/webview regarding to different type
        if (mShowType.equals(CONTENT_SHOW_TYPE_TEXT)) {
            mFileLayout.setVisibility(View.GONE);
            mWebView.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.VISIBLE);
        } else if (mShowType.equals(CONTENT_SHOW_TYPE_FILE)) {
            mFileLayout.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.GONE);
        } else if (mShowType.equals(CONTENT_SHOW_TYPE_WEBVIEW)) {
            mFileLayout.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            mContentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // if a file is shown, load its images
        if (mShowType.equals(CONTENT_SHOW_TYPE_FILE) && mImageList != null && !mImageList.isEmpty()) {
            mPicData.clear();
            for (String image: mImageList) {
                PictureInfo picture = new PictureInfo();
                // The suffix is joined with "&", so a URL such as ".../img?id=1" becomes
                // ".../img?id=1&uid=" followed by the app key.
                picture.setPicUrl(new StringBuilder(image).append("&uid=" + AppSettings.getAppKey()).toString());
                mPicData.add(picture);
            }
            ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(this, (byte) 0);
            imagePagerAdapter.setPictures(mPicData);
            mPictureView.setAdapter(imagePagerAdapter);
            mPictureView.setVerticalFadingEdgeEnabled(false);
            mPictureView.setHorizontalFadingEdgeEnabled(false);
            // default load first image
            mPictureView.setCurrentItem(0);
            // Notifies after the adapter is attached and the first page is selected, so the pager
            // draws the list it was given.
            imagePagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        ((TextView) mRootLayout.findViewById(R.id.tv_title)).setText(mTitle);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
        case R.id.tv_contract_file: // open the contract file link
            // An empty link makes the click do nothing; otherwise the link gets the same "&uid="
            // suffix as the images and is passed to AppUtils.openUrl.
            if(!StringUtils.isEmpty(mFileLink)){
                AppUtils.openUrl(this, new StringBuilder(mFileLink).
                        append("&uid=" + AppSettings.getAppKey()).toString());
            }
            break;
        default:
            super.onClick(v);
            break;   
        }
    }

    @Override
    protected void onDestroy() {
        // Child views are removed before destroy, and the field is cleared so the destroyed
        // WebView is not used again.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        
        super.onDestroy();
    }
}
