/*
 * Opens GlobalSearchActivity from a DestinationFragment click, first hiding the soft keyboard
 * attached to the clicked view's window.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.veltezo.selfdriving.ui.activity.GlobalSearchActivity;

final class DestinationSearchClickListener implements View.OnClickListener {

    final DestinationFragment fragment;

    private DestinationSearchClickListener(DestinationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    DestinationSearchClickListener(DestinationFragment fragment, byte unused) {
        this(fragment);
    }

    @Override
    public final void onClick(View v) {
        // getActivity() is dereferenced here and below, so the fragment must be attached when the
        // click arrives.
        InputMethodManager inputMethodManager = 
                (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

        Intent intent = new Intent(fragment.getActivity(), GlobalSearchActivity.class);
        fragment.getActivity().startActivity(intent);
    }
}
