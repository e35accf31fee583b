/*
 * Holds the content URI through which the alarm scheduler and receiver read, write and delete
 * stored alarm rows.
 */
package com.veltezo.selfdriving.alarm;

import android.net.Uri;
import android.provider.BaseColumns;

public final class AlarmColumns
        implements
            BaseColumns {
    public static final Uri contentUri = Uri.parse("content://com.veltezo.selfdriving.alarm/alarm");
}
