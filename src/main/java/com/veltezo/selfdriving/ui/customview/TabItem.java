/*
 * Value holder for one navigation tab: display name, tab id, target page class and flags, with
 * only the name readable from outside.
 */
package com.veltezo.selfdriving.ui.customview;

/**
 * 分页导航的标签项
 */
public final class TabItem {

    /**
     * 标签显示名
     */
    private String name;

    /**
     * 标签类别
     */
    private int tabId;

    /**
     * 标签对应的页面类
     */
    private Class targetClass;

    /**
     * 标志位
     */
    private int flags;

    /**
     * flags always starts at 0.
     */
    public TabItem(final int tabId, final String name, final Class targetClass) {
        this.name = name;
        this.tabId = tabId;
        this.flags = 0;
        this.targetClass = targetClass;
    }

    public final String getName() {
        return this.name;
    }

}
