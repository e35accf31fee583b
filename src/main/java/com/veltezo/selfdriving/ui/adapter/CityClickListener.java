package com.veltezo.selfdriving.ui.adapter;

/**
 * Interface of city item click listener
 *
 *
 */
public interface CityClickListener {

    /**
     * call back for City item Click
     *
     * @param cityCode city code of selected city
     * @param cityName city name of selected city
     * @param cityType city type of selected city
     * @param position position of selected city
     */
    void OnItemClick(String cityCode, String cityName, int cityType, int position);
}
