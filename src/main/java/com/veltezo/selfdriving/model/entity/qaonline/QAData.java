/*
 * Bundles one page of Q&A results: the total page count, the question-and-answer entries as
 * QAContent, and the available question types as QATypes. Both lists are stored by reference and
 * stay null until set.
 */
package com.veltezo.selfdriving.model.entity.qaonline;

import java.util.List;

// 在线回答
public class QAData {

    // 总页数
    private int pageCount;

    // 回答列表
    private List<QAContent> asks;

    // 问题类型列表
    private List<QATypes> types;

    public List<QAContent> getAsks() {
        return asks;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<QATypes> getTypes() {
        return types;
    }

    public void setAsks(List<QAContent> asks) {
        this.asks = asks;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setTypes(List<QATypes> types) {
        this.types = types;
    }
}
