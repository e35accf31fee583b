/*
 * Builds an emoticon picker. A ViewPager holds grid pages: first the built-in emotions from the
 * Emotions resource arrays, then the user's favorite emotion files. A page indicator and a tab
 * view switch between the two groups. initViews builds the built-in page map, then the favorites
 * map, then one GridView per page in that order, so pager positions cover built-in pages first and
 * favorites after. Page swipes and tab taps both update the indicator and tab through
 * updateIndicatorForPage. Taps on built-in grids go to the EmotionSelectListener, favorites grids
 * report through their own adapter listener, and refresh rebuilds the pages after the favorites
 * change.
 */
package com.veltezo.groupchat.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.veltezo.groupchat.adapter.EmotionActionListener;
import com.veltezo.groupchat.adapter.EmotionAdapter;
import com.veltezo.groupchat.adapter.EmotionSource;
import com.veltezo.groupchat.adapter.EmotionViewPagerAdapter;
import com.veltezo.groupchat.adapter.StickerAdapter;
import com.veltezo.groupchat.model.EmotionInfo;
import com.veltezo.groupchat.model.Emotions;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmotionGroupView extends RelativeLayout implements ViewPager.OnPageChangeListener, View.OnClickListener,
        View.OnTouchListener, AdapterView.OnItemClickListener, IndexChangeListener {

    private static final String TAG = EmotionGroupView.class.getSimpleName();

    ViewPager viewPager;
    EmotionViewPagerAdapter pagerAdapter;
    CirclePageIndicator pageIndicator;
    EmotionGroupTagView tagView;
    /**
     * Built-in pages keyed by page number from 0; each list holds up to 17 emotions plus a
     * trailing delete entry.
     */
    Map<Integer, List<EmotionInfo>> defaultEmotionPages;

    /**
     * Favorite pages keyed from 0, with 8 items per page and an add entry appended to the last
     * page; rebuilt on every refresh.
     */
    Map<Integer, List<EmotionInfo>> customEmotionPages;
    /**
     * Receives built-in emotion taps; while it is null (before setEmotionClickListener) taps are
     * dropped.
     */
    EmotionSelectListener emotionClickListener;

    /**
     * Handed to every favorites grid adapter so that actions in those grids come back to this
     * view.
     */
    private EmotionActionListener pageEmotionListener = new EmotionAdapterListener(this);

    public EmotionGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EmotionGroupView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_smily, this);
        viewPager = (ViewPager) findViewById(R.id.smily_viewpager);
        pagerAdapter = new EmotionViewPagerAdapter(getContext());
        viewPager.setOnPageChangeListener(this);

        pageIndicator = (CirclePageIndicator) findViewById(R.id.smily_indicator);
        pageIndicator.setPageColor(getResources().getColor(2131296349));
        pageIndicator.hideStroke();
        pageIndicator.setHighlightColor(getResources().getColor(R.color.veltezo_oriange));

        tagView = (EmotionGroupTagView) findViewById(R.id.smily_tag_view);
        // Tab taps come back through onIndexChanged, which moves the pager.
        tagView.indexChangeListener = this;

        int count = Emotions.emotionDrawableResIds.length;
        Map<Integer, List<EmotionInfo>> pageMap = new HashMap<Integer, List<EmotionInfo>>();
        // Ceiling division at 17 emotions per page; e.g. 40 emotions give 2 full pages plus a page
        // of 6, so 3 pages.
        int pages = count / 17;
        if (count % 17 != 0) {
            pages++;
        }
        for (int i = 0; i < pages; i++) {
            Logger.debug(TAG, "pages:--------------" + i);
            List<EmotionInfo> emotionList = new ArrayList<EmotionInfo>();
            // j walks this page's slice of the resource arrays, and the j < count bound stops the
            // last, partial page; emotionNameResIds is read with the same j, so it must be at
            // least as long as the drawable array.
            for (int j = i * 17; j < (i + 1) * 17 && j < count; j++) {
                Logger.debug(TAG, "j:" + j);

                EmotionInfo emotion = new EmotionInfo();
                emotion.setPage(i);
                emotion.setEmotionResType(1);
                emotion.setEmotionFileName(null);
                emotion.setEmotionName(getResources().getString(Emotions.emotionNameResIds[j]));
                emotion.setEmotionResId(Emotions.emotionDrawableResIds[j]);
                emotion.setGroupType(1);
                emotionList.add(emotion);
            }
            // 最后一项为删除按钮的Emotion
            EmotionInfo delete = new EmotionInfo();
            delete.setPage(i);
            delete.setEmotionResType(3);
            delete.setEmotionFileName(null);
            delete.setEmotionName(null);
            delete.setEmotionResId(R.drawable.dchat_btn_operate_del);
            delete.setGroupType(1);
            emotionList.add(delete);

            pageMap.put(i, emotionList);
        }
        // Must be set before setupGridAdapters and updateIndicatorForPage, which both read its
        // size.
        defaultEmotionPages = pageMap;
        initCustomEmotionPages();

        setupGridAdapters();

        // The indicator starts out counting only the built-in pages, matching pager page 0.
        pageIndicator.setPageCount(defaultEmotionPages.size());
        pageIndicator.setCurrentPage(0);
        pageIndicator.enableSnap();
    }

    private void updateIndicatorForPage(int page) {
        int modePageCount = 0;
        // When the pager adapter has no view for this position, the indicator and tab are left
        // unchanged.
        GridView grid = (GridView) pagerAdapter.getViewAt(page);
        int selectedIndex = 0;
        if (grid != null) {
            // The adapter's mode tells which group the page belongs to; any mode other than 1 or 2
            // leaves both count and index at 0.
            int group = ((EmotionSource) grid.getAdapter()).getMode();

            switch (group) {
                case 1:
                    modePageCount = defaultEmotionPages.size();
                    selectedIndex = page;
                    break;
                case 2:
                    modePageCount = customEmotionPages.size();
                    // Favorite pages come after the built-in ones in the pager, so the offset is
                    // removed; e.g. with 3 built-in pages, pager page 4 is favorites page 1.
                    selectedIndex = page - defaultEmotionPages.size();
                    break;
            }
            pageIndicator.setPageCount(modePageCount);
            pageIndicator.setCurrentPage(selectedIndex);
            pageIndicator.enableSnap();

            // Keeps the tab highlight in step with the page, including after a swipe across the
            // group boundary.
            tagView.selectTab(group);
        }
    }

    private void initCustomEmotionPages() {
        this.customEmotionPages = new HashMap<Integer, List<EmotionInfo>>();
        List<String> emotionFiles = Emotions.getFavoriteEmotions(getContext());
        int count = emotionFiles.size() + 1; // 1 for add button(final item)

        // Ceiling division over the files plus the add entry, 8 per page: 15 files give count 16
        // and 2 pages; 16 files give count 17 and 3 pages, the third holding only the add entry;
        // no files gives 1 page, so there is always at least one page.
        int pages = count / 8;
        if (count % 8 != 0) {
            pages++;
        }
        for (int i = 0; i < pages; i++) {
            List<EmotionInfo> emotionList = new ArrayList<EmotionInfo>();
            // The count - 1 bound keeps the add slot out, so only real files are read from
            // emotionFiles.
            for (int j = i * 8; j < (i + 1) * 8 && j < count - 1; j++) {
                EmotionInfo emotion = new EmotionInfo();
                emotion.setPage(i);
                emotion.setEmotionResType(2);
                emotion.setEmotionFileName(emotionFiles.get(j));
                emotion.setEmotionName(null);
                emotion.setEmotionResId(-1);
                emotion.setGroupType(2);
                emotionList.add(emotion);
            }

            customEmotionPages.put(i, emotionList);
        }

        // Because pages is at least 1, this list always exists to receive the add entry.
        List<EmotionInfo> lastList = customEmotionPages.get(pages - 1);
        EmotionInfo add = new EmotionInfo();
        add.setPage(pages - 1);
        add.setEmotionResType(4);
        add.setEmotionFileName(null);
        add.setEmotionName(null);
        add.setEmotionResId(R.drawable.dchat_btn_operate_add);
        add.setGroupType(2);
        lastList.add(add);
    }

    /**
     * Creates one GridView per page, built-in pages first and then favorites, and gives the whole
     * list to the single pager adapter, so a refresh replaces the earlier pages.
     */
    private void setupGridAdapters() {
        int defaultPages = defaultEmotionPages.size();
        List<View> pageViews = new ArrayList<View>();
        for (int i = 0; i < defaultPages; i++) {
            final GridView grid = (GridView) inflate(getContext(), R.layout.grid_smily, null);
            // Only built-in grids deliver item clicks to onItemClick.
            grid.setOnItemClickListener(this);
            StickerAdapter adapter = new StickerAdapter(getContext());
            adapter.setSelectedIndex(i);
            adapter.setItems(defaultEmotionPages.get(i));
            adapter.setViewMode();
            grid.setAdapter(adapter);
            pageViews.add(grid);
        }
        int customPages = customEmotionPages.size();
        for (int i = 0; i < customPages; i++) {
            final GridView grid = (GridView) inflate(getContext(), R.layout.grid_smily_edit, null);
            // Favorites grids take touches instead of item clicks, and onTouch clears their
            // selection on each press.
            grid.setOnTouchListener(this);
            EmotionAdapter adapter = new EmotionAdapter(getContext());
            // The selected index stores the pager position, so favorites are offset by the
            // built-in page count.
            adapter.setSelectedIndex(i + defaultEmotionPages.size());
            adapter.setItems(customEmotionPages.get(i));
            adapter.setEditMode();
            adapter.setEmotionListener(pageEmotionListener);
            grid.setAdapter(adapter);
            pageViews.add(grid);
        }

        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.setViews(pageViews);
    }

    /**
     * Re-reads the favorites, rebuilds every grid, then shows the last pager page (where the add
     * entry sits) and syncs the indicator and tab to it directly.
     */
    public final void refresh() {
        initCustomEmotionPages();
        setupGridAdapters();
        viewPager.setCurrentItem(pagerAdapter.getCount() - 1);
        updateIndicatorForPage(viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // do nothing
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // do nothing
    }

    @Override
    public void onPageSelected(int position) {
        updateIndicatorForPage(position);
    }

    @Override
    public void onClick(View view) {
        // do nothing
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // The cast relies on each grid's adapter being an EmotionSource.
        EmotionSource source = (EmotionSource) adapter.getAdapter();
        Logger.debug(TAG, "page:" + source.getSelectedIndex());
        Logger.debug(TAG, "group:" + source.getMode());
        Logger.debug(TAG, "position:" + position);
        if (emotionClickListener != null) {
            // The trailing delete entry is forwarded like any emotion; it carries resource type 3,
            // so the listener can tell it apart.
            EmotionInfo emotion = source.getEmotionAt(position);
            emotionClickListener.onEmotionSelected(emotion);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // On ACTION_DOWN the pressed grid's adapter drops its selection; all other actions are
        // ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                EmotionAdapter emotionAdapter;
                GridView gridView = (GridView) view;
                if (gridView != null) {
                    emotionAdapter = (EmotionAdapter) gridView.getAdapter();
                    if (emotionAdapter != null) {
                        emotionAdapter.clearSelection();
                    }
                }
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the grid still handles the touch itself.
        return false;
    }

    @Override
    public void onIndexChanged(int tabIndex) {
        // Tab 2 jumps to the first favorites page, just after the built-in pages, and any other
        // tab goes to page 0; the pager's onPageSelected then updates the indicator and tab.
        switch (tabIndex) {
            case 2:
                viewPager.setCurrentItem(defaultEmotionPages.size());
                break;
            default:
                viewPager.setCurrentItem(0);
                break;
        }
    }

    public final void setEmotionClickListener(EmotionSelectListener listener) {
        this.emotionClickListener = listener;
    }
}
