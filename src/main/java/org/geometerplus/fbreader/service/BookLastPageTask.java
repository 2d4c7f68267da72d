/*
 * Fetches a book's last-page data through the model service's callback and hands it to the task's
 * listener. The listener gets code 0 with the returned BookInfo, or code 1 when the service,
 * callback, book, novel id or usable result is missing.
 */
package org.geometerplus.fbreader.service;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.ReaderServiceHelper;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.service.ServiceTask;
import org.geometerplus.zlibrary.core.service.ZLModelServiceCallback;
import org.geometerplus.zlibrary.core.service.ZLService;

public class BookLastPageTask extends ServiceTask {
    private Book book;

    public BookLastPageTask(Context context, String serviceId,
            Book book, ServiceTask.ResultListener listener) {
        super(context, serviceId, listener);
        this.book = book;
    }

    @Override
    public void execute() {
        ZLService freeModelService = ReaderServiceHelper.getModelService(getContext());
        if (freeModelService == null) {
            notifyResult(1);
            return;
        }

        ZLModelServiceCallback callback = freeModelService.getServiceCallback();
        if (callback == null) {
            notifyResult(1);
            return;
        }

        // Checked before the callback is used, so a book with an empty novel id never reaches the
        // service.
        if (book == null || TextUtils.isEmpty(book.getNovelId())) {
            notifyResult(1);
            return;
        }

        // The result code and objects are read from the shared callback right after this returns,
        // so they must be in place by then. Any non-zero code is reported as 1.
        callback.waitToLoadLastPageData(book.createBookInfo());

        if (callback.getResultCode() == 0) {
            Object[] objects = callback.getResultObject();
            // When the code is 0 but no BookInfo is returned, failure is reported.
            if (objects != null && objects.length > 0 && objects[0] instanceof BookInfo) {
                notifyResult(0, (BookInfo) objects[0]);
            } else {
                notifyResult(1);
            }
        } else {
            notifyResult(1);
        }
    }
}
