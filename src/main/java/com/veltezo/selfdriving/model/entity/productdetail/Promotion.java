/*
 * Holds one promotion entry: a name, a price, the display text for the discounted price and an int
 * type. It has no logic beyond its getters and setters.
 */
package com.veltezo.selfdriving.model.entity.productdetail;

/**
 * 一元钱等促销信息对象
 */
public class Promotion {
    /**
     * name
     */
    private String name;

    /**
     * The price is a String, unlike the int prices elsewhere in this package. It must be parsed
     * before any arithmetic and may hold text that is not a number.
     */
    private String price;

    /**
     * 折后价文字
     */
    private String priceText;

    /**
     * 类型
     */
    private int type;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceText() {
        return priceText;
    }

    public int getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public void setType(int type) {
        this.type = type;
    }
}
