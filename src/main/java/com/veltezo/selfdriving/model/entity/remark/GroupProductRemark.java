/*
 * Holds one group-tour review as three strings: the poster's name, the review time and the review
 * text. Unlike the other review classes, it is annotated so that Jackson skips unknown JSON
 * properties during binding instead of raising an error.
 */
package com.veltezo.selfdriving.model.entity.remark;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 跟团游评论
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupProductRemark {

    // 发表者
    private String remarkName;

    // 评论时间
    private String remarkTime;

    // 评论内容
    private String remarkContent;

    public String getRemarkContent() {
        return remarkContent;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public String getRemarkTime() {
        return remarkTime;
    }

    public void setRemarkContent(String remarkContent) {
        this.remarkContent = remarkContent;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public void setRemarkTime(String remarkTime) {
        this.remarkTime = remarkTime;
    }
}
