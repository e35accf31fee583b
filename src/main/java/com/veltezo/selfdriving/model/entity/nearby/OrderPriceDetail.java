/*
 * Groups a price breakdown: a title, a total price held as a string, and a list of Item left/right
 * rows. The list is stored and returned by reference and is null until setItem runs.
 */
package com.veltezo.selfdriving.model.entity.nearby;

import java.io.Serializable;
import java.util.List;

public class OrderPriceDetail implements Serializable {

    private String titleName;

    private String totalPrice;

    private List<Item> item;

    public List<Item> getItem() {
        return item;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setItem(List<Item> item) {
        this.item = item;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

}
