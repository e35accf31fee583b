/*
 * Pairs a search action code with the SearchAnalyticProductData it refers to. The product stays
 * null until set, and the code is unchecked.
 */
package com.veltezo.selfdriving.model.entity.analytic;

public class SearchAnalyticInfo {

    private int searchAction;
    private SearchAnalyticProductData searchProduct;

    public int getSearchAction() {
        return searchAction;
    }

    public SearchAnalyticProductData getSearchProduct() {
        return searchProduct;
    }

    public void setSearchAction(int searchAction) {
        this.searchAction = searchAction;
    }

    public void setSearchProduct(SearchAnalyticProductData searchProduct) {
        this.searchProduct = searchProduct;
    }
}
