/*
 * Aggregates the home-page sections into one bean: lists of advertisements, category channels,
 * recommendations, specials, last-minute items and activity cards, plus one offline-info object
 * and two strings for an all-activities link. Each section is an independent field with its own
 * getter and setter. Nothing here orders or cross-checks the sections, so a caller may fill any
 * subset and the rest stay null.
 */
package com.veltezo.selfdriving.model.entity.home;

import com.veltezo.selfdriving.model.entity.mainpage.OfflineInfoOutputItem;
import com.veltezo.selfdriving.model.entity.mainpage.PhoneSpecialSellOutputItem;

import java.util.List;

public class HomeHotData {
    private List<Advertise> advertise;
    /**
     * The accessor names getCategorys and setCategorys define the property name under bean
     * introspection, so renaming them changes the key that any JSON mapping uses.
     */
    private List<CategoryChannel> categorys;
    private List<HomeDataRecommendInfo> recommend;
    private List<PhoneSpecialSellOutputItem> specials;
    /**
     * offlineInfo is a single object rather than a list, unlike the fields around it; it is null
     * until setOfflineInfo runs.
     */
    private OfflineInfoOutputItem offlineInfo;
    private List<HomeLastMinute> lastMinute; //超级抢
    /**
     * explosionAllActivityTitle and explosionAllActivityUrl are one title and URL pair for the
     * whole explosionModel list, while each ExplosionInfo entry carries its own activityTitle and
     * activityUrl.
     */
    private String explosionAllActivityTitle;//查看所有活动标题
    private String explosionAllActivityUrl;//查看所有活动url
    private List<ExplosionInfo> explosionModel;//爆发力活动

    public List<Advertise> getAdvertise() {
        return advertise;
    }

    public List<CategoryChannel> getCategorys() {
        return categorys;
    }

    public String getExplosionAllActivityTitle() {
        return explosionAllActivityTitle;
    }

    public String getExplosionAllActivityUrl() {
        return explosionAllActivityUrl;
    }

    public List<ExplosionInfo> getExplosionModel() {
        return explosionModel;
    }

    public List<HomeLastMinute> getLastMinute() {
        return lastMinute;
    }

    public OfflineInfoOutputItem getOfflineInfo() {
        return offlineInfo;
    }

    public List<HomeDataRecommendInfo> getRecommend() {
        return recommend;
    }

    public List<PhoneSpecialSellOutputItem> getSpecials() {
        return specials;
    }

    public void setAdvertise(List<Advertise> advertise) {
        this.advertise = advertise;
    }

    public void setCategorys(List<CategoryChannel> categorys) {
        this.categorys = categorys;
    }

    public void setExplosionAllActivityTitle(String explosionAllActivityTitle) {
        this.explosionAllActivityTitle = explosionAllActivityTitle;
    }

    public void setExplosionAllActivityUrl(String explosionAllActivityUrl) {
        this.explosionAllActivityUrl = explosionAllActivityUrl;
    }

    public void setExplosionModel(List<ExplosionInfo> explosionModel) {
        this.explosionModel = explosionModel;
    }

    public void setLastMinute(List<HomeLastMinute> lastMinute) {
        this.lastMinute = lastMinute;
    }

    public void setOfflineInfo(OfflineInfoOutputItem offlineInfo) {
        this.offlineInfo = offlineInfo;
    }

    public void setRecommend(List<HomeDataRecommendInfo> recommend) {
        this.recommend = recommend;
    }

    public void setSpecials(List<PhoneSpecialSellOutputItem> specials) {
        this.specials = specials;
    }
}
