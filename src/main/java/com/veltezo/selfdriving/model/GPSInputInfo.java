/*
 * Holds a latitude and longitude as doubles; both are 0.0 until set, and no ranges are checked.
 */
package com.veltezo.selfdriving.model;

public class GPSInputInfo {
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
