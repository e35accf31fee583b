/*
 * Describes one traveller age rule by its ageCheckConditionId, with condition and warning text and
 * a submitLimit value. AgeCheckConditionState uses the same id type and pairs it with a state.
 */
package com.veltezo.selfdriving.model.entity.nearby;

import java.io.Serializable;

public class TravellerAgeCheck implements Serializable {

    /**
     * 规则id
     */
    private int ageCheckConditionId;

    /**
     * 规则描述
     */
    private String conditionDesc;

    /**
     * 提示描述
     */
    private String warningDesc;

    /**
     * 是否允许提交
     */
    private int submitLimit;

    public int getAgeCheckConditionId() {
        return ageCheckConditionId;
    }

    public String getConditionDesc() {
        return conditionDesc;
    }

    /**
     * submitLimit is an int rather than a boolean, so values other than 0 and 1 can be stored. It
     * reads 0 until set.
     */
    public int getSubmitLimit() {
        return submitLimit;
    }

    public String getWarningDesc() {
        return warningDesc;
    }

    public void setAgeCheckConditionId(int ageCheckConditionId) {
        this.ageCheckConditionId = ageCheckConditionId;
    }

    public void setConditionDesc(String conditionDesc) {
        this.conditionDesc = conditionDesc;
    }

    public void setSubmitLimit(int submitLimit) {
        this.submitLimit = submitLimit;
    }

    public void setWarningDesc(String warningDesc) {
        this.warningDesc = warningDesc;
    }

}
