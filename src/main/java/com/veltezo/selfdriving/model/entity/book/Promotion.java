/*
 * Serializable promotion item that extends PromotionBase's type and id with a name, description,
 * notice, discount amount and three selection-state flags. It also lists the ids of promotions it
 * excludes, held as Strings like PromotionBase's promotionId. Each accessor reads or writes one
 * field, and no accessor changes another field.
 */
package com.veltezo.selfdriving.model.entity.book;

import java.util.List;

/**
 * 优惠详情
 */
public class Promotion extends PromotionBase {
    /**
     * 优惠名称
     */
    private String promotionName;
    /**
     * 优惠价格
     */
    private int promotionPrice;
    /**
     * 优惠说明
     */
    private String promotionDesc;
    /**
     * 优惠提示语
     */
    private String promotionNotice;
    /**
     * 是否可以修改选中状态
     */
    private boolean isSelectable;
    /**
     * 优惠项是否选中
     */
    private boolean isSelected;
    /**
     * 优惠项置灰状态
     */
    private boolean disabled;
    /**
     * 互斥优惠id
     */
    private List<String> mutexPromotionIds;

    /**
     * disabled, isSelectable and isSelected are independent flags that all start false. Setting
     * one leaves the others unchanged.
     */
    public boolean getDisabled() {
        return disabled;
    }

    public boolean getIsSelectable() {
        return isSelectable;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    /**
     * Returns the stored list itself, so edits made through it change this promotion's exclusions.
     */
    public List<String> getMutexPromotionIds() {
        return mutexPromotionIds;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getPromotionNotice() {
        return promotionNotice;
    }

    /**
     * The discount amount is an int that defaults to 0 until set.
     */
    public int getPromotionPrice() {
        return promotionPrice;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setIsSelectable(boolean isSelectable) {
        this.isSelectable = isSelectable;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setMutexPromotionIds(List<String> mutexPromotionIds) {
        this.mutexPromotionIds = mutexPromotionIds;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setPromotionNotice(String promotionNotice) {
        this.promotionNotice = promotionNotice;
    }

    public void setPromotionPrice(int promotionPrice) {
        this.promotionPrice = promotionPrice;
    }
}
