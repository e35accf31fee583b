package com.veltezo.selfdriving.ui.adapter;

import android.view.View;

/**
 * Responsible for the data item bound to the view
 * 
 * @param <T> the data type accepted
 */
public interface ViewBinder<T>
{
    /**
     * Bind the data to the view
     * 
     * @param view binding data view
     * @param index index the data item to be bound
     * @param d the data items
     * 
     * @return view
     */
    View getBindView(View view, int index, T d);
}
