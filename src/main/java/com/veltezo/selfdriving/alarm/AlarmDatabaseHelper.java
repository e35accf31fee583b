/*
 * Creates the SQLite table that holds scheduled alarms, with columns in the order _id, time, url,
 * content, pid; AlarmScheduler.resetAll reads query results by these positions.
 */
package com.veltezo.selfdriving.alarm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class AlarmDatabaseHelper extends SQLiteOpenHelper {

    public AlarmDatabaseHelper(Context context) {
        super(context, "alarms.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE alarms (_id INTEGER PRIMARY KEY,"
                + "time TEXT, url TEXT, content TEXT, pid TEXT);");
    }

    /**
     * Any version change discards every stored alarm and rebuilds an empty table.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS alarms");
        onCreate(db);
    }
}
