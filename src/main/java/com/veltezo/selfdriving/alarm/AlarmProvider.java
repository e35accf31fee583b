/*
 * Maps content resolver calls for alarms onto SQLite operations on one table. query, update and
 * delete pass the URI through where and whereArgs, which add a row-id test when the URI carries an
 * id; insert ignores the URI and answers with a row URI built from AlarmColumns.contentUri.
 */
package com.veltezo.selfdriving.alarm;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;

/**
 * Serves AlarmColumns.contentUri from the alarms table: the collection URI addresses all rows
 * (narrowed by the caller's selection), a URI with an appended _id addresses that row.
 */
public class AlarmProvider extends ContentProvider {

    private static final String TABLE = "alarms";

    private AlarmDatabaseHelper helper;

    @Override
    public boolean onCreate() {
        // Only constructs the helper; the database itself is opened by the first
        // getReadableDatabase or getWritableDatabase call.
        helper = new AlarmDatabaseHelper(getContext());
        return true;
    }

    /**
     * Adds "_id=?" with the row id when the URI names one row.
     */
    private static String where(Uri uri, String selection) {
        // Fewer than two path segments means the collection; otherwise the result is "(selection)
        // AND (_id=?)", or just "_id=?" when the selection is null.
        if (uri.getPathSegments().size() < 2) {
            return selection;
        }
        return DatabaseUtils.concatenateWhere(selection, "_id=?");
    }

    private static String[] whereArgs(Uri uri, String[] selectionArgs) {
        if (uri.getPathSegments().size() < 2) {
            return selectionArgs;
        }
        // The id goes last to line up with "_id=?": selection "a=?" with {"x"} on a URI ending in
        // 5 becomes {"x", "5"}.
        return DatabaseUtils.appendSelectionArgs(selectionArgs,
                new String[]{String.valueOf(ContentUris.parseId(uri))});
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(TABLE, projection, where(uri, selection),
                whereArgs(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        // SQLiteDatabase.insert gives -1 when no row is added, so the returned URI then ends in
        // -1.
        return ContentUris.withAppendedId(AlarmColumns.contentUri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(TABLE, values, where(uri, selection), whereArgs(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(TABLE, where(uri, selection), whereArgs(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
