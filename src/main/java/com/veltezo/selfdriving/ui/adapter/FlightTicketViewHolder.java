/*
 * Caches the views of one flight ticket row so FlightTicketAdapter can rebind a recycled row
 * without repeating the lookups; getView stores it as the row's tag.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.veltezo.selfdriving.ui.customview.GroupOnlineFlightListView;

/**
 * 同意出行列表项目控件记录
 */
public class FlightTicketViewHolder {
    /**
     * 标题列表项
     */
    public TextView titleView;

    /**
     * 价格显示项
     */
    public TextView priceView;

    /**
     * 是否选择图标项
     */
    public ImageView icon;

    /**
     * 航班列表显示项
     */
    public GroupOnlineFlightListView flightList;

    FlightTicketAdapter flightTicketAdapter;

    public FlightTicketViewHolder(FlightTicketAdapter adapter) {
        flightTicketAdapter = adapter;
    }

}
