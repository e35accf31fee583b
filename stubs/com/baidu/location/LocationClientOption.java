// Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption (no registry serves that SDK).
package com.baidu.location;

/**
 * Request options: scan span (ms between periodic answers; below 1000 answers once), whether an
 * address is wanted (setIsNeedAddress(true) or address type "all"), GPS, coordinate type and
 * product name.
 */
public class LocationClientOption {

    private boolean openGps;
    private String coorType = "gcj02";
    private int scanSpan;
    private boolean needAddress;
    private String addrType = "";
    private String prodName = "";

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }


    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }


    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public boolean isNeedAddress() {
        return needAddress || "all".equals(addrType);
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

}
