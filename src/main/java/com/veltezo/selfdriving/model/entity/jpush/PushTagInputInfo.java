/*
 * Carries the inputs for a push-tag request: a latitude and longitude, a system version string and
 * a token.
 */
package com.veltezo.selfdriving.model.entity.jpush;

public class PushTagInputInfo {
    /**
     * Both coordinates default to 0.0 until set, so an unset position reads as 0.0, 0.0. Neither
     * value is range-checked here.
     */
    private double lat;
    private double lng;
    private String systemVersion;
    private String token;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public String getToken() {
        return token;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
