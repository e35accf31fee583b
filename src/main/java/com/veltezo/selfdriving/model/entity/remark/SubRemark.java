/*
 * Holds one labelled part of a review, a category name and its text. BasicRemark keeps a list of
 * these alongside its main content.
 */
package com.veltezo.selfdriving.model.entity.remark;

/**
 * 评论子实体
 */
public class SubRemark {

    //评论类别名称
    private String category;

    //评论类别内容
    private String content;

    public String getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
