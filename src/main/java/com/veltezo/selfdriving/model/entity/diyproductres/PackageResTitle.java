/*
 * Plain bean pairing a resource id with a short name, the same two values PackageRes carries,
 * without price, flags or contents.
 */
package com.veltezo.selfdriving.model.entity.diyproductres;

/**
 * 包机票信息
 */
public class PackageResTitle {

    private int  resId;

    public int getResId() {
        return resId;
    }

    public String getShortName() {
        return shortName;
    }

    private String shortName;

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
