/*
 * Serializable reference to one chosen flight ticket inside FlightRes: its id, an international
 * flag and a sequence number.
 */
package com.veltezo.selfdriving.model.entity.book;

import java.io.Serializable;

public class SingleFlightTicket implements Serializable {
    private int id;
    /**
     * An int flag rather than a boolean. Its allowed values are not defined in this class.
     */
    private int isInternational;
    private int seqNum;

    public int getId() {
        return id;
    }

    public int getIsInternational() {
        return isInternational;
    }

    public int getSeqNum() {
        return seqNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsInternational(int isInternational) {
        this.isInternational = isInternational;
    }

    public void setSeqNum(int seqNum) {
        this.seqNum = seqNum;
    }
}
