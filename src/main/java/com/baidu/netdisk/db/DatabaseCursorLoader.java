package com.baidu.netdisk.db;

import android.content.Context;
import android.net.Uri;

import androidx.loader.content.CursorLoader;

/**
 * Loads the rows of one of the app's content URIs in the background and reloads them when the
 * provider reports a change.
 */
public class DatabaseCursorLoader extends CursorLoader {

    /** A loader that builds its rows itself (loadInBackground) rather than from a URI. */
    public DatabaseCursorLoader(Context context) {
        super(context);
    }

    public DatabaseCursorLoader(Context context, Uri uri, String[] projection, String selection,
                                String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }
}
