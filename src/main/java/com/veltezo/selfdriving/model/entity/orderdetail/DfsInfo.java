/*
 * Groups a title, a code, a page address and a flag recording whether the item has been fetched,
 * all set and read independently.
 */
package com.veltezo.selfdriving.model.entity.orderdetail;

public class DfsInfo {
    private String title;

    /**
     * False in a new instance, and nothing here ties it to fetchPageUrl being present.
     */
    private boolean fetched;
  
    private String code;
    
    private String fetchPageUrl;

    public String getCode() {
        return code;
    }

    public String getFetchPageUrl() {
        return fetchPageUrl;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFetched() {
        return fetched;
    }
    
    public void setCode(String code) {
        this.code = code;
    }
  
    public void setFetchPageUrl(String fetchPageUrl) {
        this.fetchPageUrl = fetchPageUrl;
    }
  
    public void setFetched(boolean fetched) {
        this.fetched = fetched;
    }
  
    public void setTitle(String title) {
        this.title = title;
    }
}
