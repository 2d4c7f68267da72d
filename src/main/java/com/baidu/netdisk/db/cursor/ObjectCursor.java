package com.baidu.netdisk.db.cursor;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * A cursor whose current row can be read as a model through its creator.
 */
public class ObjectCursor<T> extends CursorWrapper {

    private final ICursorCreator<T> creator;

    public ObjectCursor(Cursor cursor, ICursorCreator<T> creator) {
        super(cursor);
        this.creator = creator;
    }

    /**
     * The model of the current row.
     */
    public T createObject() {
        return creator.createFormCursor(this);
    }
}
