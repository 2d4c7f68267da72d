package com.baidu.netdisk.preload;

import android.net.Uri;

/**
 * The query whose rows (path in column 0, md5 in column 1) VideoPreloadGetPathFromDBTask preloads.
 */
public class PreloadDbQuery {

    public Uri uri;

    public String[] projection;

    public String selection;

    public String[] selectionArgs;

    public String sort;
}
