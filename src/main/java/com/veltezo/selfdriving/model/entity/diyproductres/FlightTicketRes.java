/*
 * Plain bean grouping ticket resources: a list of PackageTicket entries, a list of SingleTicket
 * entries, and a flag for whether tickets may be replaced. Fields and accessors are interleaved,
 * and the flag reads false when unset.
 */
package com.veltezo.selfdriving.model.entity.diyproductres;

import java.util.List;

/**
 * 机票资源信息
 */
public class FlightTicketRes {

    /**
     * 包机票列表（必选）
     */
    private List<PackageTicket> packageTicket;


    public void setCanReplaceTicket(boolean canReplaceTicket) {
        this.canReplaceTicket = canReplaceTicket;
    }

    public void setPackageTicket(List<PackageTicket> packageTicket) {
        this.packageTicket = packageTicket;
    }

    public void setSingleTicket(List<SingleTicket> singleTicket) {
        this.singleTicket = singleTicket;
    }

    public boolean getCanReplaceTicket() {
        return canReplaceTicket;
    }

    public List<PackageTicket> getPackageTicket() {
        return packageTicket;
    }

    /**
     * Returns the stored list reference, which is null when never set.
     */
    public List<SingleTicket> getSingleTicket() {
        return singleTicket;
    }

    /**
     * 是否可以替换ticket
     */
    private boolean canReplaceTicket;

    /**
     * 选择单票列表（可选）
     */
    private List<SingleTicket> singleTicket;

}
