/*
 * Pairs a DynamicChildInfo with layout data (a start x/y position and a width) and a checked
 * state. Each value is stored and returned exactly as given.
 */
package com.veltezo.selfdriving.model;

public class DynamicChildViewInfo {
    private int linestartXPosition;
    private int linestartYPosition;
    /**
     * False until setChecked is called.
     */
    private boolean checked;
    private int width;
    /**
     * The setter stores the given reference, so changes to that DynamicChildInfo show through
     * here; it is null until set.
     */
    private DynamicChildInfo info;

    public DynamicChildInfo getInfo() {
        return info;
    }

    public int getLinestartXPosition() {
        return linestartXPosition;
    }

    public int getLinestartYPosition() {
        return linestartYPosition;
    }

    public int getWidth() {
        return width;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setInfo(DynamicChildInfo info) {
        this.info = info;
    }

    public void setLinestartXPosition(int linestartXPosition) {
        this.linestartXPosition = linestartXPosition;
    }

    public void setLinestartYPosition(int linestartYPosition) {
        this.linestartYPosition = linestartYPosition;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
