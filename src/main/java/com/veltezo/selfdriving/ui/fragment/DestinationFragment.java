/*
 * Destination screen. It loads destination data for the default city through a processor, shows
 * categories in a first-level list and the chosen category's entries in one of two second-level
 * lists, and opens the self-drive list for a tapped destination. Data arrive in
 * onDestinationLoaded, which builds both list levels. On failure with no usable data, an error
 * view with a retry button becomes the hot list's empty view. The city code captured at attach
 * time is compared on every resume, and a change re-creates the processor and reloads behind a
 * progress dialog.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.destination.MainPageDesData;
import com.veltezo.selfdriving.model.entity.destination.MainPageDesHotData;
import com.veltezo.selfdriving.model.entity.destination.MainPageDesProvinceListData;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.processor.DestinationMainPageListener;
import com.veltezo.selfdriving.processor.DestinationMainPageProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.activity.SelfDriveListActivity;
import com.veltezo.selfdriving.ui.adapter.DestinationAdapter;
import com.veltezo.selfdriving.ui.adapter.DestinationTabAdapter;
import com.veltezo.selfdriving.util.ToastUtils;

/**
 * 
 * 目的地页面
 * 
 */
public class DestinationFragment extends GeneralFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        DestinationMainPageListener {

    /**
     * Root of the inflated layout; the load and failure callbacks look up the map and error views
     * in it.
     */
    private View mView;
    // 一级列表展示
    private ListView mFirstLevelListView;
    // 二级列表展示-热门目的地
    private ListView mSecondHotListView;
    // 二级列表展示-自驾目的地
    private ListView mSecondNomalListView;
    // 一级列表适配器
    private DestinationTabAdapter mDesFirstLevelAdapter;

    private DestinationMainPageProcessor mDestinationProcessor;

    /**
     * Null until the first successful load, and replaced by each later one.
     */
    private MainPageDesData mData;

    /**
     * City code the current data were requested for; onResume reloads when the setting no longer
     * matches it.
     */
    private String mStartCity;

    private void initHeaderView(View view) {
        TextView cityText = (TextView) view.findViewById(R.id.city_name);
        // The city name opens destination search, and the switch icon gets its own listener;
        // neither goes through onClick.
        cityText.setOnClickListener(new DestinationSearchClickListener(this, (byte) 0));
        View ivSwitch = view.findViewById(R.id.iv_list_switch);
        ivSwitch.setOnClickListener(new TelNumClickListener(this));
    }

    /**
     * Any earlier processor is destroyed before the new one is created and its request started.
     */
    final void initProcessor() {
        if (mDestinationProcessor != null) {
            mDestinationProcessor.destroy();
        }
        mDestinationProcessor = new DestinationMainPageProcessor(getActivity());
        // Passes half the screen width along with the city code; a 1080-pixel-wide screen sends
        // 540.
        mDestinationProcessor.loadDestinationMainPage(AppSettings.getDefaultCityCode(),
                AppSettings.getScreenWidth() / 2);
        // Results reach this fragment only if they are delivered after registerListener runs, as
        // with an asynchronous load.
        mDestinationProcessor.registerListener(this);
    }

    /**
     * 初始化第一层列表控件
     * 
     */
    public void initFirstLevelView() {
        mFirstLevelListView.setOnItemClickListener(this);
        // A new tab adapter is built over mData on each load, so the first-level list always shows
        // the latest data.
        mDesFirstLevelAdapter = new DestinationTabAdapter(getActivity(), mData);
        mFirstLevelListView.setAdapter(mDesFirstLevelAdapter);
    }

    /**
     * 初始化第二层列表控件
     * 
     */
    public void initSecondView(int index) {
        // Index 0 fills the hot list, and any other index fills the normal list; only the filled
        // list is left visible.
        DestinationAdapter adapter = new DestinationAdapter(getActivity(), mData, index);
        if (index == 0) {
            mSecondHotListView.setAdapter(adapter);
            mSecondHotListView.setVisibility(View.VISIBLE);
            mSecondNomalListView.setVisibility(View.GONE);
        } else {
            mSecondNomalListView.setAdapter(adapter);
            mSecondNomalListView.setVisibility(View.VISIBLE);
            mSecondHotListView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before the first load, so the first onResume sees no change and does not load a
        // second time.
        mStartCity = AppSettings.getDefaultCityCode();
        // Screen tracking is sent each time the fragment attaches to an activity.
        sendTrack();
    }

    /**
     * Left empty; clicks on this screen's views are handled by the dedicated listener objects set
     * on them.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_des, container, false);
        View des_header = mView.findViewById(R.id.des_header);
        initHeaderView(des_header);
        // The load starts before the list views are found. Its callback uses those views, so it
        // must not arrive before this method returns.
        initProcessor();
        mFirstLevelListView = (ListView) mView.findViewById(R.id.first_level_des);
        // An alpha of 243 out of 255 leaves the first-level list background slightly translucent.
        mFirstLevelListView.getBackground().setAlpha(243);
        mFirstLevelListView.setOnItemClickListener(this);
        mSecondHotListView = (ListView) mView.findViewById(R.id.second_level_des_hot);
        mSecondHotListView.setOnItemClickListener(this);
        mSecondNomalListView = (ListView) mView.findViewById(R.id.second_level_des_nomal);
        mSecondNomalListView.setOnItemClickListener(this);
        return mView;
    }

    @Override
    public void onDestinationLoaded(MainPageDesData data) {
        dismissProgressDialog();
        mData = data;
        mView.findViewById(R.id.map).setVisibility(View.VISIBLE);
        initFirstLevelView();
        // The hot category, index 0, is shown by default after each load.
        initSecondView(0);
    }

    @Override
    public void onDestinationLoadedFailed(HttpException exception) {
        dismissProgressDialog();
        // The error view is attached only when nothing has loaded or both lists of the current
        // data are null, so a failed reload keeps earlier data on screen.
        if(mData == null || (mData.getHotDestinationList() == null && mData.getProvinceList() == null)) {
            View errorView = mView.findViewById(R.id.error_view);
            mSecondHotListView.setEmptyView(errorView);
            errorView.findViewById(R.id.button_retry).setOnClickListener(new DestinationInitClickListener(this));
        }
    }

    /**
     * 一级分类页目的地条目点击事件处理
     * 
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The intent is built for every click but started only for destination rows.
        Intent intent = new Intent(getActivity(), SelfDriveListActivity.class);
        // Rows are told apart by the clicked view's id. left_layout rows come from the first-level
        // list: they switch the second level to that index and highlight the row.
        switch (view.getId()) {
            case R.id.left_layout:
                initSecondView(position);
                mDesFirstLevelAdapter.setSelectedIndex(position);
                mDesFirstLevelAdapter.notifyDataSetChanged();
                break;
            case R.id.poi_view:
                // Rows carry their data in the tag_position tag; a row without a tag is ignored.
                if (view.getTag(R.id.tag_position) != null) {
                    MainPageDesHotData data = (MainPageDesHotData) view.getTag(R.id.tag_position);
                    // A nonzero POI id takes priority over the category id, and nothing opens if
                    // both are 0. For example, POI 0 and category 12 send classify_id 12, with
                    // search option type 5 and search type 3.
                    if (data.getPoiId() != 0) {
                        intent.putExtra("classify_id", data.getPoiId());
                        intent.putExtra("search_options_type", 5);
                        intent.putExtra("selfdrive_search_type", 3);
                        intent.putExtra("selefdrive_search_name", data.getDestName());
                        startActivity(intent);
                    } else if (data.getCatId() != 0) {
                        intent.putExtra("classify_id", data.getCatId());
                        intent.putExtra("search_options_type", 5);
                        intent.putExtra("selfdrive_search_type", 3);
                        intent.putExtra("selefdrive_search_name", data.getDestName());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.city_view:
                if (view.getTag(R.id.tag_position) != null) {
                    // Province-list rows follow the same POI-then-category rule and extras as hot
                    // rows.
                    MainPageDesProvinceListData data = (MainPageDesProvinceListData) view.getTag(R.id.tag_position);
                    if (data.getPoiId() != 0) {
                        intent.putExtra("classify_id", data.getPoiId());
                        intent.putExtra("search_options_type", 5);
                        intent.putExtra("selfdrive_search_type", 3);
                        intent.putExtra("selefdrive_search_name", data.getDestName());
                        startActivity(intent);
                    } else if (data.getCatId() != 0) {
                        intent.putExtra("classify_id", data.getCatId());
                        intent.putExtra("search_options_type", 5);
                        intent.putExtra("selfdrive_search_type", 3);
                        intent.putExtra("selefdrive_search_name", data.getDestName());
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A city change made elsewhere while this screen was paused triggers a fresh load here.
        if (!mStartCity.equals(AppSettings.getDefaultCityCode())) {
            showProgressDialog(R.string.initing);
            initProcessor();
            // Updated once the reload has started, so later resumes compare against the new city.
            mStartCity = AppSettings.getDefaultCityCode();
        }
    }

    @Override
    public void sendTrack() {
        super.sendTrack();
        // Tracking state is reset before this screen is recorded.
        ToastUtils.resetTrack();
        ToastUtils.trackScreen(getActivity(), R.string.des);
    }
}
