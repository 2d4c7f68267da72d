/*
 * Defines a callback that receives a Cursor whenever it is refreshed.
 */
package com.baidu.netdisk.localfile.basecursorloader.cursormanager;

import android.database.Cursor;

public interface CursorUpdateListener {

    public void onCursorUpdated(Cursor cursor);
}
