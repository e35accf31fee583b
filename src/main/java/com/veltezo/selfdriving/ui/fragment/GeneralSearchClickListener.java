/*
 * On click, shows a notice built from three string resources (title, content, button label), hides
 * the soft keyboard for the clicked view's window, then starts GlobalSearchActivity.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.ui.activity.GlobalSearchActivity;
import com.veltezo.selfdriving.util.ToastUtils;

final class GeneralSearchClickListener implements View.OnClickListener {
    
    final GeneralFragment fragment;

    private GeneralSearchClickListener(GeneralFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The byte argument only selects this constructor; it is not stored.
     */
    GeneralSearchClickListener(GeneralFragment fragment, byte unused) {
        this(fragment);
    }

    @Override
    public final void onClick(View v) {
        // The notice call is made before startActivity, and both use the fragment's current
        // activity, which must be non-null.
        ToastUtils.showMessage(fragment.getActivity(), 
                fragment.getResources().getString(R.string.notice_title),
                fragment.getResources().getString(R.string.global_search_notice_content),
                fragment.getResources().getString(R.string.know));
        InputMethodManager inputMethodManager = 
                (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

        Intent intent = new Intent(fragment.getActivity(), GlobalSearchActivity.class);
        fragment.getActivity().startActivity(intent);
    }
}
