/*
 * Carries one integer message type, one of the three constants below, as a plain event object for
 * book-table shelf refresh or sync.
 */
package com.baidu.searchbox.discovery.novel.tab;

import com.baidu.searchbox.NoProGuard;

public class NovelBooktabEvent implements NoProGuard {
    public static final int BOOKTABLE_REFRESH_REFRESH_BOOK_SHELF = 0;
    public static final int BOOKTABLE_SYNC_BOOK_SHELF = 1;
    public static final int BOOKTABLE_REFRESH_BOOK_SHELF_FOR_SHELF_AD = 2;


    public int mMsgType;

    public NovelBooktabEvent(int type) {
        mMsgType = type;
    }
}
