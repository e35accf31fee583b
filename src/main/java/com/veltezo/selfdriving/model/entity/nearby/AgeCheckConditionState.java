/*
 * Pairs an age-check condition id with an integer state. Both are plain ints that read 0 until
 * set, and nothing here ties the pair to any rule.
 */
package com.veltezo.selfdriving.model.entity.nearby;

public class AgeCheckConditionState {

    private int ageCheckConditionId;

    private int state;

    public int getAgeCheckConditionId() {
        return ageCheckConditionId;
    }

    public int getState() {
        return state;
    }

    public void setAgeCheckConditionId(int ageCheckConditionId) {
        this.ageCheckConditionId = ageCheckConditionId;
    }

    public void setState(int state) {
        this.state = state;
    }
}
