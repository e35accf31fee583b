package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.collect.AddOrRemoveCollectInputInfo;
import com.veltezo.selfdriving.model.entity.collect.GetCollectListInputInfo;
import com.veltezo.selfdriving.model.entity.collect.IsFavoriteInputInfo;

/**
 * Collect page processor.
 */
public final class CollectProcessor extends BaseProcessorV2<CollectListener> {

    public CollectProcessor(Context context) {
        super(context);
    }

    /**
     * Add/cancel one produce to favorite.
     *
     * @param addOrRemoveCollectInputInfo The input information.
     */
    public final void addOrRemoveCollect(AddOrRemoveCollectInputInfo addOrRemoveCollectInputInfo) {
        // Each method uses its own task class, so the three requests do not cancel each other; a
        // repeat call of the same method cancels the earlier one still running.
        AddOrRemoveCollectTask task = new AddOrRemoveCollectTask(this);
        task.executeWithoutCache(addOrRemoveCollectInputInfo);
    }

    /**
     * Get the favorite list.
     *
     * @param getCollectListInputInfo The input information.
     */
    public final void getCollectList(GetCollectListInputInfo getCollectListInputInfo) {
        GetCollectListTask task = new GetCollectListTask(this);
        task.executeWithoutCache(getCollectListInputInfo);
    }

    /**
     * Check if the line zhou is favorite or not.
     *
     * @param isFavoriteInputInfo The input information.
     */
    public final void checkFavorite(IsFavoriteInputInfo isFavoriteInputInfo) {
        IsFavoriteTask task = new IsFavoriteTask(this);
        task.executeWithoutCache(isFavoriteInputInfo);
    }
}
