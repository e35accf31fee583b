/*
 * Recalculates the order's total cost through the activity's updateTotalCost each time an upgrade
 * price change is reported, leaving the single room view untouched.
 */
package com.veltezo.selfdriving.ui.activity;

/**
 * Updates the total cost when the upgrade price changes
 * 
 */
final class GroupOnlineUpgradeTotalCostListener implements GroupOnlineFillOrderExtraInfoActivity.OnUpgradePriceChangedListener
{
    final GroupOnlineFillOrderExtraInfoActivity activity;

    GroupOnlineUpgradeTotalCostListener(GroupOnlineFillOrderExtraInfoActivity grouponlinefillorderextrainfoactivity)
    {
        activity = grouponlinefillorderextrainfoactivity;
    }

    @Override
    public final void onPriceChanged()
    {
        activity.updateTotalCost();
    }
}
