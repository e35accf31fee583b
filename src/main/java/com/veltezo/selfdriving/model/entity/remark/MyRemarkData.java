/*
 * Wraps one page of MyRemark entries with the total page count. The list is kept by reference and
 * is null until setRemarkList is called.
 */
package com.veltezo.selfdriving.model.entity.remark;

import java.util.List;

/**
 * 我的评论数据列表
 */
public class MyRemarkData {

    //总页数
    private int pageCount;

    //我的评论列表
    private List<MyRemark> remarkList;

    public int getPageCount() {
        return pageCount;
    }

    public List<MyRemark> getRemarkList() {
        return remarkList;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setRemarkList(List<MyRemark> remarkList) {
        this.remarkList = remarkList;
    }
}
