/*
 * A fee entry whose name, description and price description are all Strings, so the price text
 * comes back as given and is never parsed. Each field is null until set.
 */
package com.veltezo.selfdriving.model.entity.productdetail;

public class GroupFeeSelfContent {
    private String desc;
    private String name;
    private String priceDesc;
    
    public String getDesc() {
        return desc;
    }
    
    public String getName() {
        return name;
    }
    
    public String getPriceDesc() {
        return priceDesc;
    }
    
    public void setDesc(String desc) {
        this.desc = desc;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

}
