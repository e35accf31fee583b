/*
 * Says whether pickup is offered, as a boolean that defaults to false, with a remark string. It is
 * serializable so it can be carried inside the serializable tourist info response.
 */
package com.veltezo.selfdriving.model.entity.onlinebook;

import java.io.Serializable;

public class FlightPickUpInfo implements Serializable {
    private boolean canPickUp;// 是否支持接送机
    private String pickUpRemark; // 接机备注

    public boolean getCanPickUp() {
        return canPickUp;
    }

    public String getPickUpRemark() {
        return pickUpRemark;
    }

    public void setCanPickUp(boolean canPickUp) {
        this.canPickUp = canPickUp;
    }

    public void setPickUpRemark(String pickUpRemark) {
        this.pickUpRemark = pickUpRemark;
    }
}
