/*
 * Asks the reader's model service to load offline data for a book. execute finds the service and
 * its callback, and for a book with a non-empty novel id hands the book's info to
 * loadOfflineableData. Only failures are reported here, with code 1. A successful request sends no
 * result from this class, so any completion signal must come through the callback.
 */
package org.geometerplus.fbreader.service;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.reader.ReaderServiceHelper;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.service.ServiceTask;
import org.geometerplus.zlibrary.core.service.ZLModelServiceCallback;
import org.geometerplus.zlibrary.core.service.ZLService;

/**
 * 离线的task
 *
 */
public class LoadOfflineServiceTask extends ServiceTask {

    /**
     * The book to load offline; null or a missing novel id ends the task with code 1.
     */
    private Book book;

    /**
     * 构造
     * @param context      上下文
     * @param bookKey      书的key
     * @param resultListener 任务结果监听
     */
    public LoadOfflineServiceTask(Context context, String bookKey
            , Book book, ResultListener resultListener) {
        super(context, bookKey, resultListener);
        this.book = book;
    }

    @Override
    public void execute() {
        //获取service
        ZLService service = ReaderServiceHelper.getModelService(getContext());
        if (service == null) {
            notifyResult(1, new Object[0]);
            return;
        }

        ZLModelServiceCallback callback = service.getServiceCallback();
        if (callback == null) {
            notifyResult(1, new Object[0]);
            return;
        }

        if (book != null && !TextUtils.isEmpty(book.getNovelId())) {
            //调用service方法加载离线数据
            callback.loadOfflineableData(book.createBookInfo());
        } else {
            notifyResult(1, new Object[0]);
        }
    }
}
