/*
 * Describes one insurance option tied to a product: ids, name, detail text, a type code, a
 * presence flag, a day range and an explanation. It implements Serializable with no explicit
 * serialVersionUID, so Java derives one from the class shape, and adding or removing fields
 * changes that value.
 */
package com.veltezo.selfdriving.model.entity.onlinebook;

import java.io.Serializable;

public class AdditionalTip implements Serializable {
    private int productId;
    private int insuranceId;
    private String insuranceName;
    private String insuranceDetail;
    /**
     * An int flag, not a boolean, so any int can be stored.
     */
    private int isPresent;
    private int insuranceType;
    /**
     * dayMin and dayMax bound a range of days but are set separately. Nothing here checks that
     * dayMin is not above dayMax.
     */
    private int dayMin;
    private int dayMax;
    private String explain;

    public int getDayMax() {
        return dayMax;
    }

    public int getDayMin() {
        return dayMin;
    }

    public String getExplain() {
        return explain;
    }

    public String getInsuranceDetail() {
        return insuranceDetail;
    }

    public int getInsuranceId() {
        return insuranceId;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public int getInsuranceType() {
        return insuranceType;
    }

    public int getIsPresent() {
        return isPresent;
    }

    public int getProductId() {
        return productId;
    }

    public void setDayMax(int dayMax) {
        this.dayMax = dayMax;
    }

    public void setDayMin(int dayMin) {
        this.dayMin = dayMin;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setInsuranceDetail(String insuranceDetail) {
        this.insuranceDetail = insuranceDetail;
    }

    public void setInsuranceId(int insuranceId) {
        this.insuranceId = insuranceId;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public void setInsuranceType(int insuranceType) {
        this.insuranceType = insuranceType;
    }

    public void setIsPresent(int isPresent) {
        this.isPresent = isPresent;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
