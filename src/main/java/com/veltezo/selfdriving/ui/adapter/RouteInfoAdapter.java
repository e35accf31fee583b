/*
 * Lists route days as rows that cannot be clicked. Each row shows a day description and a route
 * text formatted by AppUtils.formatText. setRouteInfos swaps the list without notifying, so the
 * caller must refresh the view afterwards.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.productdetail.RouteInfo;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.List;

/**
 * 路线数据适配器
 * 
 */
public final class RouteInfoAdapter extends BaseAdapter
{
    /**
     * Package-visible so RouteImageGetter can load drawables through it.
     */
    Context context = null;

    private List<RouteInfo> routeInfos;

    /**
     * Created during field initialisation, before the constructor sets context. It therefore works
     * only because RouteImageGetter reads adapter.context each time it draws.
     */
    Html.ImageGetter imageGetter = new RouteImageGetter(this);

    /**
     * 设置数据
     * 
     * @param routeInfos
     *            路线数据
     */
    public void setRouteInfos(List<RouteInfo> routeInfos)
    {
        this.routeInfos = routeInfos;
    }

    /**
     * @param context
     *            上下文
     */
    public RouteInfoAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public int getCount()
    {
        return routeInfos == null ? 0 : routeInfos.size();
    }

    @Override
    public Object getItem(int position)
    {
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public boolean isEnabled(int position)
    {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        RouteViewHolder holder = null;

        if (convertView == null)
        {
            holder = new RouteViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_gv_route, null);
            holder.dayView = (TextView) convertView.findViewById(R.id.tv_route_day);
            holder.routeView = (TextView) convertView.findViewById(R.id.tv_route_route);
            convertView.setTag(holder);
        }
        else
        {
            holder = (RouteViewHolder) convertView.getTag();
        }
        // Missing data or a position past the end returns null without binding a row.
        if (routeInfos == null || routeInfos.size() <= position)
        {
            return null;
        }
        RouteInfo info = routeInfos.get(position);

        if (info == null)
        {
            return null;
        }
        // Both texts are cleared to "" when empty, so a recycled row does not keep an earlier
        // day's text.
        if (!StringUtils.isNullOrEmpty(info.getDayDesc()))
        {
            holder.dayView.setText(info.getDayDesc());
        }
        else
        {
            holder.dayView.setText("");
        }
        if (!StringUtils.isNullOrEmpty(info.getDayRouteInfo()))
        {
            holder.routeView.setText(AppUtils.formatText(info.getDayRouteInfo(), context));
        }
        else
        {
            holder.routeView.setText("");
        }

        return convertView;
    }

}
