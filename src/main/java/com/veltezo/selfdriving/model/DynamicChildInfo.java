/*
 * Holds a name and id with a second extra name and id, all set independently and unchecked. A
 * DynamicChildViewInfo carries one of these as its info.
 */
package com.veltezo.selfdriving.model;

public class DynamicChildInfo {
    private String name;
    private int id;
    private String extraName;
    private int extraId;

    public int getExtraId() {
        return extraId;
    }

    public String getExtraName() {
        return extraName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setExtraId(int extraId) {
        this.extraId = extraId;
    }

    public void setExtraName(String extraName) {
        this.extraName = extraName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

}
