package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.remark.RemarkImage;

import java.util.List;

/**
 * Image grid adapter for one remark row. One instance is kept per row holder and refilled on each
 * bind.
 */
final class ReviewImageAdapter extends HotelPictureAdapter
{
    final ReviewSectionAdapter owner;

    /**
     * Constructors the construction of methods
     * 
     * @param context to create an adapter with a context
     */
    ReviewImageAdapter(ReviewSectionAdapter owner, Context context)
    {
        super(context);
        this.owner = owner;
    }

    @Override
    public int getCount()
    {
        // A null display list counts as no cells.
        List<RemarkImage> images = getDisplayImages();
        return images == null ? 0 : images.size();
    }

}
