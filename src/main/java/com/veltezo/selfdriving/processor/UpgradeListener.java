package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.upgrade.UpgradeDataInfo;

/**
 * Callback of upgrade check and feedback.
 */
public interface UpgradeListener {

    /**
     * Result callback of check upgrade.
     *
     * @param upgradeDataInfo upgrade data info
     */
    void onCheckUpgrade(UpgradeDataInfo upgradeDataInfo);

    /**
     * Result callback of submit feedback.
     *
     * @param success success
     */
    void onFeedback(boolean success);
}
