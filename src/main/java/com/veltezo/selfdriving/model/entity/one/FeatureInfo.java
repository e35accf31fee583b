/*
 * Holds one topic entry as two strings, a category type and its content, both null until set.
 */
package com.veltezo.selfdriving.model.entity.one;

public class FeatureInfo {
    private String type; // 分类类型
    private String content; // 专题内容

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }
}
