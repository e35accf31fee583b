package com.veltezo.selfdriving.model.entity.search;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Answer of the hot-search service. The tip replaces the hint text of the header search box.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HotSearchResponseData {

    private String tip;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
