package com.veltezo.selfdriving.ui.customview;

/**
 * Told when a rating of a RatingFieldView changes.
 */
public interface RatingChangeListener {

    void onRatingChanged();
}
