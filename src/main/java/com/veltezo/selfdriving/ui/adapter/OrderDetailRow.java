/*
 * Immutable pair of title and content that OrderDetailAdapter builds for each label and value,
 * shown side by side by the row adapters.
 */
package com.veltezo.selfdriving.ui.adapter;

public final class OrderDetailRow {

    private String title;
    
    private String content;
    
    public OrderDetailRow(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
    
}
