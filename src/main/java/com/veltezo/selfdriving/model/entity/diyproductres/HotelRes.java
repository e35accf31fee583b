/*
 * Plain bean for the hotel resources of a journey: a day-sequence range with its length, a
 * resource type, a journey day, a list of PackageHotel options and an optional SingleHotelRes.
 * Accessors come first and fields follow; values are stored as given.
 */
package com.veltezo.selfdriving.model.entity.diyproductres;

import java.util.List;

/**
 * 酒店资源信息
 */
public class HotelRes {
    public int getJourneyDay() {
        return journeyDay;
    }

    public List<PackageHotel> getPackageHotel() {
        return packageHotel;
    }

    public int getResType() {
        return resType;
    }

    public int getSeqEnd() {
        return seqEnd;
    }

    /**
     * seqNum is stored separately from seqStart and seqEnd; nothing here derives or checks it, so
     * the caller must set all three consistently.
     */
    public int getSeqNum() {
        return seqNum;
    }

    public int getSeqStart() {
        return seqStart;
    }

    /**
     * Returns null when no single-hotel option was set.
     */
    public SingleHotelRes getSingleHotel() {
        return singleHotel;
    }

    public void setJourneyDay(int journeyDay) {
        this.journeyDay = journeyDay;
    }

    public void setPackageHotel(List<PackageHotel> packageHotel) {
        this.packageHotel = packageHotel;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setSeqEnd(int seqEnd) {
        this.seqEnd = seqEnd;
    }

    public void setSeqNum(int seqNum) {
        this.seqNum = seqNum;
    }

    public void setSeqStart(int seqStart) {
        this.seqStart = seqStart;
    }

    public void setSingleHotel(SingleHotelRes singleHotel) {
        this.singleHotel = singleHotel;
    }

    /**
     * 住几天开始
     */
    private int seqStart;
    /**
     * 住几天结束
     */
    private int seqEnd;

    /**
     * 资源类型
     */
    private int resType;

    /**
     * 住几天
     */
    private int seqNum;

    /**
     * 旅游日志天
     */
    private int journeyDay;

    /**
     * 包酒店列表（必选）
     */
    private List<PackageHotel> packageHotel;

    /**
     * 选择单酒店（可选）
     */
    private SingleHotelRes singleHotel;

}
