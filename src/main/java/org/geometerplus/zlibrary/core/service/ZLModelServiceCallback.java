/*
 * Bridges the model service to a DataServiceCallback. Each waitTo method takes a fresh lock id,
 * passes it with the request to the data callback, and blocks the calling thread until
 * notifyLoadDataFinished reports that id or is called without one. Afterwards the caller reads
 * getResultCode and getResultObject from the base class. Without a data callback, every method
 * returns at once without locking.
 */
package org.geometerplus.zlibrary.core.service;

import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.Catalog;
import com.baidu.searchbox.reader.Chapter;
import com.baidu.searchbox.reader.DataServiceCallback;

public class ZLModelServiceCallback extends ZLServiceCallback {

    private static final boolean DEBUG = false;
    private static final String TAG = "ZLModelServiceCallback";

    public ZLModelServiceCallback(DataServiceCallback callback) {
        setDataServiceCallback(callback);
    }

    public final void waitToLoadPlainLocalData(final BookInfo bookInfo) {
        if (getDataServiceCallback() == null) {
            return;
        }

        // lock() has to run before the request is sent: a data callback that finishes
        // synchronously then clears the lock first, and waitOnLock returns immediately instead of
        // blocking.
        onLoadPlainLocalData(lock(), bookInfo);
        waitOnLock();
    }

    protected void onLoadPlainLocalData(long id, BookInfo bookInfo) {
        DataServiceCallback dataServiceCallback = getDataServiceCallback();
        if (dataServiceCallback != null) {
            dataServiceCallback.onLoadPlainLocalData(id, bookInfo);
        }
    }

    public final void waitToLoadOrganizedCatalog(final BookInfo bookInfo, final Catalog catalog) {
        if (getDataServiceCallback() == null) {
            return;
        }

        onLoadOrganizedCatalog(lock(), bookInfo, catalog);
        waitOnLock();
    }

    protected void onLoadOrganizedCatalog(long id, BookInfo bookInfo, Catalog catalog) {
        DataServiceCallback dataServiceCallback = getDataServiceCallback();
        if (dataServiceCallback != null) {
            dataServiceCallback.onLoadOrganizedCatalog(id, bookInfo, catalog);
        }
    }

    public final void waitToLoadOrganizedChapter(final BookInfo bookInfo, final Catalog catalog,
            final Chapter cur, final boolean fromCache) {
        if (getDataServiceCallback() == null) {
            return;
        }

        onLoadOrganizedChapter(lock(), bookInfo, catalog, cur, fromCache);
        waitOnLock();
    }

    protected void onLoadOrganizedChapter(long id, BookInfo bookInfo, Catalog catalog,
            Chapter cur, boolean fromCache) {

        DataServiceCallback dataServiceCallback = getDataServiceCallback();
        if (dataServiceCallback != null) {
            dataServiceCallback.onLoadOrganizedChapter(id, bookInfo, catalog, cur, fromCache);
        }
    }

    /**
     * Unlike the waitTo methods, this neither takes a lock nor waits, so it returns as soon as the
     * data callback does and leaves the stored result untouched.
     */
    public void loadOfflineableData(BookInfo bookInfo) {
        DataServiceCallback dataServiceCallback = getDataServiceCallback();
        if (dataServiceCallback == null) {
            return;
        }

        dataServiceCallback.onLoadOrganizedOfflineable(bookInfo);
    }

    public void waitToLoadRemainCatalog(final BookInfo bookInfo, final Catalog catalog) {
        if (getDataServiceCallback() == null) {
            return;
        }

        onLoadRemainCatalog(lock(), bookInfo, catalog);
        waitOnLock();
    }

    protected void onLoadRemainCatalog(long id, BookInfo bookInfo, Catalog catalog) {
        DataServiceCallback dataServiceCallback = getDataServiceCallback();
        if (dataServiceCallback != null) {
            dataServiceCallback.onLoadOrganizedRemainCatalog(id, bookInfo, catalog);
        }
    }

    public void waitToLoadLastPageData(final BookInfo bookInfo) {
        DataServiceCallback dataServiceCallback = getDataServiceCallback();
        if (dataServiceCallback == null) {
            return;
        }

        // The data callback is called directly here rather than through a protected hook, so
        // subclasses cannot intercept this request.
        dataServiceCallback.onLoadLastPageData(lock(), bookInfo);
        waitOnLock();
    }
}
