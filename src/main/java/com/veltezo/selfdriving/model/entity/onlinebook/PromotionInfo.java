/*
 * Adds a display name and an integer amount to the fields inherited from PromotionBase. It is the
 * element type of OnlineBookCheckOrderRequest's promotion list.
 */
package com.veltezo.selfdriving.model.entity.onlinebook;

import com.veltezo.selfdriving.model.entity.book.PromotionBase;

/**
 * 促销信息
 */
public class PromotionInfo extends PromotionBase {
    private String promotionName;//促销名称

    private int promotionPrice;//促销金额

    public String getPromotionName() {
        return promotionName;
    }

    public int getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setPromotionPrice(int promotionPrice) {
        this.promotionPrice = promotionPrice;
    }
}
