/*
 * Holds one notification setting as two int codes, a type and a state, with no checks on what
 * values they take.
 */
package com.veltezo.selfdriving.model.entity.notification;

public class Notice {
    private int notifyType; // 通知类型
    private int stat; // 状态

    /**
     * Leaves both codes at 0, to be filled in later through the setters.
     */
    public Notice() {

    }

    public Notice(int notifyType, int stat) {
        this.notifyType = notifyType;
        this.stat = stat;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public int getStat() {
        return stat;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }
}
