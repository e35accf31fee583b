/*
 * Serializable selected-flight resource: a package id and the SingleFlightTicket entries chosen
 * under it.
 */
package com.veltezo.selfdriving.model.entity.book;

import java.io.Serializable;
import java.util.List;

/**
 * 已选机票资源
 */
public class FlightRes implements Serializable {
    private int packageId;
    private List<SingleFlightTicket> single;

    public int getPackageId() {
        return packageId;
    }

    /**
     * Returns the stored list itself, not a copy. It is null until set.
     */
    public List<SingleFlightTicket> getSingle() {
        return single;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setSingle(List<SingleFlightTicket> single) {
        this.single = single;
    }
}
