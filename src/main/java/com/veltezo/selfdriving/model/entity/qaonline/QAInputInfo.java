/*
 * Carries the parameters of a Q&A page request: question type id, product id and type, page number
 * and page size.
 */
package com.veltezo.selfdriving.model.entity.qaonline;

/**
 * All five fields are ints that default to 0, and the setters store any value with no range check,
 * so an unset page or limit reads back as 0.
 */
public class QAInputInfo {

    //问题类型id
    private int typeId;

    //产品id
    private int productId;

    //产品类型
    private int productType;

    //页码
    private int page;

    //每页数量
    private int limit;

    public int getLimit() {
        return limit;
    }

    public int getPage() {
        return page;
    }

    public int getProductId() {
        return productId;
    }

    public int getProductType() {
        return productType;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
