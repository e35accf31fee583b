/*
 * One entry under a Recommendation, with its own title and summary. It is Serializable so that a
 * Recommendation's detail list can be serialized together with it.
 */
package com.veltezo.selfdriving.model.entity.productdetail;

import java.io.Serializable;

/**
 * 单条推荐理由的详细内容
 */
public class RecommendationDetail implements Serializable {
    private String summary;
    private String title;

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
