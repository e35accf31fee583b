/*
 * Plain bean for one transfer resource: a label, an int price, a text describing how the price is
 * computed, and a list of AdditionalInfo title and content entries.
 */
package com.veltezo.selfdriving.model.entity.diyproductres;

import java.util.List;

/**
 * 小交通资源信息
 **/
public class AdditionalResData {
    /**
     *小交通标签
     */
    private String resName;

    /**
     * 小交通资源化费用
     */
    private int price;

    /**
     * 小交通费用类型描述
     */
    private String priceComputerTypeDesc;

    public int getPrice() {
        return price;
    }

    public String getPriceComputerTypeDesc() {
        return priceComputerTypeDesc;
    }

    public List<AdditionalInfo> getResAddtionalContent() {
        return resAddtionalContent;
    }

    public String getResName() {
        return resName;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceComputerTypeDesc(String priceComputerTypeDesc) {
        this.priceComputerTypeDesc = priceComputerTypeDesc;
    }

    public void setResAddtionalContent(List<AdditionalInfo> resAddtionalContent) {
        this.resAddtionalContent = resAddtionalContent;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    /**
     * Declared without an access modifier, so other classes in this package can read or replace it
     * directly, bypassing the accessors above.
     */
    List<AdditionalInfo> resAddtionalContent;
}
