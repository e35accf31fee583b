/*
 * Shows the ticket choices for a group flight, with two panels that switch places: the flights of
 * the selected ticket, or the list of tickets. When built from XML attributes, it inflates the
 * layout, wires the toggle button and connects a FlightTicketAdapter to the ticket list.
 * setTickets picks the default ticket, hands the list to the adapter, and fills the flight panel
 * and the price text. The adapter's selected item is the state the other methods share: it feeds
 * the selected ticket id, the price difference and the flight panel. A ticket click refreshes the
 * price and notifies the price listener.
 */
package com.veltezo.selfdriving.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.onlinebook.FlightInfo;
import com.veltezo.selfdriving.model.entity.onlinebook.FlightTicketInfo;
import com.veltezo.selfdriving.ui.activity.GroupOnlineFillOrderExtraInfoActivity;
import com.veltezo.selfdriving.ui.adapter.FlightTicketAdapter;

import java.util.ArrayList;
import java.util.List;

public class GroupOnlineFlightTicketsView extends RelativeLayout implements AdapterView.OnItemClickListener {

    private static final String TAG = GroupOnlineFlightTicketsView.class.getSimpleName();

    FlightTicketAdapter ticketAdapter;
    private List<FlightTicketInfo> tickets = new ArrayList<FlightTicketInfo>();

    /**
     * True means the flight panel is showing and the ticket list is hidden; toggleDetails flips it
     * before applying it.
     */
    private boolean detailsVisible = true;

    GroupOnlineFillOrderExtraInfoActivity.OnUpgradePriceChangedListener priceChangeListener;
    View toggleButton;
    ListView ticketListView;
    View flightListView;

    public GroupOnlineFlightTicketsView(Context context) {
        super(context);
    }

    public GroupOnlineFlightTicketsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChildren(context);
    }

    public GroupOnlineFlightTicketsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initChildren(context);
    }

    /**
     * fl_flight_list must be a GroupOnlineFlightListView, because updateFlightList casts it to
     * that type.
     */
    private void initChildren(Context context) {
        Logger.debug(TAG, "initChildren");
        inflate(context, R.layout.view_flight_tickets, this);
        flightListView = findViewById(R.id.fl_flight_list);

        toggleButton = findViewById(R.id.bt_flight_toggle);
        toggleButton.setOnClickListener(new FlightTicketsClickListener(this));

        ticketListView = (ListView) findViewById(R.id.lv_flight_ticket);
        ticketAdapter = new FlightTicketAdapter(context);
        // Item clicks reach onItemClick through the adapter; no item-click listener is set on the
        // ListView here.
        ticketAdapter.setOnItemClickListener(this);

        ticketListView.setAdapter(ticketAdapter);
    }

    private void updateFlightList(List<FlightInfo> flightList) {
        ((GroupOnlineFlightListView)flightListView).setFlights(flightList);
    }

    /**
     * Formats getPriceDifference into the amount string; it runs each time the selection may have
     * changed.
     */
    private void updatePriceText() {
        ((TextView)findViewById(R.id.tv_flight_price)).setText(getResources().getString(
                R.string.insurance_insuranced_amount_cn, getPriceDifference()));
    }

    /**
     * Returns 0 when no ticket is selected.
     */
    public final int getSelectedTicketId() {
        int selectId = 0;
        FlightTicketInfo item = ticketAdapter.getSelectedItem();
        if (item != null) {
            selectId = item.getTicketId();
        }

        return selectId;
    }

    public final void setPriceChangeListener(GroupOnlineFillOrderExtraInfoActivity.OnUpgradePriceChangedListener priceChangeListener) {
        this.priceChangeListener = priceChangeListener;
    }

    /**
     * A null or empty list hides the whole view and leaves the adapter unchanged. Otherwise the
     * first ticket with isDefault 1 is selected, or position 0 if none has it. Example: isDefault
     * values 0, 1, 1 select position 1.
     */
    public final void setTickets(List<FlightTicketInfo> tickets) {
        this.tickets = tickets;
        if (this.tickets == null || this.tickets.size() == 0) {
            setVisibility(View.GONE);
            return;
        }

        // 查找存在Default选中，否则认为第一个被选中
        FlightTicketAdapter adapter = ticketAdapter;
        int selectedPosition = 0;
        boolean defaultFound = false;
        // Null entries are not matched, but they still count toward the position.
        for (FlightTicketInfo item : this.tickets) {
            // 当默认标志识默认时即认为被选中
            if (item != null && item.getIsDefault() == 1) {
                defaultFound = true;
                break;
            }
            selectedPosition++;
        }
        // With no default found, the loop has counted past the last ticket, so the position goes
        // back to 0.
        if (!defaultFound) {
            selectedPosition = 0;
        }

        adapter.setSelectedPosition(selectedPosition);

        // 设置适配器数据
        this.ticketAdapter.setItems(this.tickets);

        // 更新显示数据
        if (adapter.getSelectedItem() != null) {
            // The flight panel is filled with the selected ticket's flights whether or not it is
            // visible.
            updateFlightList(adapter.getSelectedItem().getFlightList());
        }
        updatePriceText();
    }

    /**
     * Switches between the two panels; going back to the flight panel reloads the flights of the
     * current selection, which a ticket tap may have changed.
     */
    public final void toggleDetails() {
        detailsVisible = !detailsVisible;
        if (detailsVisible) {
            flightListView.setVisibility(View.VISIBLE);
            ticketListView.setVisibility(View.GONE);

            // 获取选中项 判断是否为空 非空的情况下刷新当前
            FlightTicketInfo selectedItem = ticketAdapter.getSelectedItem();
            if (selectedItem != null) {
                updateFlightList(selectedItem.getFlightList());
            }
        } else {
            ticketListView.setVisibility(View.VISIBLE);
            flightListView.setVisibility(View.GONE);
        }
    }

    /**
     * The selected ticket's price difference, or 0 when nothing is selected.
     */
    public final int getPriceDifference() {
        int difference = 0;
        FlightTicketInfo item = ticketAdapter.getSelectedItem();
        if (item != null) {
            difference = item.getDiffPrice();
        }

        return difference;
    }

    /**
     * Runs after a ticket is picked in the list; the flight panel is refreshed later, when
     * toggleDetails brings it back.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        updatePriceText();
        if (priceChangeListener != null) {
            priceChangeListener.onPriceChanged();
        }
    }
}
