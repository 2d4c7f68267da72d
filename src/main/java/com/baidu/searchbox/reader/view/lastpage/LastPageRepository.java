/*
 * Lazily created singleton that loads last-page data through the reader's model service and hands
 * it to LastPageManager. requestLastPageData builds a LoadBookInfoServiceTask for the current book
 * and queues it. When the task reports back, the listener from getLastPageTaskCallback passes the
 * BookInfo extra info to the app and calls LastPageManager.showLastPage with the command that
 * getLastPageCmd also reads. The instance holds no fields, and release only drops it, so the next
 * getInstance creates a new one.
 */
package com.baidu.searchbox.reader.view.lastpage;

import android.content.Context;
import android.util.Log;

import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.ReaderServiceHelper;
import com.baidu.searchbox.reader.enums.ReaderBaseEnum;
import com.baidu.searchbox.reader.view.ReaderUtility;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.service.LoadBookInfoServiceTask;
import org.geometerplus.zlibrary.core.service.ServiceTask;
import org.geometerplus.zlibrary.core.service.ZLService;
import org.geometerplus.zlibrary.text.model.ZLTextModelList;

public class LastPageRepository {
    private static LastPageRepository instance = null;

    private LastPageRepository() {

    }

    /**
     * The first call creates the instance under the class lock; later calls return it without
     * locking.
     */
    public static LastPageRepository getInstance() {
        if (instance == null) {
            synchronized (LastPageRepository.class) {
                if (instance == null) {
                    instance = new LastPageRepository();
                }
            }
        }
        return instance;
    }

    public static void release() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Returns a new listener each call. It acts only when the app exists, resultCode is 0 and
     * there is exactly one result that is a BookInfo; any other outcome shows nothing.
     */
    public static ServiceTask.ResultListener getLastPageTaskCallback() {
        return new ServiceTask.ResultListener() {
            @Override
            public void onResult(int resultCode, Object ... results) {
                FBReaderApp app = ReaderUtility.getFBReaderApp();
                if (app == null) {
                    return;
                }
                if (resultCode == 0 &&
                        results != null && results.length == 1) {
                    if (results[0] instanceof BookInfo) {
                        BookInfo lastPageBookInfo = (BookInfo) results[0];
                        app.d(lastPageBookInfo.getExtraInfo());
                        // The command is read from the app after the extra info has been handed
                        // over, then passed to showLastPage, which still applies its 2000 ms
                        // throttle.
                        LastPageManager.showLastPage(app.P());
                    }
                }
            }
        };
    }

    public String getLastPageCmd() {
        FBReaderApp app = ReaderUtility.getFBReaderApp();
        // Null when there is no app; LastPageManager treats null and empty alike through
        // TextUtils.isEmpty.
        return app == null ? null : app.P();
    }

    public void requestLastPageData(ZLTextModelList list) {
        Log.d("lastPage", "requestLastPageData");
        FBReaderApp app = ReaderUtility.getFBReaderApp();
        Context context = ReaderUtility.getViewContext();
        ZLService service = ReaderServiceHelper.getModelService(context);
        // A missing app, context or service ends the request silently, so no listener runs and no
        // page appears.
        if (app == null || context == null || service == null) {
            return;
        }
        Book book = app.A();
        // With no open book there is nothing to key the request on, so it is dropped.
        if (book == null) return;
        String typedBookId = ServiceTask.buildTypedKey(book.getNovelId(), book.getReadType(), 5);
        // The task receives the model list and the listener, so its result reaches
        // getLastPageTaskCallback rather than the caller.
        LoadBookInfoServiceTask loadBookInfoServiceTask = new LoadBookInfoServiceTask(context, typedBookId, book, list, getLastPageTaskCallback());
        service.addTask(1, book.getNovelId(), ReaderBaseEnum.ServiceTaskType.LAST_PAGE_DATA,
                loadBookInfoServiceTask, false);
    }
}
