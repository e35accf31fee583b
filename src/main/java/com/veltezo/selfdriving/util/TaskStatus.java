package com.veltezo.selfdriving.util;

/**
 * States of an AsyncTaskBase. Each constant is its position plus one, so
 * {@code TaskStatus.RUNNING - 1} indexes a table of {@code values().length} entries.
 */
public final class TaskStatus {
    /** Not yet executed. */
    public static final int PENDING = 1;
    /** Executing. */
    public static final int RUNNING = 2;
    /** onPostExecute or onCancelled has run. */
    public static final int FINISHED = 3;

    private TaskStatus() {
    }

    public static int[] values() {
        return new int[]{PENDING, RUNNING, FINISHED};
    }
}
