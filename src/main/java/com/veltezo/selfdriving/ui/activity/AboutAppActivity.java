/*
 * Runs the introduction pager. onCreate inflates the layout, then initContentView reads the
 * launching intent and wires the pager adapter and the start button. Each page selection asks the
 * adapter to load that page's animations, and onDestroy releases the adapter's pages and drops it.
 * The adapter's last-page callback reaches onClickLastPageStart, which stores the first-launch
 * preference as false and calls startNextActivity. mFlag records whether the intro was opened from
 * settings, which decides whether leaving starts the main page or only finishes.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.ui.adapter.AboutAppPagerAdapter;
import com.veltezo.selfdriving.ui.adapter.ClickLastPageListener;
import com.veltezo.selfdriving.ui.mainpage.MainFragmentActivity;
import com.veltezo.selfdriving.util.PreferenceUtils;

/**
 * Shows the app introduction pages.
 *
 */
public class AboutAppActivity extends BaseV2Activity implements ViewPager.OnPageChangeListener, ClickLastPageListener {

    /**
     * Created in initContentView and set to null in onDestroy after its pages are released.
     */
    private AboutAppPagerAdapter mAboutAppPagerAdapter = null;
    /**
     * True when opened with is_setting_to_about; startNextActivity then only finishes, without
     * starting the main page.
     */
    private boolean mFlag = false;

    /**
     * mFlag is true only when the intent carries is_setting_to_about=true. Otherwise the start
     * button keeps its layout visibility, unless there is no intent.
     */
    protected void initContentView() {
        Intent myIntent = getIntent();
        if (null == myIntent) {
            mFlag = false;
            findViewById(R.id.btn_start).setVisibility(View.GONE);
        } else if (myIntent.getBooleanExtra("is_setting_to_about", false)) {
            mFlag = true;
            findViewById(R.id.btn_start).setVisibility(View.VISIBLE);
        }
        // The adapter gets this activity as its listener, so its last page can call back
        // onClickLastPageStart.
        mAboutAppPagerAdapter = new AboutAppPagerAdapter(this);
        mAboutAppPagerAdapter.setListener(this);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_about_app);
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(mAboutAppPagerAdapter);
        findViewById(R.id.btn_start).setOnClickListener(new AboutAppLastPageListener(this));
    }

    @Override
    public void onClickLastPageStart() {
        // Written as false on every last-page start, including when the intro was opened from
        // settings.
        PreferenceUtils.putBoolean("is_first_launch", false, this);
        startNextActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initContentView, because its findViewById calls look up
        // views in it.
        setContentView(R.layout.activity_about_app);
        initContentView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAboutAppPagerAdapter != null) {
            // Pages are released while the adapter is still referenced, and only then is the field
            // cleared.
            mAboutAppPagerAdapter.releasePages();
            mAboutAppPagerAdapter = null;
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // The selected position goes straight to the adapter, which loads that page's animations.
        mAboutAppPagerAdapter.loadPageAnimations(position);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    /**
     * start next activity.
     **/
    public void startNextActivity() {
        // not opened from the user settings
        if (!mFlag) {
            Intent intent = new Intent(this, MainFragmentActivity.class);
            startActivity(intent);
        }
        // finish runs in both cases, so when opened from settings the activity just closes.
        finish();
    }
}
