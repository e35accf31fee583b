/*
 * Lets the user drill down a destination classification tree across at most three ViewPager pages,
 * each holding a list. Picking an item that has children loads them into the next page and slides
 * there. Picking a leaf, or any item on the third page, stores its id and name as the selection
 * and dismisses the filter. pathNames keeps the name picked on each level, and updateTabs redraws
 * the three tab titles, the two indicators and the highlighted tab from the pager's page count and
 * each page's selected item. setupView creates the pages, so it must have run before
 * setDestinations.
 */
package com.veltezo.selfdriving.ui.view.filter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.destination.DestinationData;
import com.veltezo.selfdriving.ui.adapter.DestinationListAdapter;
import com.veltezo.selfdriving.ui.adapter.DestinationViewPagerAdapter;
import com.veltezo.selfdriving.ui.view.ViewPagerScroller;
import com.veltezo.selfdriving.util.StringUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DestinationTabFilterView extends FilterView implements ViewPager.OnPageChangeListener, View.OnClickListener,
        AdapterView.OnItemClickListener {
    private static final String TAG = DestinationTabFilterView.class.getSimpleName();
    ViewPager viewPager;
    DestinationViewPagerAdapter pagerAdapter;
    List<DestinationData> destinationTree;
    /**
     * Three page views and their adapters, created once in initPages; the pager is only ever given
     * a leading part of this list.
     */
    List<View> pageViews;
    List<DestinationListAdapter> pageAdapters;
    List<TextView> tabTitles;
    /**
     * Two indicators for three tabs; indicator i is shown only when page i + 1 is in the pager.
     */
    List<View> tabIndicators;

    private ViewPagerScroller scroller;
    private int selectedId = 0;
    private String selectedName;
    private TextView backLabel;
    private ImageView backIcon;

    /**
     * Never reassigned in this class, so shouldResetOthers always returns true.
     */
    private boolean valid = true;

    /**
     * Holds the name chosen on each tree level, indexed by page. The entry just below a newly
     * changed level is overwritten with the unlimited string.
     */
    private List<String> pathNames = new ArrayList<String>();

    public DestinationTabFilterView(Context context) {
        super(context);
    }

    public DestinationTabFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DestinationTabFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.destination_list_tab_filter_view;
    }

    @Override
    protected void setupView() {
        backLabel = (TextView) findViewById(R.id.text_destination_parent);
        backIcon = (ImageView) findViewById(R.id.icon_back);

        tabTitles = new ArrayList<TextView>();
        TextView title1 = (TextView) findViewById(R.id.text_tab_1);
        title1.setOnClickListener(this);
        tabTitles.add(title1);

        TextView title2 = (TextView) findViewById(R.id.text_tab_2);
        title2.setOnClickListener(this);
        tabTitles.add(title2);

        TextView title3 = (TextView) findViewById(R.id.text_tab_3);
        title3.setOnClickListener(this);
        tabTitles.add(title3);

        tabIndicators = new ArrayList<View>();
        View indicator1 = findViewById(R.id.indicator_5);
        tabIndicators.add(indicator1);

        View indicator2 = findViewById(R.id.indicator_6);
        tabIndicators.add(indicator2);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        pagerAdapter = new DestinationViewPagerAdapter(getContext());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

        // Swaps ViewPager's private mScroller for a ViewPagerScroller with an accelerating curve,
        // which changes how setCurrentItem(..., true) animates. If reflection fails, the trace is
        // printed and the pager keeps its own scroller.
        try {
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            scroller = new ViewPagerScroller(
                    viewPager.getContext(), new AccelerateInterpolator()
            );
            mScroller.set(viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }

        initPages();
        contentView.setOnClickListener(new DestinationTabClickListener(this));
        backIcon.setOnClickListener(this);
        backLabel.setOnClickListener(this);

        // The navigation bar stays hidden while only the root level is shown; onItemClick reveals
        // it when a deeper page opens.
        hideNaviBar();
    }

    private void hideNaviBar() {
        View naviBar = findViewById(R.id.view_navi);
        naviBar.setVisibility(View.GONE);
    }

    private void initPages() {
        pageViews = new ArrayList<View>();
        pageAdapters = new ArrayList<DestinationListAdapter>();
        // Every list reports item clicks to this view, and onItemClick tells the pages apart
        // through the clicked list's adapter and the pager's current item.
        for (int i = 0; i < 3; i ++) {
            View pageView = View.inflate(getContext(), R.layout.destination_list_pager_view, null);
            DestinationListAdapter adapter = new DestinationListAdapter(getContext());
            ListView listView = (ListView) pageView.findViewById(R.id.list_view);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);

            pageAdapters.add(adapter);
            pageViews.add(pageView);
        }
    }

    public int getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
        displayText = selectedName;
    }

    /**
     * Null or empty input is ignored, which leaves the previous tree in place. Otherwise only the
     * first page gets the data, and the pager is cut back to that single page.
     */
    public void setDestinations(List<DestinationData> destinations) {
        if (null != destinations && destinations.size() > 0) {
            Logger.debug(TAG, "setDestinationTree");
            destinationTree = destinations;
            ListView listView1 = (ListView) pageViews.get(0).findViewById(R.id.list_view);
            ((DestinationListAdapter) listView1.getAdapter()).setData(destinations);
            pagerAdapter.setViews(pageViews.subList(0, 1));

            updateTabs();
        }

    }

    private void updateTabs() {
        if (viewPager.getAdapter() != null) {
            // update tab text
            for (TextView tab : tabTitles) {
                tab.setText("");
            }
            // The page count drives the tabs: with two pages, the first two titles are filled from
            // each page's selected item and the third stays blank.
            int j = viewPager.getAdapter().getCount();
            for (int i = 0; i < j; i ++) {
                View pageView = pageViews.get(i);
                ListView listView = (ListView) pageView.findViewById(R.id.list_view);
                DestinationListAdapter adapter = (DestinationListAdapter) listView.getAdapter();
                DestinationData data = adapter.getSelectedItem();
                if (null != data) {
                    tabTitles.get(i).setText(data.getClassificationName());
                } else {
                    tabTitles.get(i).setText("");
                }
            }

            // show or hide the indicator
            for (int i = 0; i < tabIndicators.size(); i ++) {
                // Indicator i is visible only when page i + 1 exists, so two pages show indicator
                // 0 and three pages show both.
                if (i < j - 1) {
                    tabIndicators.get(i).setVisibility(View.VISIBLE);
                } else {
                    tabIndicators.get(i).setVisibility(View.INVISIBLE);

                }
            }

            // the selected text must be different from the others'
            int k = tabTitles.size();
            for (int i = 0; i < k; i ++) {
                int color;
                if (i == viewPager.getCurrentItem()) {
                    color = getResources().getColor(R.color.text_high_blue);
                } else {
                    color = getResources().getColor(R.color.text_low_gray);
                }
                tabTitles.get(i).setTextColor(color);
            }
        }
    }

    /**
     * Steps back one page and hides the navigation bar when that reaches the root. The pager's
     * page list is not shrunk, so deeper pages stay reachable through their tabs.
     */
    private void goBack() {
        int i = viewPager.getCurrentItem();
        if (i > 0) {
            i --;
            if (i == 0) {
                hideNaviBar();
            }
            viewPager.setCurrentItem(i, true);
        }

        // reset the back text label
        int k = i - 1;
        // The back label shows the name chosen on the level above the new page: going from page 2
        // to page 1 gives k = 0 and so pathNames[0]. At the root k is -1, and the label is left as
        // it is.
        if (pathNames.size() > k && k >= 0
                && !StringUtils.isEmpty(pathNames.get(k))) {
            backLabel.setText(pathNames.get(k));
        }

        // reset the unselected data
        int j = i + 1;
        // Gives the page now shown the name stored for the level after it, if one is recorded, and
        // redraws its list.
        if (i <= pageAdapters.size()) {
            DestinationListAdapter adapter = pageAdapters.get(i);
            if (j < pathNames.size()) {
                adapter.setSelectedName(pathNames.get(j));
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean shouldResetOthers() {
        return this.valid;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.text_tab_1:
            Logger.debug(TAG, "tab1 clicked");
            viewPager.setCurrentItem(0, true);
            break;
        case R.id.text_tab_2:
            Logger.debug(TAG, "tab2 clicked");
            // Tabs two and three only move the pager when that many pages are loaded.
            if (viewPager.getAdapter().getCount() > 1) {
                viewPager.setCurrentItem(1, true);
            }
            break;
        case R.id.text_tab_3:
            Logger.debug(TAG, "tab3 clicked");
            if (viewPager.getAdapter().getCount()> 2) {
                viewPager.setCurrentItem(2, true);
            }
            break;
        case R.id.icon_back:
            goBack();
            break;
        case R.id.text_destination_parent:
            goBack();
            break;
        default:
            break;
        }

        // Runs after every click, matched or not, so the titles and colours follow tab switches
        // and back steps before the base class handles the click.
        updateTabs();

        super.onClick(v);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DestinationListAdapter adapter = (DestinationListAdapter) parent.getAdapter();
        int curPage = viewPager.getCurrentItem();
        if (null != adapter) {
            Logger.debug(TAG, "current destination data with id:"
                    + this.selectedId + ";name:" + this.selectedName);
            adapter.setSelectedPosition(position);
            DestinationData data = adapter.getSelectedItem();
            if (null != data) {
                // Records the pick for this level: the first pick on a page appends, and a repeat
                // pick on a visited level replaces the entry. For example, choosing A on page 0
                // and then B on page 1 gives [A, B]; choosing C on page 0 afterwards gives [C,
                // unlimited].
                if (curPage >= pathNames.size()) {
                    pathNames.add(data.getClassificationName());
                } else {
                    pathNames.set(curPage, data.getClassificationName());
                }
                int k = curPage + 1;
                if (k < pathNames.size()) {
                    pathNames.set(k, getResources().getString(R.string.unlimited));
                }
                List<DestinationData> subData;
                subData = data.getClassificationList();
                if (null != subData && subData.size() > 0) {
                    View naviBar = findViewById(R.id.view_navi);
                    naviBar.setVisibility(View.VISIBLE);
                    Logger.debug(TAG, "handlePageNavi called!!");
                    int currentPage = viewPager.getCurrentItem();
                    Logger.debug(TAG, "currentPage is : " + currentPage);
                    int nextPage = currentPage + 1;
                    // With three pages, an item chosen on page 2 is selected here even though it
                    // has children, and the filter closes instead of opening a fourth level.
                    if (nextPage >= pageViews.size()) {
                        selectedId = data.getClassificationId();
                        selectedName = data.getClassificationName();
                        displayText = selectedName;
                        Logger.debug(TAG, "before doFilter called!!");
                        Logger.debug(TAG, "id:" + selectedId + ";name:" + selectedName);
                        dismiss();
                    } else {
                        View pageView = pageViews.get(nextPage);
                        ListView listView = (ListView) pageView.findViewById(R.id.list_view);
                        DestinationListAdapter listAdapter = (DestinationListAdapter) listView.getAdapter();
                        listAdapter.setData(data.getClassificationList());
                        // The pager is given only pages 0 to nextPage, so a deeper page left from
                        // an earlier path is dropped. The back label then shows the name just
                        // picked.
                        pagerAdapter.setViews(pageViews.subList(0, nextPage + 1));
                        viewPager.setCurrentItem(nextPage, true);

                        // update back text label
                        if (pathNames.size() > currentPage && !StringUtils.isEmpty(pathNames.get(currentPage))) {
                            backLabel.setText(pathNames.get(currentPage));
                        }
                    }

                } else {
                    // A leaf ends the drill-down: its id and name become the selection and the
                    // display text before the filter is dismissed.
                    selectedId = data.getClassificationId();
                    selectedName = data.getClassificationName();
                    displayText = selectedName;
                    dismiss();
                }

                updateTabs();
            }

        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        Logger.debug(TAG, "onPageScrollStateChanged:" + arg0);

    }

    @Override
    public void onPageScrolled(int i, float v, int arg2) {
        Logger.debug(TAG, "onPageScrolled,i:" + i + ",v:" + v);
    }

    @Override
    public void onPageSelected(int i) {
        Logger.debug(TAG, "onPageSelected:" + i);
        updateTabs();
    }

}
