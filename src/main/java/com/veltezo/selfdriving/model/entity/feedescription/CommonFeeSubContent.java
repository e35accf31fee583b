/*
 * A name and description pair that FeeDescriptionData uses for its self-paid item and extra fee
 * lists. Both strings stay null until set.
 */
package com.veltezo.selfdriving.model.entity.feedescription;

/**
 * 此类为自费项目，和附加费用的结构体
 */
public class CommonFeeSubContent {

    private String name;

    private String desc;

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }
}
