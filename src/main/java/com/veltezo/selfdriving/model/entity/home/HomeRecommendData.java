package com.veltezo.selfdriving.model.entity.home;

import java.util.List;

/**
 * Both lists are null until set and are held by reference without copying.
 */
public class HomeRecommendData {
    private List<HomeRecommendProductData> recommendProducts;//推荐商品
    private List<HomeRecommendThemeData> recommendThemes;//推荐Logo

    public List<HomeRecommendProductData> getRecommendProducts() {
        return recommendProducts;
    }

    public List<HomeRecommendThemeData> getRecommendThemes() {
        return recommendThemes;
    }

    public void setRecommendProducts(List<HomeRecommendProductData> recommendProducts) {
        this.recommendProducts = recommendProducts;
    }

    public void setRecommendThemes(List<HomeRecommendThemeData> recommendThemes) {
        this.recommendThemes = recommendThemes;
    }
}
