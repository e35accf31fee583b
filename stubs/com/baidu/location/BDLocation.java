// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation (no registry serves that SDK).
package com.baidu.location;

/**
 * One location answer. getLocType() tells success (TypeGpsLocation, TypeNetWorkLocation) from
 * failure (TypeCriteriaException: no location could be found).
 */
public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    private int locType;
    private double latitude;
    private double longitude;

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
