/*
 * Wrapper for a favourites list reply: one list of CollectInfo entries, stored and returned by
 * reference.
 */
package com.veltezo.selfdriving.model.entity.collect;

import java.util.List;

/**
 * 收藏列表
 *
 */
public class CollectListInfo {
    private List<CollectInfo> list;

    public List<CollectInfo> getList() {
        return list;
    }

    public void setList(List<CollectInfo> list) {
        this.list = list;
    }
}
