/*
 * Starts ChooseCityActivity from the host GeneralFragment's activity on any click; the clicked
 * view is not used.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.veltezo.selfdriving.ui.activity.ChooseCityActivity;

final class GeneralChooseCityClickListener implements View.OnClickListener {
    
    final GeneralFragment fragment;

    private GeneralChooseCityClickListener(GeneralFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Ignores the byte argument and delegates to the private constructor.
     */
    GeneralChooseCityClickListener(GeneralFragment fragment, byte unused) {
        this(fragment);
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ChooseCityActivity.class);
        fragment.getActivity().startActivity(intent);
    }

}
