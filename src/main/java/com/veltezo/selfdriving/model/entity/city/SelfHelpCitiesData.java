/*
 * City lists for the flight and hotel screens. Two of the lists are grouped under letter tags
 * using DepartureCity, and three are flat CityInfo lists. Each list is set and returned as a
 * reference with no copying or check.
 */
package com.veltezo.selfdriving.model.entity.city;

import java.util.List;

/**
 * 机票酒店城市数据，称为自助服务
 *
 */
public class SelfHelpCitiesData {
    private List<DepartureCity> airportLetterCity;                  // 按字母顺序排列的城市列表（机票）
    private List<CityInfo> hotelHotCity;                            // 酒店的所在城市（不分字母）
    private List<DepartureCity> hotelLetterCity;                    // 按字母顺序排列的城市列表（酒店）
    private List<CityInfo> departHotCity;                           // 出发城市列表（不分字母）
    private List<CityInfo> destinationHotCity;                      // 所在城市列表（不分字母）

    /**
     * Letter groups for flights; each DepartureCity gives one tag and its cities.
     */
    public List<DepartureCity> getAirportLetterCity() {
        return airportLetterCity;
    }

    /**
     * Flat list with no letter grouping, stored separately from destinationHotCity.
     */
    public List<CityInfo> getDepartHotCity() {
        return departHotCity;
    }

    public List<CityInfo> getDestinationHotCity() {
        return destinationHotCity;
    }

    public List<CityInfo> getHotelHotCity() {
        return hotelHotCity;
    }

    /**
     * Hotel letter groups are kept apart from the flight groups, so the same city can appear in
     * both.
     */
    public List<DepartureCity> getHotelLetterCity() {
        return hotelLetterCity;
    }

    /**
     * Stores the caller's list itself; later changes to that list show up here.
     */
    public void setAirportLetterCity(List<DepartureCity> airportLetterCity) {
        this.airportLetterCity = airportLetterCity;
    }

    public void setDepartHotCity(List<CityInfo> departHotCity) {
        this.departHotCity = departHotCity;
    }

    public void setDestinationHotCity(List<CityInfo> destinationHotCity) {
        this.destinationHotCity = destinationHotCity;
    }

    public void setHotelHotCity(List<CityInfo> hotelHotCity) {
        this.hotelHotCity = hotelHotCity;
    }

    public void setHotelLetterCity(List<DepartureCity> hotelLetterCity) {
        this.hotelLetterCity = hotelLetterCity;
    }
}
