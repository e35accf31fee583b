/*
 * Presents the single room choice for a group order, where the rooms offered depend on the
 * selection in a separate upgrade list. setData stores the base rooms, the person count and the
 * upgrades, then renders a header for the selected room, fills the ListView adapter and shows a
 * total. getCurrentRoomList, hasRooms and getSelectedPrice each rescan upgradeList for the last
 * selected entry; if that entry reports getIsUpgrade, its own single-room list replaces the base
 * list. onToggleClick swaps between the header summary and the list, and item clicks refresh the
 * total and notify the listener.
 */
package com.veltezo.selfdriving.ui.customview;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.nearby.NearbyAccomodationInfo;
import com.veltezo.selfdriving.model.entity.nearby.NearbyOrderUpgradeInfo;
import com.veltezo.selfdriving.ui.activity.GroupOnlineFillOrderExtraInfoActivity.OnUpgradePriceChangedListener;
import com.veltezo.selfdriving.ui.adapter.NearbyAccommodationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Single room view.
 */
public class GroupOnlineOrderSingleRoomView extends RelativeLayout implements AdapterView.OnItemClickListener {
    private static final String TAG = GroupOnlineOrderSingleRoomView.class.getSimpleName();

    private View roomHeaderView;
    /**
     * True means the header summary is shown and the ListView hidden, as set up in initChildren;
     * the first toggle switches to the list.
     */
    private boolean expanded = true;

    //listener when view data changed
    OnUpgradePriceChangedListener priceListener;

    /**
     * getSelectedPrice returns this as the price when no upgrading entry is selected and the
     * selected room displays its price.
     */
    private int personCount = 0;

    private NearbyAccommodationAdapter roomAdapter;

    /**
     * These are the base rooms, used unless the selected upgrade supplies its own single-room
     * list; setData replaces both list fields with the caller's lists.
     */
    private List<NearbyAccomodationInfo> roomList = new ArrayList<NearbyAccomodationInfo>();
    private List<NearbyOrderUpgradeInfo> upgradeList = new ArrayList<NearbyOrderUpgradeInfo>();

    //display the room list
    private ListView roomListView = null;

    public GroupOnlineOrderSingleRoomView(Context context) {
        super(context);
    }

    public GroupOnlineOrderSingleRoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChildren(context);
    }

    public GroupOnlineOrderSingleRoomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initChildren(context);
    }

    /**
     * init child views
     */
    private void initChildren(Context context) {
        Logger.debug(TAG, "initChildren");

        inflate(context, R.layout.view_group_online2, this);
        ((ImageView) findViewById(R.id.iv_icon)).setImageResource(R.drawable.room_callout);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.single_room_text);

        roomHeaderView = findViewById(R.id.view_group_room_order_selected_layout);
        // The header starts visible, in line with expanded being true.
        roomHeaderView.setVisibility(View.VISIBLE);
        findViewById(R.id.view_group_room_order_panel_header).setOnClickListener(new SingleRoomClickListener(this));
        roomListView = (ListView) findViewById(R.id.view_group_room_order_list_layout);
        roomAdapter = new NearbyAccommodationAdapter(getContext());
        roomAdapter.setOnItemClickListener(this);
        roomListView.setAdapter(roomAdapter);
    }

    /**
     * refresh the room header
     */
    private void refreshRoomHeader() {
        TextView descriptionView = (TextView) roomHeaderView.findViewById(R.id.tv_single_room_description);
        TextView priceDetailView = (TextView) roomHeaderView.findViewById(R.id.tv_single_room_price_detail);

        NearbyAccomodationInfo selectedRoom = getSelectedRoom();
        if (selectedRoom != null) {
            // get the single room information
            descriptionView.setText(selectedRoom.getDesc());
            StringBuffer priceView = new StringBuffer();
            Resources resource = getResources();
            // A room that displays its price shows the yuan sign followed by getSelectedPrice
            // formatted; any other room shows the price-to-service text in place of a number.
            if (selectedRoom.getIsDisplayPrice()) {
                priceView.append(resource.getString(R.string.sign_yuan));
                priceView.append(resource.getString(R.string.order_fill_total_price_text, getSelectedPrice()));
            } else {
                priceView.append(resource.getString(R.string.price_to_service));
            }
            priceDetailView.setText(priceView.toString());
        } else {
            // With no selected room, both texts are cleared so an earlier selection does not
            // linger.
            descriptionView.setText("");
            priceDetailView.setText("");
        }
    }

    /**
     * refresh the total price display
     */
    private void refreshTotalPrice() {
        TextView priceView = (TextView) findViewById(R.id.tv_total_price);      
        // Uses getSelectedPrice, the same value the header shows, so the header and the total
        // agree.
        priceView.setText(getResources().getString(R.string.order_fill_total_price_text_for_group, getSelectedPrice()));
    }

    /**
     * get the room list
     */
    private List<NearbyAccomodationInfo> getCurrentRoomList() {
        List<NearbyAccomodationInfo> result = roomList;
        NearbyOrderUpgradeInfo selectedUpgrade = null;
        // If more than one upgrade is flagged, the last flagged one wins.
        for (NearbyOrderUpgradeInfo upgrade : upgradeList) {
            if (upgrade.getIsSelect()) {
                selectedUpgrade = upgrade;
            }
        }
        // A selected upgrade whose getIsUpgrade is false leaves the base room list in use.
        if (selectedUpgrade != null && selectedUpgrade.getIsUpgrade()) {
            // if the selected upgrade and has single room, it will get the upgraded list
            result = selectedUpgrade.getSingleRoomList();
        }
        return result;
    }

    /**
     * for toggle click
     * @param toggleView  the view to update
     */
    public final void onToggleClick(TextView toggleView) {
        expanded = !expanded;
        // Collapsing re-renders the header so it reflects any room picked while the list was open.
        if (expanded) {
            toggleView.setText(R.string.order_fill_room_unzipper_text);
            roomHeaderView.setVisibility(View.VISIBLE);
            roomListView.setVisibility(View.GONE);
            refreshRoomHeader();
        } else {
            toggleView.setText(R.string.order_fill_unzipper_text);
            roomListView.setVisibility(View.VISIBLE);
            roomHeaderView.setVisibility(View.GONE);
        }
    }

    /**
     * set the price changed listener
     * @param listener   the listener triggered when data changed
     */
    public final void setPriceChangedListener(OnUpgradePriceChangedListener listener) {
        priceListener = listener;
    }

    public final void setData(boolean hasNoRoomInfo, int personCount, List<NearbyAccomodationInfo> roomList,
            List<NearbyOrderUpgradeInfo> upgradeList) {
        this.roomList = roomList;
        this.personCount = personCount;
        this.upgradeList = upgradeList;
        // The panel is shown only when hasNoRoomInfo is true and the effective room list is
        // non-empty; otherwise it is hidden, although the fields above have already been stored.
        if (!hasNoRoomInfo || !hasRooms()) {
            setVisibility(View.GONE);
            return;
        }
        
        // The header, adapter and total all derive from the same effective list and selected
        // price, so they are computed only after every field is set.
        refreshRoomHeader();
        List<NearbyAccomodationInfo> currentRooms = getCurrentRoomList();
        int price = getSelectedPrice();
        roomAdapter.setAccommodations(currentRooms, price);
        refreshTotalPrice();
    }

    /**
     * check if has the room information
     * @return    true if has room, else return false
     */
    public final boolean hasRooms() {
        List<NearbyAccomodationInfo> roomList;
        NearbyOrderUpgradeInfo selectedUpgrade = null;
        for (NearbyOrderUpgradeInfo upgrade : upgradeList) {
            if (upgrade.getIsSelect()) {
                selectedUpgrade = upgrade;
            }
        }
        if (selectedUpgrade != null && selectedUpgrade.getIsUpgrade()) {
            // if the selected upgrade and has single room, update the room list
            roomList = selectedUpgrade.getSingleRoomList();
        } else {
            roomList = this.roomList;
        }

        // A null list and an empty list both count as having no rooms.
        if (roomList == null || roomList.size() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * get the current selected room, if not return null
     * @return    the selected room
     */
    public final NearbyAccomodationInfo getSelectedRoom() {
        for (NearbyAccomodationInfo room : getCurrentRoomList()) {
            // Null entries are skipped, and the first selected room is returned.
            if (room != null && room.getIsSelect()) {
                return room;
            }
        }
        return null;
    }

    /**
     * get the selected room's price
     */
    public final int getSelectedPrice() {
        List<NearbyAccomodationInfo> currentRooms;
        NearbyOrderUpgradeInfo selectedUpgrade = null;
        // isUpdate is true when the base list is in use, which switches the returned value to
        // personCount.
        boolean isUpdate = false;
        // find the selected upgrade
        for (NearbyOrderUpgradeInfo upgrade : upgradeList) {
            if (upgrade.getIsSelect()) {
                selectedUpgrade = upgrade;
            }
        }
        if (selectedUpgrade != null && selectedUpgrade.getIsUpgrade()) {
            // if the selected upgrade and has single room, it will get the upgraded list
            currentRooms = selectedUpgrade.getSingleRoomList();
        } else {
            isUpdate = true;
            currentRooms = roomList;
        }
        // Only the first selected room matters. If it displays its price, the value is personCount
        // for the base list, or the upgrade's getTotalSingleRoomPrice narrowed to int for an
        // upgraded list. If it hides its price, the loop breaks and 0 is returned. For example, an
        // upgrade with a total of 450 and a selected priced room gives 450.
        for (NearbyAccomodationInfo room : currentRooms) {
            if (room.getIsSelect()) {
                if (room.getIsDisplayPrice()) {
                    return isUpdate ? personCount : (int) selectedUpgrade.getTotalSingleRoomPrice();
                } else {
                    break;
                }
            }
        }
        // Also reached when no room is selected.
        return 0;
    }

    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the total is refreshed before notifying; the header is refreshed when onToggleClick
        // collapses the list.
        refreshTotalPrice();
        if (priceListener != null) {
            priceListener.onPriceChanged();
        }
    }

}
