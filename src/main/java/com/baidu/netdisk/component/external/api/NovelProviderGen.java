/*
 * Shelf operations that report through IBDNovelCallBack, plus a synchronous query by pid that
 * returns a Cursor.
 */
package com.baidu.netdisk.component.external.api;

import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.bdreader.main.external.NovelProvider")
public interface NovelProviderGen {
    void addNovelToShelf(Context context, IBDNovelCallBack callBack, String title, String python, int position);
    void removeNovelFromShelf(Context context, IBDNovelCallBack callBack, String nid);
    /**
     * The caller owns the returned Cursor and should close it when done.
     */
    Cursor queryNovelByPid(String pid);
}
