/*
 * Forwards book-shelf add, remove and lookup requests to a NovelProviderGen created through
 * CommunicationManager's proxy on each call. Add and remove report back only through the
 * IBDNovelCallBack they pass on, so if create yields null that callback is never called.
 */
package com.baidu.netdisk.component.external.api;

import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class NovelShelfApiFacade {


    /**
     * 加入书架
     */
    public static void addNovelToShelf(Context context, IBDNovelCallBack callBack,
                                       String bookId, String source, int requestCode) {
        NovelProviderGen ovelProviderGen = CommunicationManager.getInstance().getProxy().create
                (NovelProviderGen.class);
        if (ovelProviderGen != null) {
            ovelProviderGen.addNovelToShelf(context, callBack, bookId, source, requestCode);
        }

    }

    public static void removeNovelFromShelf(Context context, IBDNovelCallBack callBack,
                                            String bookId) {
        NovelProviderGen ovelProviderGen = CommunicationManager.getInstance().getProxy().create
                (NovelProviderGen.class);
        if (ovelProviderGen != null) {
            ovelProviderGen.removeNovelFromShelf(context, callBack, bookId);
        }
    }


    /**
     * Returns null when no NovelProviderGen is available. A null Cursor therefore does not mean
     * the query ran and found nothing, and callers must check for null before reading.
     */
    public static Cursor queryNovelByPid(String bookId) {
        NovelProviderGen ovelProviderGen = CommunicationManager.getInstance().getProxy().create
                (NovelProviderGen.class);
        if (ovelProviderGen != null) {
            return ovelProviderGen.queryNovelByPid(bookId);
        }
        return null;
    }

}
