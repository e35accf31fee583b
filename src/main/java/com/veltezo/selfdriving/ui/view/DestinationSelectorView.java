/*
 * Shows destination groups in an expandable list and turns a group click into a destination
 * choice. loadDestinations asks DestinationProcessor for the default city's destinations, and the
 * loaded groups come back through onDestinationsLoaded into the adapter. A group without children
 * is chosen at once through selectDestination, while a group with children expands and its entries
 * report back through the adapter's listener into the same method. selectDestination passes the
 * choice to the destination list fragment of the MainFragmentActivity given as switch listener and
 * switches the main tab. setHeaderView creates the adapter, so it must be called before clicks or
 * clearSelection, and release ends the processor.
 */
package com.veltezo.selfdriving.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.constant.HomeTabType;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.destination.DestinationData;
import com.veltezo.selfdriving.model.entity.destination.DestinationInputInfo;
import com.veltezo.selfdriving.model.entity.destination.ProductDestinationData;
import com.veltezo.selfdriving.processor.DestinationListener;
import com.veltezo.selfdriving.processor.DestinationProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.adapter.DestinationExpandableAdapter;
import com.veltezo.selfdriving.ui.fragment.SlidingMenuFragment;
import com.veltezo.selfdriving.ui.mainpage.MainFragmentActivity;
import com.veltezo.selfdriving.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DestinationSelectorView extends RelativeLayout implements ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnGroupExpandListener, DestinationListener, DestinationClickListener {

    private static final String tag = DestinationSelectorView.class.getSimpleName();

    private DestinationProcessor mDestinationProcessor;
    private DestinationExpandableAdapter mAdapter;

    private List<DestinationData> mDestinationList;

    private ExpandableListView mListView;

    /**
     * Group last clicked, -1 for none; clicking it again skips re-highlighting.
     */
    private int mClickedGroup = -1;

    /**
     * The one group currently expanded, -1 for none; onGroupExpand keeps only one open.
     */
    private int mExpandedGroup = -1;

    private TextView mHeaderTitleView;
    private View mHeaderSubView;

    private SlidingMenuFragment.OnFragmentSwitchListener mSwitchListener;

    /**
     * Last chosen view, whose text colour is reset when another destination is picked.
     */
    private View mSelectedView;

    // 0 未选择, 1 已经查看, 2 已经选择并确定
    private int mSelectionState = 0;

    public DestinationSelectorView(Context context) {
        super(context);
        initView(context);
    }

    public DestinationSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DestinationSelectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.selection_main_page_destination, this, true);

        mListView = (ExpandableListView) root.findViewById(R.id.elv_destination_list);
        mListView.setGroupIndicator(null);

        // An empty footer of the sliding-menu footer height lets the last group scroll clear of
        // whatever covers the bottom.
        View footerView = new View(context);
        int footerHeight = context.getResources().getDimensionPixelSize(R.dimen.dimen_main_sliding_menu_footer_height);
        footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, footerHeight));
        mListView.addFooterView(footerView);

        mListView.setOnGroupClickListener(this);
        mListView.setOnGroupExpandListener(this);

        // The view registers itself, so loaded data arrives in onDestinationsLoaded.
        mDestinationProcessor = new DestinationProcessor(context);
        mDestinationProcessor.registerListener(this);
    }

    /**
     * Uses mAdapter, so setHeaderView must have run first.
     */
    public final void clearSelection() {
        mListView.setSelectedGroup(-1);
        mListView.collapseGroup(mExpandedGroup);
        mClickedGroup = -1;
        mExpandedGroup = -1;
        mAdapter.setSelectedIndex(-1);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public final void selectDestination(int classificationId, List<DestinationData> subDestinationList,
            View destinationView, boolean hasChildren) {
        // Only a previous pick in state 2 (one with children) had its colour changed, so only then
        // is it set back to main_color2.
        if (mSelectedView != null) {
            switch (mSelectionState) {
                case 2:
                    if (mSelectedView instanceof TextView) {
                        ((TextView) mSelectedView).setTextColor(getResources().getColor(R.color.main_color2));
                    }
                    break;
            }
        }

        mSelectedView = destinationView;
        if (hasChildren) {
            if (mSelectedView instanceof TextView) {
                ((TextView) destinationView).setTextColor(getResources().getColor(R.color.main_color));
            }
        }

        // Picks with children end in state 2, plain groups in state 1, matching the state meanings
        // above.
        if (hasChildren) {
            mSelectionState = 2;
        } else {
            mSelectionState = 1;
        }
        ((MainFragmentActivity) mSwitchListener).getDestinationListFragment().setDestinationData(classificationId, 8,
                subDestinationList);

        // The cast above requires the switch listener to be the MainFragmentActivity, set through
        // setSwitchListener before any pick.
        mSwitchListener.onMainFragmentSwitch(HomeTabType.DESTINATION);
    }

    /**
     * The header is added before setAdapter, which older ListView versions require; the adapter
     * exists only from here on.
     */
    public final void setHeaderView(View headerView) {
        mHeaderTitleView = (TextView) headerView.findViewById(R.id.tv_home_layout_product_tab_title);
        mHeaderSubView = headerView.findViewById(R.id.tv_home_layout_product_tab_sub_title);

        if (mListView != null) {
            mListView.addHeaderView(headerView);
            mAdapter = new DestinationExpandableAdapter(getContext());
            mAdapter.setListener(this);
            mListView.setAdapter(mAdapter);
        }
    }

    public final void setSwitchListener(SlidingMenuFragment.OnFragmentSwitchListener listener) {
        mSwitchListener = listener;
    }

    @Override
    public final void onDestinationsLoaded(List<ProductDestinationData> destinationGroups) {
        // A null result is ignored, keeping the current list.
        if (destinationGroups != null) {
            if (mDestinationList == null) {
                mDestinationList = new ArrayList<DestinationData>();
            }
            // The same list instance is refilled, so the adapter and onGroupClick index identical
            // data.
            mDestinationList.clear();
            mDestinationList.addAll(destinationGroups);

            // Without an adapter yet, the data is only kept in mDestinationList.
            if (mAdapter != null) {
                mAdapter.setGroups(mDestinationList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    public final void release() {
        mDestinationProcessor.destroy();
    }

    public final void loadDestinations() {
        Logger.debug(tag, "Load destination list of city {}-{}", AppSettings.getDefaultCityCode(),
                AppSettings.getDefaultCity());
        // Nothing is requested without a default city code; product type 0 is sent as is.
        if (AppSettings.getDefaultCityCode() != null && getContext() != null) {
            DestinationInputInfo destinationInputInfo = new DestinationInputInfo();

            destinationInputInfo.setVersion(AppUtils.getAppVersion(getContext()));
            destinationInputInfo.setStartCity(AppSettings.getDefaultCityCode());
            destinationInputInfo.setProductType(0);
            mDestinationProcessor.loadDestinations(destinationInputInfo);
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (mClickedGroup != groupPosition) {// 判断点击的是否是同一个group
            mClickedGroup = groupPosition;
            // Selecting a group also drops the header's selected look below.
            mAdapter.setSelectedIndex(groupPosition);
            mAdapter.notifyDataSetChanged();

            // 取消Header选中效果
            if (null != mHeaderTitleView) {
                mHeaderTitleView.setSelected(false);
            }
            if (null != mHeaderSubView) {
                mHeaderSubView.setSelected(false);
            }
        }

        // groupPosition indexes mDestinationList, the list handed to the adapter.
        DestinationData destData = mDestinationList.get(groupPosition);
        if (destData.getIsHasChildren()) {
            // Returning false lets the list expand or collapse the group itself; onGroupExpand
            // then records it.
            return false;
        }
        // A leaf group closes any open group, is chosen directly, and returns true so the list
        // does not try to expand it.
        mListView.collapseGroup(mExpandedGroup);
        mExpandedGroup = -1;

        int classificationId = destData.getClassificationId();
        destData.getClassificationName();
        selectDestination(classificationId, destData.getClassificationList(), v, false);
        return true;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        if (mExpandedGroup != groupPosition) {// 展开被选的group时，收缩之前已经展开的group
            mListView.collapseGroup(mExpandedGroup);
            mExpandedGroup = groupPosition;
        }
    }
}
