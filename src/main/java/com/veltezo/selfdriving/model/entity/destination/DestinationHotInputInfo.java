/*
 * Holds a start city with an integer width and height. The fields have package access, so classes
 * in this package can read and write them without the accessors.
 */
package com.veltezo.selfdriving.model.entity.destination;

/**
 * Input info of hot destination request
 */
public class DestinationHotInputInfo {

    String startCity;

    int width;

    int height;

    /**
     * Getters and setters
     */
    public int getHeight() {
        return height;
    }

    public String getStartCity() {
        return startCity;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setStartCity(String startcity) {
        this.startCity = startcity;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
