package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.schedulednotes.ScheduledNotesData;

/**
 * Callback of scheduled notes/troubles.
 */
public interface ScheduledNotesListener {

    /**
     * Result callback of load scheduled note/trouble data
     *
     * @param data data of scheduled note/trouble
     */
    void onScheduledNotesLoad(ScheduledNotesData data);
}
