package com.baidu.netdisk.db.cursor;

import android.database.Cursor;

/**
 * Null-safe cursor reading and closing.
 */
public final class CursorUtils {

    private CursorUtils() {
    }

    /**
     * Whether the cursor has a row; it is left on the first one.
     */
    public static boolean hasData(Cursor cursor) {
        return cursor != null && !cursor.isClosed() && cursor.moveToFirst();
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    public static void closeSafely(Cursor cursor) {
        closeCursor(cursor);
    }

    public static long getLongByColumn(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    public static int getIntByColumn(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    public static String getStringByColumn(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
