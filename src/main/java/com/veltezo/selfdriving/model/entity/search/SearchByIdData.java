package com.veltezo.selfdriving.model.entity.search;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Answer of the search by product id: the found product's type, with which its detail opens. It
 * is handed to SearchByIdListener with the success flag.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchByIdData {

    private int productType;

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }
}
