/*
 * Shows the rush-purchase server-error screen, with the same title as the other rush-purchase
 * screens. Retry only finishes this activity so the user returns to the previous screen, while
 * home jumps to the home tab and then finishes. Page start and end are reported under the same
 * "last_minute_order_fail" key that the failure screen uses.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.constant.HomeTabType;
import com.veltezo.selfdriving.util.ToastUtils;

/**
 * 抢购服务器出错界面
 * 
 * 
 */
public class RushPurchaseServerErrorActivity extends BaseActivity {

    @Override
    protected int getContentLayout() {
        return 2130903118;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        findViewById(R.id.tv_retry).setOnClickListener(this);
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
        case R.id.tv_retry:
            finish();
            break;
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
