package com.veltezo.selfdriving.ui.customview;

/**
 * One question of a RatingFieldView and the rating given to it; 0 means not rated yet.
 */
final class RatingItem {

    @SuppressWarnings("unused")
    final RatingFieldView view;

    String questionName;

    int remarkItemId;

    int rating;

    RatingItem(RatingFieldView view) {
        this.view = view;
    }
}
