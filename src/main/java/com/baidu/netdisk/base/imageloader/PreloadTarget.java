package com.baidu.netdisk.base.imageloader;

import android.net.Uri;

import com.baidu.netdisk.preload.PreloadDbQuery;

/**
 * The query whose rows (path in column 0, md5 in column 1) LoadByParentPathTask preloads as
 * thumbnails; callbackParam goes back to the listener with them.
 */
public class PreloadTarget extends PreloadDbQuery {

    public boolean callbackParam;

    public PreloadTarget(Uri uri, String sort, String[] projection, String selection, String[] selectionArgs,
            boolean callbackParam) {
        this.uri = uri;
        this.sort = sort;
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.callbackParam = callbackParam;
    }
}
