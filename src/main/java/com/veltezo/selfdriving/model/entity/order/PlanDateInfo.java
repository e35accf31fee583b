/*
 * Wraps a list of plan dates kept as strings, stored and returned as the same list reference.
 */
package com.veltezo.selfdriving.model.entity.order;

import java.util.List;

/**
 * 计划日期实体类
 */
public class PlanDateInfo {

    /**
     * 日历取值列表
     */
    List<String> planDates;

    public List<String> getPlanDates() {
        return planDates;
    }

    public void setPlanDates(List<String> planDates) {
        this.planDates = planDates;
    }
}
