/*
 * Phone number and price, both stored as Strings, so the price comes back exactly as set, with no
 * numeric parsing or formatting.
 */
package com.veltezo.selfdriving.model.entity.phone;

public class PhoneData {
    private String phoneNum;
    private String price;

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getPrice() {
        return price;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setPrice(String price) {
        this.price = price;
    }

}
