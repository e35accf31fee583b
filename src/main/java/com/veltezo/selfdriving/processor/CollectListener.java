package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.collect.CollectListInfo;

/**
 * Collect page listener.
 */
public interface CollectListener {

    /**
     * Add/cancel one produce to favorite callback.
     *
     * @param success Whether the request succeeded.
     * @param message The message returned by the server.
     */
    void onAddOrRemoveCollect(boolean success, String message);

    /**
     * Collect zhou list load callback.
     *
     * @param data The data of the collect zhou list.
     */
    void onCollectListLoaded(CollectListInfo data);

    /**
     * Collect zhou list load fail callback.
     */
    void onCollectListLoadFailed();

    /**
     * Callback after check if the line zhou is favorite or not.
     *
     * @param checkResult Whether the line zhou is favorite.
     */
    void isFavorite(boolean checkResult);
}
