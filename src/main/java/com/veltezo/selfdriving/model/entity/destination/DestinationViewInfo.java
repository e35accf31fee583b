/*
 * Pairs one DestinationData node with drawing state: a line-start x and y position, a width and a
 * checked flag.
 */
package com.veltezo.selfdriving.model.entity.destination;

/**
 * Hot destination text control model
 */
public class DestinationViewInfo {

    /**
     * The node is held by reference, so changes made to it elsewhere show through this view.
     */
    private DestinationData destinationData;

    private int linestartXPosition;

    private int linestartYPosition;

    /**
     * Defaults to false; only setChecked changes it.
     */
    private boolean checked;

    /**
     * An int with no unit or range check, independent of the node's own data.
     */
    private int width;

    public DestinationData getDestinationData() {
        return destinationData;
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

    public void setDestinationData(DestinationData destinationdata) {
        this.destinationData = destinationdata;
    }

    public void setLinestartXPosition(int linestartxposition) {
        this.linestartXPosition = linestartxposition;
    }

    public void setLinestartYPosition(int linestartyposition) {
        this.linestartYPosition = linestartyposition;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
