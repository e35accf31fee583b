/*
 * Builds the side menu: a header with a home button, a my-account button and a login status line,
 * placed as the header of a destination list. Button clicks ask the switch listener to change the
 * main tab, mark the tapped button as selected and clear the destination selection. The fragment
 * registers with EventBus when its view is built and unregisters in onDestroy, and each StringPair
 * event reloads the destinations. The switch listener must be set before onCreateView, since it is
 * handed to the destination view there and used directly on clicks.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.constant.HomeTabType;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.state.StringPair;
import com.veltezo.selfdriving.ui.view.DestinationSelectorView;

import de.greenrobot.event.EventBus;

/**
 * Sliding menu
 */
public class SlidingMenuFragment extends Fragment implements View.OnClickListener  {

    private DestinationSelectorView mDestinationSelectorView;

    private TextView mHomePageButton;

    private View mMyVeltezoButton;

    private TextView mLoginStatusTextView;

    private OnFragmentSwitchListener mFragmentSwitchListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header is inflated on its own and attached to the list through setHeaderView, not
        // through the sidebar layout.
        View headerView = inflater.inflate(R.layout.view_sliding_menu_header, null);
        mHomePageButton = (TextView) headerView.findViewById(R.id.btn_show_home_page);
        mMyVeltezoButton = headerView.findViewById(R.id.btn_show_my_veltezo);
        mLoginStatusTextView = (TextView) headerView.findViewById(R.id.tv_login_status);

        // default is to show home page
        mHomePageButton.setSelected(true);
        mHomePageButton.setOnClickListener(this);
        mMyVeltezoButton.setOnClickListener(this);

        View sideBarView = inflater.inflate(R.layout.view_destination_selector, null);
        mDestinationSelectorView = (DestinationSelectorView) sideBarView.findViewById(R.id.lv_destinations);
        mDestinationSelectorView.setHeaderView(headerView);
        // Passes the listener as it is at this moment; a listener set after this line reaches
        // onClick but not the destination view.
        mDestinationSelectorView.setSwitchListener(mFragmentSwitchListener);
        mDestinationSelectorView.loadDestinations();

        // Registered here, when the view is built, and paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        return sideBarView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_show_home_page:
                // Selection moves between the two buttons, and clearSelection drops any chosen
                // destination, so only the tapped button looks selected.
                mFragmentSwitchListener.onMainFragmentSwitch(HomeTabType.HOME);
                mMyVeltezoButton.setSelected(false);
                mHomePageButton.setSelected(true);
                mDestinationSelectorView.clearSelection();
                break;
            case R.id.btn_show_my_veltezo:
                mFragmentSwitchListener.onMainFragmentSwitch(HomeTabType.CENTER);
                mHomePageButton.setSelected(false);
                mMyVeltezoButton.setSelected(true);
                mDestinationSelectorView.clearSelection();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The fragment unregisters before the view is released, so no later event reloads a
        // released view.
        mDestinationSelectorView.release();
    }

    /**
     * Set listener to handle fragment switch events.
     *
     * @param listener listener to handle fragment switch events
     */
    public void setFragmentSwitchListener(OnFragmentSwitchListener listener) {
        mFragmentSwitchListener = listener;
    }

    public void toggleLoginStatus() {
        // The logged-in text is chosen when AppSettings.isVerboseLogging() returns true, and the
        // not-logged-in text otherwise.
        if (AppSettings.isVerboseLogging()) {
            mLoginStatusTextView.setText(R.string.login_status_login);
        } else {
            mLoginStatusTextView.setText(R.string.login_status_not_login);
        }
    }

    /**
     * EventBus calls this method by name for each posted StringPair; the event's content is never
     * read, and the event only serves as a signal to reload.
     */
    public void onEvent(StringPair event) {
        mDestinationSelectorView.loadDestinations();
    }

    /**
     * A listener interface to handle fragment switch events.
     *
     */
    public interface OnFragmentSwitchListener {
        /**
         * To tell the instance which implemented this listener to switch fragment.
         *
         * @param tab tab to switch to
         */
        void onMainFragmentSwitch(HomeTabType tab);
    }
}
