/*
 * Caches the day and route text views of one route row, so RouteInfoAdapter can rebind a recycled
 * row without lookups.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.TextView;

/**
 * 路线实例
 * 
 */
public final class RouteViewHolder
{
    TextView dayView;

    TextView routeView;

    final RouteInfoAdapter adapter;

    /**
     * @param routeInfoAdapter
     *            路线模块对应的适配器
     */
    public RouteViewHolder(RouteInfoAdapter routeInfoAdapter)
    {
        adapter = routeInfoAdapter;
    }
}
