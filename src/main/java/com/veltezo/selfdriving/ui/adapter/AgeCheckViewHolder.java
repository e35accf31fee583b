/*
 * Caches one age check row's description, yes and no views, together with the condition id and
 * position of the item the row currently shows. AgeCheckAdapter tags it on the row and on both
 * buttons and refreshes the id and position on each getView, so a click reads the condition of the
 * item now displayed.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.TextView;

/**
 * View holder for age check.
 */
public final class AgeCheckViewHolder {
    private int position;

    private int conditionId;

    private TextView descText;

    private TextView yesView;

    private TextView noView;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getConditionId() {
        return conditionId;
    }

    public void setConditionId(int conditionId) {
        this.conditionId = conditionId;
    }

    public TextView getDescText() {
        return descText;
    }

    public void setDescText(TextView descText) {
        this.descText = descText;
    }

    public TextView getYesView() {
        return yesView;
    }

    public void setYesView(TextView yesView) {
        this.yesView = yesView;
    }

    public TextView getNoView() {
        return noView;
    }

    public void setNoView(TextView noView) {
        this.noView = noView;
    }
}
