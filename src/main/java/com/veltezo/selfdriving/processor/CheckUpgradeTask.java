/*
 * Runs the check-upgrade request for an UpgradeProcessor and hands the parsed UpgradeDataInfo back
 * through that processor's listener, after saving one flag from it in AppSettings.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.setting.CheckUpgradeInputInfo;
import com.veltezo.selfdriving.model.entity.upgrade.UpgradeDataInfo;
import com.veltezo.selfdriving.session.AppSettings;

/**
 * Check upgrade task.
 */
final class CheckUpgradeTask extends BaseProcessorV2<UpgradeListener>.ProcessorTask<CheckUpgradeInputInfo, UpgradeDataInfo> {

    final UpgradeProcessor mProcessor;

    /**
     * @param processor Processor reference.
     */
    protected CheckUpgradeTask(UpgradeProcessor processor) {
        processor.super();
        mProcessor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.CHECK_UPGRADE;
    }

    @Override
    protected void requestCallback(UpgradeDataInfo result, boolean isCacheData) {
        // A null result skips the flag write, but the listener is still called, so onCheckUpgrade
        // must accept null.
        if (null != result) {
            AppSettings.setPromotionFlag(result.getShouldShowOldDIY());
        }
        mProcessor.mListener.onCheckUpgrade(result);
    }
}
