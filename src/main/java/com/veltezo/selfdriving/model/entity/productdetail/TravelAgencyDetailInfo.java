/*
 * Holds a travel agency's details: its name, address and licence number as strings, and its
 * satisfaction score and tour count as ints. Nothing is validated and no defaults are set. The
 * strings stay null and the ints 0 until set, and any int value, including a negative one, is
 * accepted.
 */
package com.veltezo.selfdriving.model.entity.productdetail;

/**
 * 用于存储旅行社详细信息的对象
 */
public class TravelAgencyDetailInfo {
    /**
     * 旅行社详细地址
     */
    private String agencyAddress;
    /**
     * 旅行社资质文件编号
     */
    private String agencyLicense;
    /**
     * 旅行社名称
     */
    private String agencyName;
    /**
     * 旅行社满意度
     */
    private int agencySatisfaction;
    /**
     * 旅行社出团数量
     */
    private int agencyTravelCount;

    public String getAgencyAddress() {
        return this.agencyAddress;
    }

    public String getAgencyLicense() {
        return this.agencyLicense;
    }

    public String getAgencyName() {
        return this.agencyName;
    }

    /**
     * Returned exactly as it was set. No scale or range, such as a percentage, is enforced in this
     * class.
     */
    public int getAgencySatisfaction() {
        return this.agencySatisfaction;
    }

    public int getAgencyTravelCount() {
        return this.agencyTravelCount;
    }

    public void setAgencyAddress(String agencyAddress) {
        this.agencyAddress = agencyAddress;
    }

    public void setAgencyLicense(String agencyLicense) {
        this.agencyLicense = agencyLicense;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public void setAgencySatisfaction(int agencySatisfaction) {
        this.agencySatisfaction = agencySatisfaction;
    }

    public void setAgencyTravelCount(int agencyTravelCount) {
        this.agencyTravelCount = agencyTravelCount;
    }
}
