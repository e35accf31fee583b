/*
 * Holds two image URL strings and implements Serializable, so it can be passed as a serialized
 * extra. Both fields stay null until set.
 */
package com.veltezo.selfdriving.model;

import java.io.Serializable;

public class Image implements Serializable {

    private String bimage;
    private String simage;

    public String getBimage() {
        return bimage;
    }

    public String getSimage() {
        return simage;
    }

    public void setBimage(String bimage) {
        this.bimage = bimage;
    }

    public void setSiamge(String simage) {
        this.simage = simage;
    }
}
