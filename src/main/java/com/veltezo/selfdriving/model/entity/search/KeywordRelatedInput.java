/*
 * Holds the typed keyword plus the product type and start city that narrow the suggestions, and
 * goes out as the JSON body of the keyword suggestion request.
 */
package com.veltezo.selfdriving.model.entity.search;

/**
 * Request body for the suggestions to a typed keyword.
 */
public class KeywordRelatedInput {

    /**
     * The capital W carries into the getter and setter names, so the bean property is "keyWord".
     */
    private String keyWord;
    private int productType;
    private String startCity;

    public String getKeyWord() {
        return keyWord;
    }

    public int getProductType() {
        return productType;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }
}
