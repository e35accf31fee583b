/*
 * Wraps one page of ProductRemark entries with the total page count, the total review count and
 * one overall satisfaction value. Each of these is set independently.
 */
package com.veltezo.selfdriving.model.entity.remark;

import java.util.List;

/**
 * 产品评论列表
 */
public class ProductRemarkData {

    //总页数
    private int pageCount;

    //总条数
    private int totalNumber;

    //满意度值
    private int satisfaction;

    //评论列表
    private List<ProductRemark> remarkList;

    public int getPageCount() {
        return pageCount;
    }

    public List<ProductRemark> getRemarkList() {
        return remarkList;
    }

    /**
     * This value is separate from the satisfaction on each BasicRemark; nothing here derives one
     * from the other or keeps the two consistent.
     */
    public int getSatisfaction() {
        return satisfaction;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setRemarkList(List<ProductRemark> remarkList) {
        this.remarkList = remarkList;
    }

    public void setSatisfaction(int satisfaction) {
        this.satisfaction = satisfaction;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }
}
