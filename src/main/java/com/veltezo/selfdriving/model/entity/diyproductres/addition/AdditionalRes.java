/*
 * Groups add-on resources under one sub-type: an int code, its display name and the AdditionRes
 * list that belongs to it. The list is stored and returned by reference, with no copy and no null
 * check.
 */
package com.veltezo.selfdriving.model.entity.diyproductres.addition;

import java.util.List;

public class AdditionalRes {
    private int subType;
    private String subTypeName;
    private List<AdditionRes> resList;

    public List<AdditionRes> getResList() {
        return resList;
    }

    public int getSubType() {
        return subType;
    }

    public String getSubTypeName() {
        return subTypeName;
    }

    public void setResList(List<AdditionRes> resList) {
        this.resList = resList;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setSubTypeName(String subTypeName) {
        this.subTypeName = subTypeName;
    }
}
