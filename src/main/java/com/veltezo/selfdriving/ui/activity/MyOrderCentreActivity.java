/*
 * Shows orders under three tabs and swaps an OrderCentreFragment into the content area for the
 * chosen tab. initContentView finds the tab bar and passes it to initTabView. That method wires
 * the three tabs into a TabViewHolder stored as the bar's tag, gives the first tab the selected
 * look and draws the two dashed arcs. A fragment with no order type set is then added. Each tab
 * click calls updateTabView, which reads the holder from the tag and, only when the selection
 * changes, animates the new tab into the selected look and the old one out. The click then
 * replaces the fragment with a new one for that tab's order type.
 */
package com.veltezo.selfdriving.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.ui.fragment.OrderCentreFragment;
import com.veltezo.selfdriving.ui.view.DashCircleLine;
import com.veltezo.selfdriving.util.ToastUtils;

public class MyOrderCentreActivity extends BaseActivity
{
    private OrderCentreFragment mOrderCentreFragment;

    private TextView mHeaderTitleView;
    private View mTitleBarView;
    
    /**
     * Tab positions used by the holder and by setTabItemSelectStatus; mCurrentTab gives the
     * position recorded as selected at start.
     */
    private final int TAB_TO_DEAL = 0;
    private final int TAB_TO_TRAVEL = 1;
    private final int TAB_ALL_ORDER = 2;
    private int mCurrentTab = 0;
    
    /** 绘制标签栏两侧的虚线圆弧 */
    private void drawCircleLine()
    {
        // Both arcs share the colour and the distance; only the radius dimension differs,
        // radius_12 on the left and radius_13 on the right.
        int color = getResources().getColor(R.color.color_value_ffc3c3c3);
        int radius = getResources().getDimensionPixelSize(R.dimen.common_dimen_radius_12);
        int distance = getResources().getDimensionPixelSize(R.dimen.common_dimen_2);
        DashCircleLine circleLeft = (DashCircleLine) findViewById(R.id.dash_circle_left);
        circleLeft.configure(color, 90, 180, radius, distance);
        DashCircleLine circleRight = (DashCircleLine) findViewById(R.id.dash_circle_right);
        radius = getResources().getDimensionPixelSize(R.dimen.common_dimen_radius_13);
        circleRight.configure(color, 270, 90, radius, distance);
    }
    
    private void initTabView(View rootView)
    {
        if (rootView != null) {
            // The holder keeps every tab's views and the selected position, so later clicks can
            // restyle tabs without looking the views up again. It is stored as the bar's tag at
            // the end, which updateTabView depends on.
            final TabViewHolder viewHolder = new TabViewHolder();
            
            viewHolder.mNeedDetail = rootView.findViewById(R.id.lyt_need_detail);
            viewHolder.mNeedDetail.setOnClickListener(this);
            viewHolder.mNeedDetailTitle = (TextView) rootView.findViewById(R.id.tv_need_detail);
            viewHolder.mNeedDetailBar = rootView.findViewById(R.id.v_need_detail);
            
            viewHolder.mToTravel = rootView.findViewById(R.id.lyt_to_travel);
            viewHolder.mToTravel.setOnClickListener(this);
            viewHolder.mToTravelTitle = (TextView) rootView.findViewById(R.id.tv_to_travel);
            viewHolder.mToTravelBar = rootView.findViewById(R.id.v_to_travel);
            
            viewHolder.mAllOrder = rootView.findViewById(R.id.lyt_all_order);
            viewHolder.mAllOrder.setOnClickListener(this);
            viewHolder.mAllOrderTitle = (TextView) rootView.findViewById(R.id.tv_all_order);
            viewHolder.mAllOrderBar = rootView.findViewById(R.id.v_all_order);
            
            // The first tab's views get the selected look through zero-length animations: the
            // title moves up by 10 pixels and the bar is scaled to 3 times its height at once.
            viewHolder.selectedPos = mCurrentTab;
            
            viewHolder.mNeedDetailTitle.startAnimation(translateAnimation(-10, 0));
            viewHolder.mNeedDetailTitle.setBackgroundResource(R.drawable.shape_round_rect_value_ffffffff);
            viewHolder.mNeedDetailBar.startAnimation(scaleAnimation(3, 0));
            viewHolder.mNeedDetailBar.setBackgroundColor(getResources().
                    getColor(R.color.color_value_ffd4001b));
            
            rootView.setTag(viewHolder);
            drawCircleLine();
        }
    }

    /** 
     * 构建动画效果：TextView纵坐标偏移
     */
    public Animation translateAnimation(float y, long time)
    {
        // Moves the view from its own position to y pixels vertically. setFillAfter keeps it at y
        // when the animation ends, so a later call with y of 0 brings it back.
        TranslateAnimation translate = new TranslateAnimation(0, 0, 0f, y);
        translate.setDuration(time);
        translate.setFillAfter(true);
        translate.startNow();
        return translate;
    }

    /** 构建动画效果 构建标签缩放动画 进度条缩放Y轴 */
    public Animation scaleAnimation(float y, long time)
    {
        // Width stays at 1 while height grows from 0 to y. The pivot is the bottom centre, so the
        // bar grows upward from its bottom edge. Fill-after keeps the final scale; e.g. y of 3
        // leaves the bar three times as tall.
        ScaleAnimation scale = new ScaleAnimation(1f, 1f, 0f, y,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        scale.setDuration(time);
        scale.setFillAfter(true);
        scale.startNow();
        return scale;
    }
    
    /**
     * Picks the title and bar of the given tab; an unknown position returns without change.
     * Selecting sets the ffffffff rounded background and the ffd4001b bar colour, raises the title
     * by 10 pixels and scales the bar to 3 over 100 ms. Deselecting lowers the title back to 0,
     * resets the bar scale to 1 at once, and sets the ffd4001b title background and the ff858b94
     * bar colour.
     */
    private void setTabItemSelectStatus(int pos, TabViewHolder viewHolder, boolean isSelected)
    {
        TextView textView = null;
        View progressBar = null;
        switch (pos)
        {
            case TAB_TO_DEAL:
                textView = viewHolder.mNeedDetailTitle;
                progressBar = viewHolder.mNeedDetailBar;
                break;
            case TAB_TO_TRAVEL:
                textView = viewHolder.mToTravelTitle;
                progressBar = viewHolder.mToTravelBar;
                break;
            case TAB_ALL_ORDER:
                textView = viewHolder.mAllOrderTitle;
                progressBar = viewHolder.mAllOrderBar;
                break;
            default:
                return;
        }
        if (isSelected)
        {
            // 修改背景色
            textView.setBackgroundResource(R.drawable.shape_round_rect_value_ffffffff);
            progressBar.setBackgroundColor(getResources().getColor(R.color.color_value_ffd4001b));
            // 启动动画
            textView.startAnimation(translateAnimation(-10, 100));
            progressBar.startAnimation(scaleAnimation(3, 100));
        }
        else
        {
            // 启动动画
            textView.startAnimation(translateAnimation(0, 100));
            progressBar.startAnimation(scaleAnimation(1, 0));
            // 修改背景色
            textView.setBackgroundResource(R.drawable.shape_round_rect_value_ffd4001b);
            progressBar.setBackgroundColor(getResources().getColor(R.color.color_value_ff858b94));
        }
    }
    
    private void updateTabView(View rootView, int selectedPos)
    {
        // 取出保存的Tab视图
        if (rootView != null) {
            TabViewHolder viewHolder = (TabViewHolder) rootView.getTag();
            // Requires initTabView to have run on the same view, since the holder comes from its
            // tag.
            final int lastSelectedPos = viewHolder.selectedPos;

            // Clicking the tab already selected leaves the styling untouched; otherwise the new
            // tab is styled first, then the old one.
            if (lastSelectedPos != selectedPos) {
                viewHolder.selectedPos = selectedPos;
                setTabItemSelectStatus(selectedPos, viewHolder, true);
                setTabItemSelectStatus(lastSelectedPos, viewHolder, false);
            }
        }
    }
    
    /** 顶部tab标签视图包装类 */
    public class TabViewHolder {
        /**
         * Each tab has a clickable layout, a title and an underline bar; the layout gets the click
         * listener, and the title and bar are restyled on selection.
         */
        View mNeedDetail;
        TextView mNeedDetailTitle;
        View mNeedDetailBar;
        View mToTravel;
        TextView mToTravelTitle;
        View mToTravelBar;
        View mAllOrder;
        TextView mAllOrderTitle;
        View mAllOrderBar;
        /**
         * Position of the tab last styled as selected; updateTabView compares each click against
         * it.
         */
        int selectedPos;
    }
    
    @Override
    protected int getContentLayout()
    {
        return R.layout.activity_my_order_centre;
    }

    @Override
    protected void getIntentData()
    {
        super.getIntentData();
    }

    @Override
    protected void initContentView()
    {
        super.initContentView();
        mTitleBarView = findViewById(R.id.ll_tab_title);
        initTabView(mTitleBarView);
        // This first fragment gets no order type, unlike the ones created on tab clicks.
        mOrderCentreFragment = new OrderCentreFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.lyt_all_order_info, mOrderCentreFragment)
                .commit();
    }

    @Override
    protected void initHeaderView()
    {
        super.initHeaderView();
        mHeaderTitleView = (TextView) findViewById(R.id.txt_title);
        mHeaderTitleView.setText(R.string.title_activity_my_order);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ToastUtils.reportPage(this, R.string.report_page_my_ordercentre);
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // onPageStart here is paired with onPageEnd in onPause under the same key.
        ToastUtils.onPageStart("order_center");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        ToastUtils.onPageEnd("order_center");
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Order types per tab: the first tab uses 1, the second uses 2 and the all-orders tab
            // uses 0.
            case R.id.lyt_need_detail:
            {
                updateTabView(mTitleBarView, TAB_TO_DEAL);
                // A new fragment is created and swapped in on every click, even on the tab already
                // selected, so the previous fragment's state is dropped.
                OrderCentreFragment fragment = new OrderCentreFragment();
                fragment.setOrderType(1);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.lyt_all_order_info, fragment).commit();
                break;
            }

            case R.id.lyt_to_travel:
            {
                updateTabView(mTitleBarView, TAB_TO_TRAVEL);
                OrderCentreFragment fragment = new OrderCentreFragment();
                fragment.setOrderType(2);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.lyt_all_order_info, fragment).commit();
                break;
            }

            case R.id.lyt_all_order:
            {
                updateTabView(mTitleBarView, TAB_ALL_ORDER);
                OrderCentreFragment fragment = new OrderCentreFragment();
                fragment.setOrderType(0);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.lyt_all_order_info, fragment).commit();
                break;
            }

            default:
                super.onClick(v);
                break;
        }
    }
    
}
