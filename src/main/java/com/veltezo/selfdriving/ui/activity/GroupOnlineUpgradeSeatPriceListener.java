/*
 * On an upgrade price change, reloads the single room view from the activity's latest submit
 * response (odd flag, single room price, room list, upgrade list) and then recalculates the total
 * cost.
 */
package com.veltezo.selfdriving.ui.activity;

/**
 * Refreshes the single room view and the total cost when the upgrade price changes
 * 
 */
final class GroupOnlineUpgradeSeatPriceListener implements GroupOnlineFillOrderExtraInfoActivity.OnUpgradePriceChangedListener
{
    final GroupOnlineFillOrderExtraInfoActivity activity;

    GroupOnlineUpgradeSeatPriceListener(GroupOnlineFillOrderExtraInfoActivity grouponlinefillorderextrainfoactivity)
    {
        activity = grouponlinefillorderextrainfoactivity;
    }

    @Override
    public final void onPriceChanged()
    {
        // mSubmitResponse must be non-null when this fires.
        activity.mSingleRoomView.setData(activity.mSubmitResponse.getIsOdd(), activity.mSubmitResponse.getSingleRoomPrice(), activity.mSubmitResponse.getSingleRoomList(), activity.mSubmitResponse.getUpgradeList());
        activity.updateTotalCost();
    }
}
