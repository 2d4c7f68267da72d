/*
 * Contract for a stored row: a model names its table, turns itself into ContentValues and fills
 * itself from a Cursor.
 */
package com.baidu.searchbox.discovery.novel.database.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.baidu.searchbox.NoProGuard;

public abstract class BaseDbModel implements NoProGuard {

    public abstract ContentValues toContentValues();
    public abstract String getTableName();
    public abstract void loadFromCursor(Cursor cursor);

}
