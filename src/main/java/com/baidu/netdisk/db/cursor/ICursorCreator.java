package com.baidu.netdisk.db.cursor;

import android.database.Cursor;

/**
 * Builds a model from the cursor's current row.
 */
public interface ICursorCreator<T> {
    T createFormCursor(Cursor cursor);
}
