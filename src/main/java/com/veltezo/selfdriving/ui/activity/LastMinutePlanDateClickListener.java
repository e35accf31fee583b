/*
 * Binds one plan date cell to its list position; a click makes the adapter select that position,
 * which updates the order and redraws the list.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;

/**
 * Item select listener
 * 
 */
final class LastMinutePlanDateClickListener implements android.view.View.OnClickListener
{
    final LastMinutePlanDateAdapter adapter;

    final int position;

    LastMinutePlanDateClickListener(LastMinutePlanDateAdapter lastminuteplandateadapter, int i)
    {
        adapter = lastminuteplandateadapter;
        position = i;
    }

    @Override
    public final void onClick(View view)
    {
        adapter.selectPlanDate(position);
    }
}
