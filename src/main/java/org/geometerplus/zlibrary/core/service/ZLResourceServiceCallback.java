/*
 * Lets the reader request a chapter's images and other resources from a DataServiceCallback, then
 * block until that load reports finished for the lock id passed along. With no data callback, it
 * returns at once.
 */
package org.geometerplus.zlibrary.core.service;

import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.Catalog;
import com.baidu.searchbox.reader.Chapter;
import com.baidu.searchbox.reader.DataServiceCallback;

public class ZLResourceServiceCallback extends ZLServiceCallback {

    public ZLResourceServiceCallback(DataServiceCallback callback) {
        setDataServiceCallback(callback);
    }

    //===========================
    //资源化接口 - 加载章节图片等相关资源数据
    //对外API
    public final void waitToLoadChapterSources(final BookInfo bookInfo, final Catalog catalog,
                                               final Chapter chapter) {
        if (getDataServiceCallback() == null) {
            return;
        }

        // The id from lock() identifies this request when the loader reports back through
        // notifyLoadDataFinished.
        onLoadChapterSources(lock(), bookInfo, catalog, chapter);
        waitOnLock();
    }

    protected void onLoadChapterSources(long id, BookInfo bookInfo,Catalog catalog, Chapter chapter) {

        DataServiceCallback dataServiceCallback = getDataServiceCallback();
        if (dataServiceCallback != null) {
            dataServiceCallback.onLoadChapterSources(id, bookInfo, catalog, chapter);
        }
    }
}
