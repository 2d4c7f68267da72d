/*
 * Callbacks for delete, update and insert notices; update and insert also get the values.
 */
package com.baidu.netdisk.db;

import android.content.ContentValues;
import android.net.Uri;

public interface OnNotifyListener {


    void onDeleteNotify(Uri uri);

    void onUpdateNotify(Uri uri, ContentValues values);

    void onInsertNotify(Uri uri, ContentValues values);

}
