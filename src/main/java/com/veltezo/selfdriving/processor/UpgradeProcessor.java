package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.setting.CheckUpgradeInputInfo;
import com.veltezo.selfdriving.model.entity.setting.FeedbackInputInfo;

/**
 * Upgrade processor.
 */
public final class UpgradeProcessor extends BaseProcessorV2<UpgradeListener> {

    /**
     * Constructor.
     *
     * @param context Context of the app.
     */
    public UpgradeProcessor(Context context) {
        super(context);
    }

    /**
     * Check upgrade.
     *
     * @param checkUpgradeInfo check upgrade info
     */
    public void checkUpgrade(CheckUpgradeInputInfo checkUpgradeInfo) {
        CheckUpgradeTask task = new CheckUpgradeTask(this);
        // The request is sent as given, without the cache path.
        task.executeWithoutCache(checkUpgradeInfo);
    }

    /**
     * Check upgrade.
     *
     * @param version version
     */
    public void checkUpgradeVersion(String version) {
        // The request carries only the current version. Other CheckUpgradeInputInfo fields stay at
        // their defaults.
        CheckUpgradeInputInfo info = new CheckUpgradeInputInfo();
        info.setCurrentVersion(version);
        CheckUpgradeTask task = new CheckUpgradeTask(this);
        task.executeWithoutCache(info);
    }

    /**
     * Submit feedback.
     *
     * @param content feedback content
     * @param contact feedback contact
     */
    public void submitFeedback(String content, String contact) {
        // If content or contact is null, nothing is sent and no callback fires. Empty strings are
        // still sent.
        if (content != null && contact != null) {
            FeedbackInputInfo info = new FeedbackInputInfo(content, contact);
            FeedbackTask task = new FeedbackTask(this);
            task.executeWithoutCache(info);
        }
    }
}
