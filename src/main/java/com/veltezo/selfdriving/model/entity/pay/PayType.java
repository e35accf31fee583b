/*
 * One payment option, made of an int typeId with a title and a description string. typeId reads 0
 * until set, and both strings read null until set.
 */
package com.veltezo.selfdriving.model.entity.pay;

public class PayType {
    private int typeId;
    private String title;
    private String description;

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
