/*
 * One calendar date entry that extends ProductPlanDates with a start price, a cut price, a max
 * coupon, a promotion intro and a discount. The overrides for the adult price, child price, plan
 * date, price and room plus only call super, so those values stay in the parent. Only the five
 * fields declared here live in this class. Jackson ignores unknown JSON properties for it.
 */
package com.veltezo.selfdriving.model.entity.productdetail;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductDateInfo extends ProductPlanDates {
    /**
     * The price fields are ints that read 0 until set; nothing here relates the start price, cut
     * price or discount to the inherited price.
     */
    private int startPrice;

    private int cutPrice;

    private int maxCoupon;

    private String promotionIntro;

    private int discount;

    /**
     * Delegates straight to the parent. This and the other super-calling accessors change no
     * behavior, so editing one must keep its getter and setter pair consistent with
     * ProductPlanDates.
     */
    @Override
    public int getAdultPrice() {
        return super.getAdultPrice();
    }

    @Override
    public int getChildPrice() {
        return super.getChildPrice();
    }

    public int getCutPrice() {
        return cutPrice;
    }

    public int getDiscount() {
        return discount;
    }

    public int getMaxCoupon() {
        return maxCoupon;
    }

    @Override
    public String getPlanDate() {
        return super.getPlanDate();
    }

    @Override
    public int getPrice() {
        return super.getPrice();
    }

    public String getPromotionIntro() {
        return promotionIntro;
    }

    @Override
    public int getRoomPlus() {
        return super.getRoomPlus();
    }

    public int getStartPrice() {
        return startPrice;
    }

    @Override
    public void setAdultPrice(int adultPrice) {
        super.setAdultPrice(adultPrice);
    }

    @Override
    public void setChildPrice(int childPrice) {
        super.setChildPrice(childPrice);
    }

    public void setCutPrice(int cutPrice) {
        this.cutPrice = cutPrice;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setMaxCoupon(int maxCoupon) {
        this.maxCoupon = maxCoupon;
    }

    @Override
    public void setPlanDate(String planDate) {
        super.setPlanDate(planDate);
    }

    @Override
    public void setPrice(int price) {
        super.setPrice(price);
    }

    /**
     * Stored as given; the intro text is never parsed or checked against the numeric fields.
     */
    public void setPromotionIntro(String promotionIntro) {
        this.promotionIntro = promotionIntro;
    }

    @Override
    public void setRoomPlus(int roomPlus) {
        super.setRoomPlus(roomPlus);
    }

    public void setStartPrice(int startPrice) {
        this.startPrice = startPrice;
    }
}
