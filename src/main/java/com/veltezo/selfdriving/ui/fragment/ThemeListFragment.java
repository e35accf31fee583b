/*
 * Lists home-page themes and opens a search result list for the one tapped. onCreateView wires the
 * header, list and adapter, registers with HomePageThemeProcessor and the default EventBus, then
 * starts a cached load through HomePageThemeTask. The processor answers through onThemeLoaded or
 * onThemeLoadedFailed, and a StringPair event or the reload button repeats the same request.
 * onDestroy unregisters from EventBus and destroys the processor.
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
import com.veltezo.selfdriving.model.entity.homepageTheme.HomePageTheme;
import com.veltezo.selfdriving.model.entity.homepageTheme.HomePageThemeData;
import com.veltezo.selfdriving.model.entity.homepageTheme.HomePageThemeRequest;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.processor.HomePageThemeListener;
import com.veltezo.selfdriving.processor.HomePageThemeProcessor;
import com.veltezo.selfdriving.processor.HomePageThemeTask;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.state.StringPair;
import com.veltezo.selfdriving.ui.activity.SelfDriveListActivity;
import com.veltezo.selfdriving.ui.adapter.HomePageThemeAdapter;
import com.veltezo.selfdriving.util.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for displaying theme list.
 */
public class ThemeListFragment extends GeneralFragment implements AdapterView.OnItemClickListener, HomePageThemeListener {

    private ListView mThemeList;
    /**
     * This starts empty, so a failure before any success shows the failure layout; onThemeLoaded
     * replaces it with the list from the response.
     */
    private List<HomePageTheme> mHomePageThemeList = new ArrayList<HomePageTheme>();
    /**
     * The same request object is reused for every load, and only the screen height and width are
     * set on it here.
     */
    HomePageThemeRequest homePageThemeRequest = new HomePageThemeRequest();
    private HomePageThemeAdapter mThemeAdapter;
    private View view;

    /**
     * Processor for getting home page theme data.
     */
    private HomePageThemeProcessor mHomePageThemeProcessor;

    private void initHeaderView(View headerView) {
        TextView searchTextView = (TextView) headerView.findViewById(R.id.tv_search_key);
        searchTextView.setOnClickListener(new ThemeSearchClickListener());
        View telIcon = headerView.findViewById(R.id.iv_tel_icon);
        telIcon.setOnClickListener(new TelNumClickListener(this));
    }

    @Override
    public void onAttach(Activity activity) {
        // getActivity() is already set at this point, which sendTrack needs for its track call.
        super.onAttach(activity);
        // send track after instantiation
        sendTrack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_theme_list, container, false);
        initHeaderView(view.findViewById(R.id.layout_theme_list_header));

        if (mThemeList == null) {
            mThemeList = (ListView) view.findViewById(R.id.lv_theme_list);
        }
        mThemeAdapter = new HomePageThemeAdapter(getActivity());
        mThemeList.setAdapter(mThemeAdapter);
        mThemeList.setOnItemClickListener(this);

        // The listener is registered before onThemeLoadInformation so the first result reaches
        // this fragment; the EventBus registration that follows is undone in onDestroy.
        mHomePageThemeProcessor = new HomePageThemeProcessor(getActivity());
        mHomePageThemeProcessor.registerListener(this);
        onThemeLoadInformation();
        EventBus.getDefault().register(this);

        return view;
    }

    /**
     * Request data from the server and cache.
     */
    final void onThemeLoadInformation() {
        homePageThemeRequest.setHeight(AppSettings.getScreenHeight());
        homePageThemeRequest.setWidth(AppSettings.getScreenWidth());
        // Either load callback dismisses this dialog.
        showProgressDialog(R.string.loading);
        HomePageThemeTask themeTask = new HomePageThemeTask(mHomePageThemeProcessor);
        // The third argument is 604800000 ms, that is 7 × 24 × 3600 × 1000, or seven days.
        themeTask.enableFileCache("homepage_theme", "themeSave", 604800000L);
        themeTask.executeWithCache(homePageThemeRequest);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mHomePageThemeProcessor != null) {
            mHomePageThemeProcessor.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onEvent(StringPair newWork) {
        // While the fragment is registered, every StringPair event on the default EventBus reloads
        // the themes after GeneralFragment has handled it.
        super.onEvent(newWork);
        onThemeLoadInformation();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The theme comes from the row's tag under the R.id.iv_destination_image key; a row
        // without that tag, or with a null one, is ignored.
        if (view.getTag(R.id.iv_destination_image) != null) {

            HomePageTheme theme = (HomePageTheme) view.getTag(R.id.iv_destination_image);
            if (theme == null) {
                return;
            }
            // intent to corresponding search result list
            Intent intent = new Intent(getActivity(), SelfDriveListActivity.class);
            // A theme id of 0 sends no classify_id extra, while the search options type 6, search
            // type 4 and theme name are sent for every tagged row.
            if (theme.getThemeId() != 0) {
                intent.putExtra("classify_id", theme.getThemeId());
            }
            intent.putExtra("search_options_type", 6);
            intent.putExtra("selfdrive_search_type", 4);
            intent.putExtra("selefdrive_search_name", theme.getName());
            startActivity(intent);
        }
    }

    @Override
    public void onThemeLoaded(HomePageThemeData data) {
        // data must not be null here; its theme list replaces the previous one, and the same list
        // object goes to the adapter.
        mHomePageThemeList = data.getThemes();
        mThemeAdapter.setThemes(mHomePageThemeList);
        mThemeAdapter.notifyDataSetChanged();
        dismissProgressDialog();
    }

    @Override
    public void onThemeLoadedFailed(HttpException e) {
        // If themes are already shown, a failed reload keeps them and only closes the dialog;
        // otherwise the failure layout becomes the list's empty view and its button repeats the
        // request.
        if (mHomePageThemeList == null || mHomePageThemeList.size() == 0) {
            View emptyView = view.findViewById(R.id.layout_theme_load_failure);
            mThemeList.setEmptyView(emptyView);
            View button = emptyView.findViewById(R.id.bt_reload);
            button.setOnClickListener(new ThemeLoadClickListener());
        }
        dismissProgressDialog();
    }

    @Override
    public void sendTrack() {
        super.sendTrack();
        // The reset runs first, then a track for R.string.track_theme_list is sent with the
        // current activity.
        ToastUtils.resetTrack();
        ToastUtils.sendTrack(getActivity(), R.string.track_theme_list);
    }

    /**
     * Listener for when theme search is clicked
     */
    private class ThemeSearchClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Start SelfDriveListActivity.
            Intent intent = new Intent(getActivity(), SelfDriveListActivity.class);
            // Only the options type is passed here, unlike onItemClick, which also sends the theme
            // id, search type and name.
            intent.putExtra("search_options_type", 6);
            startActivity(intent);
        }
    }

    /**
     * Listener for loading theme data
     */
    private class ThemeLoadClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onThemeLoadInformation();
        }
    }

}
