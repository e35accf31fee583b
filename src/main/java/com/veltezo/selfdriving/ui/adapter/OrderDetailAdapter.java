/*
 * Builds an order's detail screen as a list of sections; each row holds a title and an embedded
 * list with its own adapter. setOrderDetail turns an OrderDetailData into label/value rows for the
 * basic and contact sections and keeps the tourist, flight, hotel and contract lists as given. It
 * also records in sectionTypes which sections to show, in order. getView maps a position to its
 * section type and builds that section's view and adapter from scratch. setOrderDetail does not
 * call notifyDataSetChanged itself.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.orderdetail.Contract;
import com.veltezo.selfdriving.model.entity.orderdetail.Flight;
import com.veltezo.selfdriving.model.entity.orderdetail.Hotel;
import com.veltezo.selfdriving.model.entity.orderdetail.OrderDetailData;
import com.veltezo.selfdriving.model.entity.orderdetail.Tourists;
import com.veltezo.selfdriving.ui.customview.CustomerListView;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 就近游订单详情数据适配器
 * */
public final class OrderDetailAdapter extends BaseAdapter {

    /**
     * Section identifiers stored in sectionTypes; their values only tell sections apart in
     * getView, while display order comes from the order in which they are added.
     */
    private static final int SECTION_ORDER_BASIC = 0;
    private static final int SECTION_CONTRACT = 1;
    private static final int SECTION_FLIGHT_INFO = 2;
    private static final int SECTION_HOTEL_INFO = 3;
    private static final int SECTION_CONTACT_INFO = 4;
    private static final int SECTION_TOURISTS = 5;

    /**
     * One entry per visible section, in display order; for example, an order with hotels but no
     * contracts or flights holds BASIC, HOTEL, CONTACT and TOURISTS, so getCount is 4.
     */
    private List<Integer> sectionTypes = new ArrayList<Integer>();

    private List<OrderDetailRow> basicRows;

    private List<OrderDetailRow> contactRows;

    private List<Tourists> tourists;

    private List<Flight> flights;

    private List<Hotel> hotels;

    private List<Contract> contracts;

    private Context context;

    public OrderDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * 绑定数据，初始化界面所有数据
     * */
    public void setOrderDetail(OrderDetailData orderDetailData) {
        // A null argument changes nothing, leaving any previously bound rows and sections in
        // place.
        if (null != orderDetailData) {
            // 订单基本信息
            basicRows = new ArrayList<OrderDetailRow>();
            basicRows.add(new OrderDetailRow(context.getString(R.string.text_order_number), String
                    .valueOf(orderDetailData.getOrderId())));
            basicRows
                    .add(new OrderDetailRow(context.getString(R.string.text_order_product_name),
                            orderDetailData.getProductName()));
            basicRows.add(new OrderDetailRow(context.getString(R.string.text_order_start_city),
                    orderDetailData.getStartCity()));
            basicRows.add(new OrderDetailRow(context.getString(R.string.text_order_departure_time),
                    orderDetailData.getDepartureTime()));
            // Return time, reservation code and success order id are added only when non-empty, so
            // the number of rows in the basic section varies per order.
            if (!StringUtils.isEmpty(orderDetailData.getReturnTime())) { // 返程时间
                basicRows.add(new OrderDetailRow(context.getString(R.string.text_order_return_time),
                        orderDetailData.getReturnTime()));
            }
            // The adult count, the adult label and a trailing space are always written, even when
            // there are zero adults; the child count and label follow only when above zero. For
            // example, 2 adults and 0 children give 2, the adult label and a space.
            StringBuilder persons = new StringBuilder();
            persons.append(orderDetailData.getAdultCount()).append(context.getString(R.string.text_adult)).append(" ");
            if (orderDetailData.getChildCount() > 0) {
                persons.append(orderDetailData.getChildCount()).append(context.getString(R.string.text_child));
            }
            basicRows.add(new OrderDetailRow(context.getString(R.string.text_order_persons), persons.toString()));
            if (!StringUtils.isEmpty(orderDetailData.getReservationCode())) {
                basicRows.add(new OrderDetailRow(context.getString(R.string.text_order_reservation_code),
                        orderDetailData.getReservationCode()));
            }
            if (!StringUtils.isEmpty(orderDetailData.getSuccessOrderId())) {
                basicRows.add(new OrderDetailRow(context.getString(R.string.text_order_success_order_id),
                        orderDetailData.getSuccessOrderId()));
            }

            // 联系人信息
            contactRows = new ArrayList<OrderDetailRow>();
            // The name and cell phone rows are always added, even when empty; the email and
            // fixed-line phone rows appear only when non-empty.
            contactRows.add(new OrderDetailRow(context.getString(R.string.text_order_contact_name), orderDetailData
                    .getContactName()));
            String email = orderDetailData.getContactMail();
            if (!StringUtils.isEmpty(email)) {
                contactRows.add(new OrderDetailRow(context.getString(R.string.text_order_contact_email), email));
            }
            String cellPhone = orderDetailData.getContactCellPhone();
            contactRows.add(new OrderDetailRow(context.getString(R.string.text_order_contact_cell_phone), cellPhone));
            String fixPhone = orderDetailData.getContactFixPhone();
            if (!StringUtils.isEmpty(fixPhone)) {
                contactRows.add(new OrderDetailRow(context.getString(R.string.text_order_contact_fix_phone), fixPhone));
            }

            // These lists are kept as returned, without copying, and handed directly to the
            // section adapters in getView.
            tourists = orderDetailData.getTourists();
            flights = orderDetailData.getFlightInfo();
            hotels = orderDetailData.getHotelInfo();
            contracts = orderDetailData.getContract();
            // Cleared first, so binding another order rebuilds the section list instead of
            // appending to the old one.
            sectionTypes.clear();
            sectionTypes.add(SECTION_ORDER_BASIC);
            // The contract, flight and hotel sections appear only when their list is non-null and
            // non-empty. The basic, contact and tourist sections are always added, so a bound
            // order shows at least three sections.
            if (contracts != null && !contracts.isEmpty()) {
                sectionTypes.add(SECTION_CONTRACT);
            }
            if (flights != null && flights.size() > 0) {
                sectionTypes.add(SECTION_FLIGHT_INFO);
            }
            if (hotels != null && hotels.size() > 0) {
                sectionTypes.add(SECTION_HOTEL_INFO);
            }
            sectionTypes.add(SECTION_CONTACT_INFO);
            sectionTypes.add(SECTION_TOURISTS);
        }
    }

    @Override
    public int getCount() {
        // The count is zero until setOrderDetail has bound a non-null order.
        return sectionTypes == null ? 0 : sectionTypes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself; getView finds the section through sectionTypes, not through
        // this method.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // convertView is ignored: a fresh row is inflated and bound on each call, so a row never
        // carries a previous section's adapter or title line background.
        OrderDetailViewHolder holder = new OrderDetailViewHolder(this);
        convertView = LayoutInflater.from(context).inflate(R.layout.list_item_order_detail_layout, null);
        holder.titleView = (TextView) convertView.findViewById(R.id.order_detail_title_view);
        holder.listView = (CustomerListView) convertView.findViewById(R.id.order_detail_data_list);
        // Maps the list position to a section. For example, index 1 is SECTION_CONTRACT only when
        // the order has contracts; otherwise it is flights, hotels or contacts.
        int type = sectionTypes.get(index);
        if (type == SECTION_ORDER_BASIC) {
            holder.titleView.setText(context.getString(R.string.detail_order_basic_title));
            holder.listView.setAdapter(new OrderInfoAdapter(context, basicRows));
        } else if (type == SECTION_CONTRACT) { // 合同
            holder.titleView.setText(context.getString(R.string.detail_contraction_title));
            // The contract adapter also serves as the embedded list's item click listener, so it
            // must implement AdapterView.OnItemClickListener.
            ContractAdapter contractAdapter = new ContractAdapter(context, contracts);
            holder.listView.setAdapter(contractAdapter);
            holder.listView.setOnItemClickListener(contractAdapter);
        } else if (type == SECTION_FLIGHT_INFO) { // 航班信息
            holder.titleView.setText(context.getString(R.string.detail_flight_info_title));
            FlightAdapter flightAdapter = new FlightAdapter(context, flights);
            holder.listView.setAdapter(flightAdapter);
        } else if (type == SECTION_HOTEL_INFO) { // 酒店信息
            // Only the hotel section switches its title line to the dotted background; the other
            // sections keep the layout's default.
            View titLineView = convertView.findViewById(R.id.order_detail_title_line_view);
            titLineView.setBackgroundResource(R.drawable.order_detail_dotted_line);
            holder.titleView.setText(context.getString(R.string.detail_hotel_info_title));
            HotelAdapter hotelAdapter = new HotelAdapter(context, hotels);
            holder.listView.setAdapter(hotelAdapter);
        } else if (type == SECTION_CONTACT_INFO) { // 联系人信息
            holder.titleView.setText(context.getString(R.string.text_order_contact_title));
            holder.listView.setAdapter(new ContactInfoAdapter(context, contactRows));
        } else if (type == SECTION_TOURISTS) { // 游客信息列表
            holder.titleView.setText(context.getString(R.string.text_order_tourist_title));
            // tourists may be null here, since this section is added whatever getTourists
            // returned.
            holder.listView.setAdapter(new TouristAdapter2(context, tourists));
        }

        return convertView;
    }

}
