/*
 * Serializable base of a promotion, holding its type code and string id. Promotion extends it with
 * display and selection data.
 */
package com.veltezo.selfdriving.model.entity.book;

import java.io.Serializable;

/**
 * 优惠详情
 */
public class PromotionBase implements Serializable {
    /**
     * 优惠类型
     */
    private int promotionType;
    /**
     * 优惠项id
     */
    private String promotionId;

    /**
     * The id is a String, the same type used in Promotion's mutex id list.
     */
    public String getPromotionId() {
        return promotionId;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }
}
