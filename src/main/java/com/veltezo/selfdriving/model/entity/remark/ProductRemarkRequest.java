/*
 * Carries the parameters of a product review page request: product id and type, page number and
 * page size. All are ints that default to 0 and are stored unchecked.
 */
package com.veltezo.selfdriving.model.entity.remark;

/**
 * 产品评论列表请求参数
 */
public class ProductRemarkRequest {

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

    /**
     * Page and limit hold whatever was set; this class computes no offset from them.
     */
    public int getPage() {
        return page;
    }

    public int getProductId() {
        return productId;
    }

    public int getProductType() {
        return productType;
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
}
