/*
 * Holds the views of one photo grid row, four image views each with a title plus a fifth title,
 * along with the ProductRouteAdapter that created it.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.TextView;

import com.veltezo.selfdriving.image.RatioImageView;

public final class PhotoGridHolder {

    RatioImageView image1;

    TextView title1;

    RatioImageView image2;

    TextView title2;

    RatioImageView image3;

    TextView title3;

    RatioImageView image4;

    TextView title4;

    TextView title5;

    final ProductRouteAdapter adapter;

    public PhotoGridHolder(ProductRouteAdapter adapter) {
        this.adapter = adapter;
    }

}
