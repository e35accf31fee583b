/*
 * Holds a product's fee description: string lists of included and excluded costs, name and
 * description entries for self-paid items and extra fees, and a separate string list of self-paid
 * items. The four title getters return fixed header strings instead of stored data, so they have
 * no setters and always give the same text. Lists are stored and returned by reference and may be
 * null.
 */
package com.veltezo.selfdriving.model.entity.feedescription;

import java.util.List;

public class FeeDescriptionData {

    private List<String> costIncludes;//费用包含

    private List<CommonFeeSubContent> selfFees;//自费项目

    private List<CommonFeeSubContent> extraFees;//附加费用

    /**
     * Read and written only through getSelfFees1 and setSelfFees1, whose names do not match this
     * field's name.
     */
    private List<String> selfFeeItems;
    private List<String> costExcludes;//费用不包含

    public List<String> getCostExcludes() {
        return costExcludes;
    }

    public String getCostExcludesTitle() {
        return "费用不包含";
    }

    public List<String> getCostIncludes() {
        return costIncludes;
    }

    public String getCostIncludesTitle() {
        return "费用包含";
    }

    public List<CommonFeeSubContent> getExtraFees() {
        return extraFees;
    }

    public String getSelfFeeTitle() {
        return "自费项目";
    }

    public List<CommonFeeSubContent> getSelfFees() {
        return selfFees;
    }

    public List<String> getSelfFees1() {
        return selfFeeItems;
    }

    public String getextraFeeTitle() {
        return "附加费用";
    }

    public void setCostExcludes(List<String> costExcludes) {
        this.costExcludes = costExcludes;
    }

    public void setCostIncludes(List<String> costIncludes) {
        this.costIncludes = costIncludes;
    }

    public void setExtraFees(List<CommonFeeSubContent> extraFees) {
        this.extraFees = extraFees;
    }

    public void setSelfFees(List<CommonFeeSubContent> selfFees) {
        this.selfFees = selfFees;
    }

    public void setSelfFees1(List<String> selfFees1) {
        this.selfFeeItems = selfFees1;
    }
}
