package com.veltezo.selfdriving.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltezo.selfdriving.R;

import java.util.List;

/**
 * Tab titles above a ViewPager: one equal-width title per tab, a click shows that page, and an
 * underline follows the pager's scroll.
 */
public class TitleIndicator extends LinearLayout implements View.OnClickListener {

    private static final int UNDERLINE_HEIGHT_DP = 3;

    private final Paint underlinePaint = new Paint();

    private ViewPager viewPager;

    private int tabCount;

    /**
     * The pager's horizontal scroll, in pager pixels.
     */
    private int pagerScroll;

    private int selectedTab;

    public TitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        underlinePaint.setColor(getResources().getColor(R.color.common_blue_color));
    }

    /**
     * Builds the titles of the tabs; the tab at currentTab starts selected.
     */
    public void setup(int currentTab, List<TabItem> tabs, ViewPager pager) {
        removeAllViews();
        this.viewPager = pager;
        this.tabCount = tabs.size();
        for (int i = 0; i < tabCount; i++) {
            TextView title = new TextView(getContext());
            title.setText(tabs.get(i).getName());
            title.setGravity(Gravity.CENTER);
            title.setTag(i);
            title.setOnClickListener(this);
            addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setSelectedTab(currentTab);
        // Until the pager scrolls, the underline sits under the current tab.
        pagerScroll = -1;
    }

    /**
     * Moves the underline to follow the pager scrolled by x pixels.
     */
    public void scrollTo(int x) {
        pagerScroll = x;
        invalidate();
    }

    public void setSelectedTab(int position) {
        selectedTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            ((TextView) getChildAt(i)).setTextColor(i == position
                    ? underlinePaint.getColor() : getResources().getColor(android.R.color.darker_gray));
        }
        invalidate();
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
        setSelectedTab(index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabCount == 0) {
            return;
        }
        float tabWidth = (float) getWidth() / tabCount;
        float left;
        int pageWidth = viewPager == null ? 0 : viewPager.getWidth() + viewPager.getPageMargin();
        if (pagerScroll < 0 || pageWidth <= 0) {
            left = tabWidth * selectedTab;
        } else {
            // One page of pager scroll moves the underline by one tab.
            left = pagerScroll * tabWidth / pageWidth;
        }
        float height = UNDERLINE_HEIGHT_DP * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - height, left + tabWidth, getHeight(), underlinePaint);
    }
}
