package com.veltezo.selfdriving.processor;

/**
 * Reports the result of an activation log upload, with the log type echoed back.
 */
public interface LogActivationListener {
    /**
     * 激活日志上报结果
     *
     * @param isSuccess 是否上报成功
     * @param logType   日志类型
     */
    void onActivationLogged(boolean isSuccess, int logType);
}
