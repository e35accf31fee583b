/*
 * Base fragment that inflates a layout chosen by the subclass and then runs a fixed sequence of
 * setup hooks. It wires the common back and menu buttons to itself as their click listener.
 * Progress-dialog requests are forwarded to the host activity when that activity also implements
 * ProgressDialogHost. The hooks run in the order header, content, footer, intent data, data, so
 * each later hook can use views found by earlier ones. mIsVisible is true only between onResume
 * and onPause.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.ui.customview.TopMenuPopup;
import com.veltezo.selfdriving.ui.dialog.ProgressDialogHost;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, ProgressDialogHost {

    /**
     * Null until onCreateView inflates the layout; every init hook looks up its views here.
     */
    protected View mRootLayout = null;
    /**
     * Not assigned in this class, so a subclass must set these before initContentView runs for
     * them to receive clicks; null entries are skipped.
     */
    protected View mMenuView, mListSwitchView;
    protected View mBackButton;
    protected View mBottomFooterView;
    boolean mIsVisible = false;
    public ImageView mGlobalMenuImageView;
    /**
     * Created lazily by getGlobalMenuDialog and reused for every later menu toggle.
     */
    private TopMenuPopup mGlobalMenuDialog;
    
    private TopMenuPopup getGlobalMenuDialog(){
        if(mGlobalMenuDialog == null) {
            mGlobalMenuDialog = new TopMenuPopup(getActivity());
        }
        return mGlobalMenuDialog;
    }

    @Override
    public void dismissProgressDialog() {
        FragmentActivity activity = getActivity();
        // Without an attached activity that implements ProgressDialogHost, the call does nothing;
        // the same holds for showProgressDialog.
        if(activity != null && activity instanceof ProgressDialogHost) {
            ((ProgressDialogHost)activity).dismissProgressDialog();
        }
    }

    protected abstract int getContentLayout();

    protected void getIntentData() {};

    protected void initContentView() {
        // Does nothing when called before the layout has been inflated.
        if(mRootLayout != null){
            mBottomFooterView = mRootLayout.findViewById(R.id.list_footer);
            mBackButton = mRootLayout.findViewById(R.id.go_back);
            setOnClickListener(mBackButton, mMenuView, mListSwitchView);
        }
    }

    protected void initData() {}

    protected void initFooterView() {};

    protected void initHeaderView() {
        // Unlike initContentView, this has no null check, so it may only run once mRootLayout is
        // set.
        mGlobalMenuImageView = (ImageView) mRootLayout.findViewById(R.id.global_menu);
        setOnClickListener(mGlobalMenuImageView);
    }

    /**
     * By default, back is reported as not handled; subclasses override this to return true when
     * they consume it.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                // Back finishes the whole host activity rather than removing only this fragment.
                getActivity().finish();
                break;
            
            case R.id.global_menu: {
                TopMenuPopup dialog = getGlobalMenuDialog();
                // The menu icon is switched to its up image on each click, before the popup is
                // toggled against the clicked view.
                ImageView menuImg = (ImageView) mRootLayout.findViewById(R.id.global_menu);
                if (menuImg != null) {
                    menuImg.setImageResource(R.drawable.global_menu_up);
                }
                dialog.toggle(v);
            }
                break;
                
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's layout parameters are not resolved
        // against the container.
        mRootLayout = inflater.inflate(getContentLayout(), null);
        // This order matters: content and footer hooks may rely on header views, and initData runs
        // last, after intent data are read.
        initHeaderView();
        initContentView();
        initFooterView();
        getIntentData();
        initData();
        return mRootLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mIsVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mIsVisible = true;
    }

    /**
     * This helper and the next two skip null entries, so optional views that were never found can
     * be passed safely.
     */
    protected void setOnClickDisable(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setEnabled(false);
            }
        }
    }

    protected void setOnClickEnable(View... views){
        for (View view : views) {
            if (view != null) {
                view.setEnabled(true);
            }
        }
    }

    protected void setOnClickListener(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public void showProgressDialog(int mesResId) {
        FragmentActivity activity = getActivity();
        if(activity != null && activity instanceof ProgressDialogHost) {
            ((ProgressDialogHost)activity).showProgressDialog(mesResId);
        }
    }
}
