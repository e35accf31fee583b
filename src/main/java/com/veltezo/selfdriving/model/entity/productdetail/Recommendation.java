/*
 * Holds one recommendation reason, with a title, a summary, an int type and a list of
 * RecommendationDetail entries, which gives a two-level structure together with the detail class.
 * Both classes are Serializable so that a whole recommendation can be serialized at once. The List
 * implementation passed to setDetails must also be serializable.
 */
package com.veltezo.selfdriving.model.entity.productdetail;

import java.io.Serializable;
import java.util.List;

/**
 * 单个推荐理由的详情
 */
public class Recommendation implements Serializable {
    /**
     * 推荐理由详情列表
     */
    private List<RecommendationDetail> details;

    /**
     * 推荐理由摘要
     */
    private String summary;

    /**
     * 标题
     */
    private String title;

    /**
     * 类型
     */
    private int type;

    /**
     * Returns the stored list itself, which is null if setDetails was never called.
     */
    public List<RecommendationDetail> getDetails() {
        return details;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setDetails(List<RecommendationDetail> details) {
        this.details = details;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
