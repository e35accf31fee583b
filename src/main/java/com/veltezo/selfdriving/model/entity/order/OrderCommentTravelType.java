/*
 * One travel-type choice of the review form, made of an int id and a display name. The id has the
 * same type as OrderCommentSubmitRequest.travelTypeId.
 */
package com.veltezo.selfdriving.model.entity.order;

public class OrderCommentTravelType {
    private int travelTypeId;
    private String name;


    public String getName() {
        return name;
    }

    public int getTravelTypeId() {
        return travelTypeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTravelTypeId(int travelTypeId) {
        this.travelTypeId = travelTypeId;
    }
}
