/*
 * Contract for a row object: it gives its values as ContentValues for writes, fills itself from a
 * Cursor row, and names its table.
 */
package com.baidu.searchbox.discovery.novel.database.db.oldsdk;

import android.content.ContentValues;
import android.database.Cursor;

import com.baidu.searchbox.novel.api.NoProGuard;

public abstract class BaseDbModel implements NoProGuard {

    public BaseDbModel() {

    }

    public abstract ContentValues toContentValues();

    public abstract void loadFromCursor(Cursor cursor);

    public abstract String getTableName();
}
