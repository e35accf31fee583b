/*
 * Stores one left/right pair of strings, used as a row in OrderPriceDetail's item list. It is
 * Serializable, so both strings are written out when the object is serialized.
 */
package com.veltezo.selfdriving.model.entity.nearby;

import java.io.Serializable;

public class Item implements Serializable {

    private String leftContent;

    private String rightContent;

    public String getLeftContent() {
        return leftContent;
    }

    public String getRightContent() {
        return rightContent;
    }

    public void setLeftContent(String leftContent) {
        this.leftContent = leftContent;
    }

    public void setRightContent(String rightContent) {
        this.rightContent = rightContent;
    }
}
