/*
 * Displays the upgrade options for a group order, with a collapsible header that summarises the
 * selected option and a total price line. setUpgradeList stores the list, renders the header,
 * hands the list to the UpgradeAdapter and shows the total. The adapter reports clicks to
 * onItemClick, which re-renders the total and notifies the price listener; the header is
 * re-rendered when onToggleClick collapses the list. Selection is read from the getIsSelect flags
 * of the stored entries: findSelectedUpgrade takes the first flagged entry and getTotalPrice the
 * last.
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
import com.veltezo.selfdriving.model.entity.nearby.NearbyOrderUpgradeInfo;
import com.veltezo.selfdriving.ui.activity.GroupOnlineFillOrderExtraInfoActivity.OnUpgradePriceChangedListener;
import com.veltezo.selfdriving.ui.adapter.UpgradeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Upgrade view displayed in group online order bottom
 */
public class GroupOnlineOrderUpgradeView extends RelativeLayout implements AdapterView.OnItemClickListener {
    private static final String TAG = GroupOnlineOrderUpgradeView.class.getSimpleName();
    // list view to display the upgrade list
    private ListView upgradeListView;

    //header view to displayed the selected item information
    private View headerView;

    /**
     * True means the header is visible and the list hidden, matching initChildren; the first
     * toggle opens the list.
     */
    private boolean expanded = true;

    /**
     * Shared by the header, id and total lookups; setUpgradeList replaces it only with a non-empty
     * list.
     */
    List<NearbyOrderUpgradeInfo> upgradeList = new ArrayList<NearbyOrderUpgradeInfo>();

    OnUpgradePriceChangedListener priceListener;

    UpgradeAdapter upgradeAdapter;

    public GroupOnlineOrderUpgradeView(Context context) {
        super(context);
    }

    public GroupOnlineOrderUpgradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChildren(context);
    }

    public GroupOnlineOrderUpgradeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initChildren(context);
    }

    /**
     * init child views
     */
    private void initChildren(Context context) {
        Logger.debug(TAG, "initChildren");

        // init panel
        inflate(context, R.layout.view_group_online3, this);
        ((ImageView) findViewById(R.id.iv_icon)).setImageResource(R.drawable.updata_callout);

        ((TextView) findViewById(R.id.tv_title)).setText(R.string.upgrade_text);
        headerView = findViewById(R.id.view_order_group_upgrade_selected_layout);
        headerView.setVisibility(View.VISIBLE);
        findViewById(R.id.view_order_group_upgrade_header).setOnClickListener(new UpgradeClickListener(this));
        upgradeListView = (ListView) findViewById(R.id.view_group_online_layout);
        // Clicks on the adapter's rows come back to onItemClick through the listener set here.
        upgradeAdapter = new UpgradeAdapter(getContext());
        upgradeAdapter.setOnItemClickListener(this);
        upgradeListView.setAdapter(upgradeAdapter);
    }

    /**
     * get the selected upgrade from the list
     * @param upgradeList    the upgrade information list
     * @return    the selected upgrade information
     */
    private static NearbyOrderUpgradeInfo findSelectedUpgrade(List<NearbyOrderUpgradeInfo> upgradeList) {
        // A null list, or one with no flagged entry, yields null; null entries are skipped and the
        // first selected entry is returned.
        if (upgradeList == null) {
            return null;
        }
        for (NearbyOrderUpgradeInfo upgrade : upgradeList) {
            if (upgrade != null && upgrade.getIsSelect()) {
                return upgrade;
            }
        }
        return null;
    }

    /**
     * refresh the header according to the selected upgrade information
     */
    private void refreshHeader() {
        TextView countTextView = (TextView) headerView.findViewById(R.id.tv_upgrade_description);
        TextView priceTextView = (TextView) headerView.findViewById(R.id.tv_upgrade_price_detail);
        NearbyOrderUpgradeInfo selectedUpgrade = findSelectedUpgrade(upgradeList);
        if (selectedUpgrade != null) {
            countTextView.setText(selectedUpgrade.getDesc());
            String priceText;
            // Options that are not upgrades show the price-to-service text; upgrades show their
            // adult and child prices.
            if (!selectedUpgrade.getIsUpgrade()) {
                priceText = getResources().getString(R.string.price_to_service);
            } else {
                StringBuffer buffer = new StringBuffer();
                Resources resources = getResources();
                buffer.append(resources.getString(R.string.sign_yuan));
                // Each price above zero is formatted as an int, and zero or less shows the free
                // text. For example, adult 120 and child 0 give the yuan sign, the 120 string, two
                // spaces, the child tip and the free text.
                if (selectedUpgrade.getAdultPrice() > 0) {
                    buffer.append(resources.getString(R.string.order_fill_total_price_text, (int) selectedUpgrade.getAdultPrice()));
                } else {
                    buffer.append(resources.getString(R.string.order_fill_ticket_free_text));
                }
                buffer.append("  ").append(resources.getString(R.string.child_money_tip));
                if (selectedUpgrade.getChildPrice() > 0) {
                    buffer.append(resources.getString(R.string.order_fill_total_price_text, (int) selectedUpgrade.getChildPrice()));
                } else {
                    buffer.append(resources.getString(R.string.order_fill_ticket_free_text));
                }
                priceText = buffer.toString();
            }
            priceTextView.setText(priceText);
        } else {
            // With nothing selected, both header texts show the un-selected message.
            countTextView.setText(R.string.order_fill_upgrade_un_selected);
            priceTextView.setText(R.string.order_fill_upgrade_un_selected);
        }
    }

    /**
     * refresh the total price
     */
    private void refreshTotalPrice() {
        TextView totalPriceView = (TextView) findViewById(R.id.tv_total_price);     
        // Shows getTotalPrice, which is 0 when no entry is selected.
        totalPriceView.setText(getResources().getString(R.string.order_fill_total_price_text_for_group, getTotalPrice()));
    }

    /**
     * get the selected upgrade id
     * @return    the upgrade id
     */
    public final int getSelectedUpgradeId() {
        NearbyOrderUpgradeInfo selectedUpgrade = findSelectedUpgrade(upgradeList);
        if (selectedUpgrade != null) {
            return selectedUpgrade.getUpgradeId();
        }
        // Callers get 0 when no upgrade is selected.
        return 0;
    }

    /**
     * for toggle click
     * @param toggleView    the view to update
     */
    public final void onToggleClick(TextView toggleView) {
        expanded = !expanded;
        // Collapsing re-renders the header so it reflects a choice made while the list was open.
        if (expanded) {
            headerView.setVisibility(View.VISIBLE);
            upgradeListView.setVisibility(View.GONE);
            toggleView.setText(R.string.order_fill_room_unzipper_text);
            refreshHeader();
        } else {
            headerView.setVisibility(View.GONE);
            upgradeListView.setVisibility(View.VISIBLE);
            toggleView.setText(R.string.order_fill_unzipper_text);
        }
    }

    /**
     * set the price changed listener
     * @param listener    the listener triggered when data changed
     */
    public final void setPriceChangedListener(OnUpgradePriceChangedListener listener) {
        priceListener = listener;
    }

    /**
     * set upgrade list view
     * @param upgradeList    the upgrade list information
     */
    public final void setUpgradeList(List<NearbyOrderUpgradeInfo> upgradeList) {
        // Null or empty input hides the panel and leaves the previous list in place.
        if (upgradeList == null || upgradeList.size() == 0) {
            setVisibility(View.GONE);
            return;
        }
        // refreshHeader and refreshTotalPrice read this field, so it is assigned first.
        this.upgradeList = upgradeList;
        refreshHeader();
        upgradeAdapter.setItems(this.upgradeList);
        refreshTotalPrice();
    }

    /**
     * get the total price of the last selected upgrade
     */
    public final int getTotalPrice() {
        NearbyOrderUpgradeInfo selectedUpgrade = null;
        // Scans every entry and keeps the last flagged one, then narrows its total to int; with no
        // flagged entry the result is 0.
        for (NearbyOrderUpgradeInfo upgrade : upgradeList) {
            if (upgrade.getIsSelect()) {
                selectedUpgrade = upgrade;
            }
        }
        return selectedUpgrade == null ? 0 : (int) selectedUpgrade.getTotalPrice();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the total is refreshed here; the header waits for the next collapse in
        // onToggleClick.
        refreshTotalPrice();
        if (priceListener != null) {
            priceListener.onPriceChanged();
        }
    }
}
