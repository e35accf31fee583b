/*
 * Pairs one date string with an int price and an int currency type, making one priced entry in an
 * AdditionRes date list. The price is a whole int, and no unit or scale is defined here.
 */
package com.veltezo.selfdriving.model.entity.diyproductres.addition;

public class UseDate {
    private String date;
    private int price;
    private int currencyType;

    public int getCurrencyType() {
        return currencyType;
    }

    public String getDate() {
        return date;
    }

    public int getPrice() {
        return price;
    }

    public void setCurrencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
