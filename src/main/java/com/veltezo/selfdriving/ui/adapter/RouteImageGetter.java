/*
 * Resolves the source of each HTML image tag to a drawable. Each source string is read as a
 * numeric drawable resource id and loaded from the owning RouteInfoAdapter's context, with its
 * bounds set to the drawable's intrinsic size.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.log.Logger;

/**
 * 行程介绍
 * 
 */
final class RouteImageGetter implements Html.ImageGetter
{
    final RouteInfoAdapter adapter;

    RouteImageGetter(RouteInfoAdapter routeInfoAdapter)
    {
        adapter = routeInfoAdapter;
    }

    @Override
    public Drawable getDrawable(String drawable)
    {
        // A default drawable is loaded first but replaced on success and dropped on failure.
        Drawable d = adapter.context.getResources().getDrawable(R.drawable.edit_dashed_ic);
        try
        {
            // A non-numeric source such as "abc" throws NumberFormatException, and an unknown id
            // makes getDrawable throw. Either way the source is logged and null is returned.
            int resId = Integer.parseInt(drawable);
            d = adapter.context.getResources().getDrawable(resId);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        }
        catch (Exception e)
        {
            Logger.error("test", "dayRouteInfo is wrong: {}", drawable);
            return null;
        }
        return d;
    }

}
