/*
 * Groups a classification name with its MainPageDesProvinceListData entries, one level above each
 * destination. The list is stored by reference, so later changes made by the caller are visible
 * here.
 */
package com.veltezo.selfdriving.model.entity.destination;

import java.util.List;

/**
 * Main page Destination data by different provinces
 */
public class MainPageDesProvinceData {

    private String classificationName;

    private List<MainPageDesProvinceListData> destinationList;

    /**
     * Getters and setters
     */
    public String getClassificationName() {
        return classificationName;
    }

    public List<MainPageDesProvinceListData> getDestinationList() {
        return destinationList;
    }

    public void setClassificationName(String classificationname) {
        this.classificationName = classificationname;
    }

    public void setDestinationList(List<MainPageDesProvinceListData> destinationlist) {
        this.destinationList = destinationlist;
    }

}
