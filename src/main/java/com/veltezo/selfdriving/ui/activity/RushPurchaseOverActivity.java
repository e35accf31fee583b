/*
 * Shows the screen for a rush purchase that has ended, with a single button that jumps to the home
 * tab and then closes this activity. It uses the same title, the same page id for trackPage and
 * the same "last_minute_order_fail" start and end key as the failure screen.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.constant.HomeTabType;
import com.veltezo.selfdriving.util.ToastUtils;

/**
 * 抢购结束界面
 * 
 * 
 */
public class RushPurchaseOverActivity extends BaseActivity {

    @Override
    protected int getContentLayout() {
        return 2130903117;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        findViewById(R.id.tv_home_page).setOnClickListener(this);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(2131101150);
    }

    /**
     * The empty body replaces BaseActivity's gesture handling, so gestures on this screen trigger
     * nothing.
     */
    @Override
    protected void gestureTouchEvent(MotionEvent event) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_home_page:
						jumpToHomeActivity(HomeTabType.HOME);
            finish();
            break;
        default:
            super.onClick(v);
            break;
        }
    }
    
    @Override
    protected void onStart() {
            super.onStart();
            ToastUtils.trackPage(this, 2131101207);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        ToastUtils.onPageStart("last_minute_order_fail");
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        ToastUtils.onPageEnd("last_minute_order_fail");
    }
}
