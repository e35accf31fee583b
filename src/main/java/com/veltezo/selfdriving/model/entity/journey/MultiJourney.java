/*
 * Describes one entry of a multi-journey list: its own id, the product id it belongs to, a letter,
 * and days and plan date kept as strings.
 */
package com.veltezo.selfdriving.model.entity.journey;

public class MultiJourney {
    private int id;
    private int productId;
    private String letter;
    /**
     * Held as a String rather than a number, so any parsing or arithmetic on days or planDate is
     * left to the caller.
     */
    private String days;
    private String planDate;

    public String getDays() {
        return days;
    }

    public int getId() {
        return id;
    }

    public String getLetter() {
        return letter;
    }

    public String getPlanDate() {
        return planDate;
    }

    public int getProductId() {
        return productId;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
