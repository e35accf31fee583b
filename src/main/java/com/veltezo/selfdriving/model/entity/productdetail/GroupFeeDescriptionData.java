/*
 * Groups fee entries into three lists. Included and excluded fees share GroupFeeContent, which
 * holds a name plus several description lines. The third list uses GroupFeeSelfContent, which adds
 * a price description string. Each list is null until its setter is called.
 */
package com.veltezo.selfdriving.model.entity.productdetail;

import java.util.List;

public class GroupFeeDescriptionData {
    private List<GroupFeeContent> feeIncludes;
    private List<GroupFeeContent> feeExcludes;
    private List<GroupFeeSelfContent> feeSelf;

    public List<GroupFeeContent> getFeeExcludes() {
        return feeExcludes;
    }

    public List<GroupFeeContent> getFeeIncludes() {
        return feeIncludes;
    }
    
    public List<GroupFeeSelfContent> getFeeSelf() {
        return feeSelf;
    }
    
    public void setFeeExcludes(List<GroupFeeContent> feeExcludes) {
        this.feeExcludes = feeExcludes;
    }

    public void setFeeIncludes(List<GroupFeeContent> feeIncludes) {
        this.feeIncludes = feeIncludes;
    }
    
    public void setFeeSelf(List<GroupFeeSelfContent> feeSelf) {
        this.feeSelf = feeSelf;
    }

}
