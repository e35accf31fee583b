/*
 * Holds a single int type, read through getT and written through setT, that is 0 by default.
 */
package com.veltezo.selfdriving.model;

public class JPushExtra {
    private int type;

    public int getT() {
        return type;
    }

    public void setT(int t) {
        this.type = t;
    }
}
