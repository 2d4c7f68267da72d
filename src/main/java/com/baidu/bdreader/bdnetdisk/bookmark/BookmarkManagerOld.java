/*
 * Holds one process-wide instance, created lazily under the class lock by getInstance, exposing a
 * jump-back flag and a view-history bookmark as public fields.
 */
package com.baidu.bdreader.bdnetdisk.bookmark;

import com.baidu.bdreader.model.WKBookmark;

public class BookmarkManagerOld {
    private static BookmarkManagerOld sInstance;

    private String mBookUri;

    public  boolean mIsJumpingToPrevious = false;

    public WKBookmark mViewHistoryMark;

    private BookmarkManagerOld() {
    }

    public synchronized static BookmarkManagerOld getInstance() {
        if (sInstance == null) {
            sInstance = new BookmarkManagerOld();
        }
        return sInstance;
    }
}
