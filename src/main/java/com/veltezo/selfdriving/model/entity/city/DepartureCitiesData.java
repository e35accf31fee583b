/*
 * Departure-city reply: cities grouped under letter tags, plus a separate flat list of popular
 * cities.
 */
package com.veltezo.selfdriving.model.entity.city;

import java.util.List;

/**
 * 出发城市
 *
 */
public class DepartureCitiesData {
    private List<DepartureCity> departureCities;                                        // 出发城市按照字母order转化的list
    private List<CityInfo> popularCities;                                               // 热门城市list

    /**
     * Each entry pairs one letter tag with its cities; the list is returned as stored, or null
     * when not set.
     */
    public List<DepartureCity> getDepartureCities() {
        return departureCities;
    }

    /**
     * Flat list with no letter grouping; the same city may also appear in a letter group.
     */
    public List<CityInfo> getPopularCities() {
        return popularCities;
    }

    public void setDepartureCities(List<DepartureCity> departureCities) {
        this.departureCities = departureCities;
    }

    public void setPopularCities(List<CityInfo> popularCities) {
        this.popularCities = popularCities;
    }
}
