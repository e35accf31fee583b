/*
 * Sends an activation log report and remembers its log type for the reply.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.dot.LogActivationInputInfo;

/**
 * 上线激活单处理类
 *
 */

public final class LogActivationProcessor extends BaseProcessorV2<LogActivationListener> {
    /**
     * 日志类型
     */
    int logType;

    public LogActivationProcessor(Context context) {
        super(context);
    }

    /**
     * 上报激活日志
     */
    public final void logActivation(LogActivationInputInfo logActivationInputInfo) {
        // The type is stored in the shared field that LogActivationTask reads when it reports. A
        // second call before the first finishes overwrites it.
        logType = logActivationInputInfo.getLogType();
        LogActivationTask task = new LogActivationTask(this);
        task.executeWithoutCache(logActivationInputInfo);
    }

}
