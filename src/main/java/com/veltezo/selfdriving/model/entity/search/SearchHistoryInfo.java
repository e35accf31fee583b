package com.veltezo.selfdriving.model.entity.search;

/**
 * One entry of the search history. It is stored as JSON, so every property has a getter and a
 * setter. Search type 1 keeps classificationId and productyType at 0.
 */
public class SearchHistoryInfo {

    private int searchType;
    private String keyword;
    private int classificationId;
    private int productyType;

    public int getSearchType() {
        return searchType;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getClassificationId() {
        return classificationId;
    }

    public int getProductyType() {
        return productyType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setClassificationId(int classificationId) {
        this.classificationId = classificationId;
    }

    public void setProductyType(int productyType) {
        this.productyType = productyType;
    }
}
