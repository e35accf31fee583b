/*
 * Lets the user edit a list of search filter infos handed over by the list screen, then hands the
 * edited list back as the activity result. The left list shows the filter types and the right list
 * the items of the selected type. Clicking a right item writes the chosen position into the
 * matching filter info and into mRightSelectMap. The reset button puts every selection back to
 * position 0. The filter button returns the list with RESULT_OK, and the header back button
 * returns RESULT_CANCELED.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.search.SelfDriverSearchFilterInfo;
import com.veltezo.selfdriving.ui.adapter.FilterItemAdapter;
import com.veltezo.selfdriving.ui.adapter.FilterItemListener;
import com.veltezo.selfdriving.ui.adapter.FilterTypeAdapter;
import com.veltezo.selfdriving.ui.adapter.FilterTypeListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Filter Activity
 * 
 */
public class SelfDriveFilterActivity extends BaseV2Activity implements FilterTypeListener, FilterItemListener {

    private static final String LOG_TAG = SelfDriveFilterActivity.class.getSimpleName();

    /**
     * Key for the serialized filter info list. It is used for the incoming intent, the saved
     * instance state and the result intent.
     */
    public static final String INTENT_KEY_OPTIONS_INFO = "options_info";

    /**
     * Key for the filter type that should be preselected in the left list. The list page passes
     * its order-by type under this key.
     */
    public static final String INTENT_KEY_LIST_PAGE_FILTER_TYPE = "list_page_filter_type";

    private FilterTypeAdapter mLeftAdapter;

    private FilterItemAdapter mRightAdapter;

    /**
     * Shared, mutable filter state. Right-item clicks and resetAll change the selected positions
     * on these objects in place, and this same list is what gets saved and returned.
     */
    private List<SelfDriverSearchFilterInfo> mOptionsInfo;

    /**
     * Maps each filter type to the item position chosen for it. It is seeded with 0 for every type
     * and handed to the left adapter.
     */
    private HashMap<Integer, Integer> mRightSelectMap = new HashMap<Integer, Integer>();

    /**
     * Stays 0 unless the intent or the saved state supplies a type.
     */
    private int mPreListPageFilterType = 0;

    private ListView mRightList;

    /**
     * get data from intent
     * 
     * @param savedInstanceState
     */
    private void getIntentData(Bundle savedInstanceState) {
        // restore data from saving instance.
        if (savedInstanceState != null) {
            // get options from list page.
            mOptionsInfo = (List<SelfDriverSearchFilterInfo>) savedInstanceState.getSerializable(INTENT_KEY_OPTIONS_INFO);
            // set default type.
            mPreListPageFilterType = savedInstanceState.getInt(INTENT_KEY_LIST_PAGE_FILTER_TYPE,
                    mPreListPageFilterType);
        }
        // get data from intent
        else {
            // get options from list page.
            mOptionsInfo = (List<SelfDriverSearchFilterInfo>) getIntent()
                    .getSerializableExtra(INTENT_KEY_OPTIONS_INFO);
            // set default type.
            mPreListPageFilterType = getIntent().getIntExtra(INTENT_KEY_LIST_PAGE_FILTER_TYPE, mPreListPageFilterType);
        }
    }

    /**
     * set content view.
     */
    private void initBodyView() {
        // The map must be seeded before setFilters receives it. It stays empty if no options
        // arrived.
        resetRightSelectMap();
        // set up filter types.
        ListView filterLeftList = (ListView) findViewById(R.id.lv_filter_left);
        mLeftAdapter = new FilterTypeAdapter(this, this);
        mLeftAdapter.setFilters(mOptionsInfo, mPreListPageFilterType, mRightSelectMap);
        filterLeftList.setAdapter(mLeftAdapter);

        // right list data
        mRightAdapter = new FilterItemAdapter(this, this);
        mRightAdapter.setFilterInfos(mOptionsInfo);
        // The right list starts on whatever type the left adapter picked from
        // mPreListPageFilterType.
        mRightAdapter.setSelectedType(mLeftAdapter.getSelectedFilterType());
        mRightList = (ListView) findViewById(R.id.lv_filter_right);
        mRightList.setAdapter(mRightAdapter);
    }

    /**
     * set up buttons on bottom
     */
    private void initBottomView() {
        // reset btn
        findViewById(R.id.btn_reset).setOnClickListener(this);
        // filter btn
        findViewById(R.id.btn_filter).setOnClickListener(this);
    }

    /**
     * set up head title
     */
    private void initHeaderView() {
        // set up title
        ((TextView) findViewById(R.id.tv_head_title)).setText(R.string.tv_self_drive_filter_title);
        // head close btn
        TextView tvClose = (TextView) findViewById(R.id.tv_head_left);
        // Clicks go to onClick, where the tv_head_left case cancels and closes the screen.
        tvClose.setOnClickListener(this);
        tvClose.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_back, 0, 0, 0);
    }

    /**
     * reset all selections
     */
    private void resetAll() {
        // Does nothing when no options were passed, so the adapters are never touched in that
        // case.
        if (mOptionsInfo != null) {
            for (SelfDriverSearchFilterInfo info : mOptionsInfo) {
                // clean select item
                info.setSelectedItemPos(0);
            }
            // reset
            resetRightSelectMap();
            // The filter infos, the selection map and the right adapter's positions are all
            // cleared. Both lists are then redrawn so that neither shows a stale selection.
            mRightAdapter.resetSelectedPositions();
            mRightAdapter.notifyDataSetChanged();
            mLeftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * reset right select position
     */
    private void resetRightSelectMap() {
        // Safe before any options exist. Duplicate filter types share one map entry.
        if (mOptionsInfo == null || mOptionsInfo.size() == 0) {
            return ;
        }

        for (SelfDriverSearchFilterInfo info : mOptionsInfo) {
            mRightSelectMap.put(info.getFilterType(), 0);
        }
    }
    
    @Override
    public void finish() {
        super.finish();
        // Sets the closing transition once super.finish() has been called, for every path that
        // closes the screen.
        overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_ceiling);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // head back btn
            case R.id.tv_head_left: {
                setResult(RESULT_CANCELED);
                // RESULT_CANCELED tells the list screen to keep its current filters.
                finish();
                break;
            }
            // reset data btn
            case R.id.btn_reset: {
                resetAll();
                break;
            }
            // filter data btn
            case R.id.btn_filter: {
                // With no options, the screen finishes without calling setResult, so the caller
                // sees Android's default RESULT_CANCELED.
                if (mOptionsInfo != null) {
                    // Set intent value
                    Intent intent = new Intent();
                    // Sends back the same list object that was edited in place, so it carries
                    // every selected position.
                    intent.putExtra(INTENT_KEY_OPTIONS_INFO, (Serializable) mOptionsInfo);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            }
            default:
                // Any other click is handled by the base activity.
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the init methods run, because they look up views by id.
        // getIntentData must also run before initBodyView, which reads mOptionsInfo.
        setContentView(R.layout.activity_filter);
        // get data from intent
        getIntentData(savedInstanceState);
        // set up header.
        initHeaderView();
        // set up body.
        initBodyView();
        // set up bottom.
        initBottomView();
        
        overridePendingTransition(R.anim.slide_in_from_ceiling, R.anim.slide_in_from_top);
    }

    @Override
    public void onLeftItemOnClick(int position) {
        // The clicked left-row position is passed on as the right adapter's selected type. The
        // list is then scrolled to the top so the new items are shown from their start.
        mRightAdapter.setSelectedType(position);
        mRightAdapter.notifyDataSetChanged();
        // scroll right list to top
        mRightList.setSelectionFromTop(0, 0);
    }

    /**
     * Updates only the first filter info whose type matches. The map is written even when no info
     * matches.
     */
    @Override
    public void onRightItemOnClick(int mFilterType, int itemPos) {
        // refresh select position
        for (SelfDriverSearchFilterInfo info : mOptionsInfo) {
            if (info.getFilterType() == mFilterType) {
                info.setSelectedItemPos(itemPos);
                break;
            }
        }
        // refresh select list position
        mRightSelectMap.put(mFilterType, itemPos);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving the mutated list lets selections survive recreation, because getIntentData
        // prefers saved state over the intent.
        super.onSaveInstanceState(outState);
        // save options
        outState.putSerializable(INTENT_KEY_OPTIONS_INFO, (Serializable) mOptionsInfo);
        // save list type
        outState.putInt(INTENT_KEY_LIST_PAGE_FILTER_TYPE, mPreListPageFilterType);
    }
}
