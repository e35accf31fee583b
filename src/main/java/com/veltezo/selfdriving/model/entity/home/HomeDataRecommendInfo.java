/*
 * Holds one entry of HomeHotData's recommend list: an int id, an int type, an image string, a
 * name, a price string and an int satisfaction value.
 */
package com.veltezo.selfdriving.model.entity.home;

public class HomeDataRecommendInfo {
    /**
     * These fields have no access modifier, so other classes in the same package can read and
     * write them directly, bypassing the accessors.
     */
    int productId;
    int type;//角标
    String image;//链接
    String name;
    String price;


    /**
     * satisfaction is a plain int with no range check; it reads 0 until set.
     */
    int satisfaction;//满意度

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getProductId() {
        return productId;
    }

    public int getSatisfaction() {
        return satisfaction;
    }

    public int getType() {
        return type;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setSatisfaction(int satisfaction) {
        this.satisfaction = satisfaction;
    }

    public void setType(int type) {
        this.type = type;
    }
}
