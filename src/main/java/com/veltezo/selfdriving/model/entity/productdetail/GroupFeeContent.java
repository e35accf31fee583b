/*
 * A named fee entry whose description is a list of strings rather than one, so each entry can
 * carry several lines.
 */
package com.veltezo.selfdriving.model.entity.productdetail;

import java.util.List;

public class GroupFeeContent {
    private String name;
    private List<String> desc;

    public List<String> getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public void setDesc(List<String> desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }
}
