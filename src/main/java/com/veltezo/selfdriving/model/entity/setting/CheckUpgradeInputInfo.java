/*
 * Holds the inputs for an upgrade check: screen width and height, a splash id and the current
 * version string, all unset (zero or null) until their setters run. The bizCode field starts at 23
 * for every instance and nothing in the class reads or changes it.
 */
package com.veltezo.selfdriving.model.entity.setting;

public class CheckUpgradeInputInfo {
    private int bizCode = 23;
    private int width;
    private int height;
    private int splashId;
    private String currentVersion;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public int getHeight() {
        return height;
    }

    public int getSplashId() {
        return splashId;
    }

    public int getWidth() {
        return width;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSplashId(int splashId) {
        this.splashId = splashId;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
