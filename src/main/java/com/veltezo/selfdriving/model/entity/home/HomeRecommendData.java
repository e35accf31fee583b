/*
 * Groups three recommendation lists for a home response: product entries, theme entries, and
 * specials typed by PhoneSpecialSellOutputItem. Each list is held by reference and is null until
 * its setter runs. Nothing here checks their lengths or links entries across the lists.
 */
package com.veltezo.selfdriving.model.entity.home;

import com.veltezo.selfdriving.model.entity.mainpage.PhoneSpecialSellOutputItem;

import java.util.List;

public class HomeRecommendData {
    private List<HomeRecommendProductData> recommendProducts;//推荐商品
    private List<HomeRecommendThemeData> recommendThemes;//推荐Logo
    /**
     * specials has the same element type as HomeHotData's specials field, so either bean can hold
     * the same list.
     */
    private List<PhoneSpecialSellOutputItem> specials;//手机专享特卖

    public List<HomeRecommendProductData> getRecommendProducts() {
        return recommendProducts;
    }

    public List<HomeRecommendThemeData> getRecommendThemes() {
        return recommendThemes;
    }

    public List<PhoneSpecialSellOutputItem> getSpecials() {
        return specials;
    }

    public void setRecommendProducts(List<HomeRecommendProductData> recommendProducts) {
        this.recommendProducts = recommendProducts;
    }

    public void setRecommendThemes(List<HomeRecommendThemeData> recommendThemes) {
        this.recommendThemes = recommendThemes;
    }

    public void setSpecials(List<PhoneSpecialSellOutputItem> specials) {
        this.specials = specials;
    }
}
