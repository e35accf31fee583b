/*
 * Holds a set of tag strings. Because it is a Set, it keeps each tag at most once.
 */
package com.veltezo.selfdriving.model.entity.jpush;

import java.util.Set;

public class PushTagInfo {
    Set<String> tagList;

    public Set<String> getTagList() {
        return tagList;
    }

    public void setTagList(Set<String> tagList) {
        this.tagList = tagList;
    }
}
