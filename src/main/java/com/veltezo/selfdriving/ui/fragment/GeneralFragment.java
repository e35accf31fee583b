/*
 * Base fragment for home-style pages that holds a root view and, on resume, fills in its
 * current-city and hot-search-tip labels. The city label shows AppSettings' default city, or a
 * fallback string when that is empty. The tip comes from mHotSearchTip, which is static and
 * therefore shared by every instance. onStart connects the tip, city and phone-number labels to
 * click listeners. The phone popup is created on first use, shown only when not already showing,
 * and dismissed in onPause. Progress dialogs are passed to the host activity when it implements
 * ProgressDialogHost.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.state.StringPair;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.ui.dialog.ProgressDialogHost;
import com.veltezo.selfdriving.util.StringUtils;

import java.io.Serializable;

public class GeneralFragment extends Fragment implements Serializable {

    /**
     * Home page root layout
     */
    protected View mRootView;

    /**
     * PopupWindow for phone call
     */
    PopupWindow mPhoneCallPopWindow;

    /**
     * Hot search tip
     */
    protected static String mHotSearchTip;

    /**
     * Show phone call pop up window.
     *
     * @param view view of pop up window.
     */
    private void showPhoneCallPopupWindow(View view) {
        // The popup is created once and reused; it is not shown a second time while it is already
        // visible.
        if (mPhoneCallPopWindow == null) {
            mPhoneCallPopWindow = DialogHelper.createBottomWindow(getActivity());
        }

        if (!mPhoneCallPopWindow.isShowing()) {
            DialogHelper.showPopupWithAnimation(getActivity(), mPhoneCallPopWindow, view);
        }
    }

    /**
     * Null views are skipped, so callers may pass views that were not found.
     */
    protected void setOnClickEnable(View... views){
        for(View view : views){
            if(null != view){
                view.setEnabled(true);
            }
        }
    }

    protected void setOnClickDisable(View... views){
        for(View view : views){
            if(null != view){
                view.setEnabled(false);
            }
        }
    }

    /**
     * Does nothing when the fragment is detached or the host does not implement
     * ProgressDialogHost.
     */
    public void showProgressDialog(int resId) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof ProgressDialogHost) {
            ((ProgressDialogHost) activity).showProgressDialog(resId);
        }
    }

    public void dismissProgressDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof ProgressDialogHost) {
            ((ProgressDialogHost) activity).dismissProgressDialog();
        }
    }

    /**
     * Send page track
     */
    public void sendTrack(){
    }

    /**
     * Does nothing until mRootView is set.
     */
    public void onResumeCheck() {
        if (this.mRootView != null) {
            if (!StringUtils.isEmpty(AppSettings.getDefaultCity())) {
                ((TextView) this.mRootView.findViewById(R.id.tv_current_location)).setText(AppSettings
                        .getDefaultCity());
            } else {
                ((TextView) this.mRootView.findViewById(R.id.tv_current_location)).setText(R.string.default_city);
            }
            ((TextView) this.mRootView.findViewById(R.id.tv_hot_search_tip)).setText(mHotSearchTip);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.onResumeCheck();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPhoneCallPopWindow != null && mPhoneCallPopWindow.isShowing()) {
            mPhoneCallPopWindow.dismiss();
        }
    }

    /**
     * Any StringPair event refreshes the labels; the event's contents are ignored.
     */
    public void onEvent(StringPair string) {
        onResumeCheck();
    }

    @Override
    public void onStart() {
        super.onStart();

        // New listeners are attached on every start, replacing the earlier ones.
        if (this.mRootView != null) {
            this.mRootView.findViewById(R.id.tv_hot_search_tip).setOnClickListener(new GeneralSearchClickListener(this, (byte) 0));
            this.mRootView.findViewById(R.id.tv_current_location).setOnClickListener(new GeneralChooseCityClickListener(this, (byte) 0));
            this.mRootView.findViewById(R.id.tv_tel_number).setOnClickListener(new TelNumClickListener(this));
        }
    }
}
