/*
 * Describes one product from a search: its id, type and name, the keyword used, the result count
 * and the product's position in the results. All fields are plain values with no checks.
 */
package com.veltezo.selfdriving.model.entity.analytic;

public class SearchAnalyticProductData {

    private int productId;
    private int productType;
    /**
     * Nothing here relates indexInResult to resultCount or fixes whether positions start at zero
     * or one.
     */
    private int indexInResult;
    private int resultCount;
    private String productName;
    private String keyword;

    public int getIndexInResult() {
        return indexInResult;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductType() {
        return productType;
    }

    public int getResultCount() {
        return resultCount;
    }

    public void setIndexInResult(int indexInResult) {
        this.indexInResult = indexInResult;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setResultCount(int resultCount) {
        this.resultCount = resultCount;
    }
}
