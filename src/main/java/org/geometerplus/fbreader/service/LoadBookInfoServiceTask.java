/*
 * Asks the reader's model service for a book's info and reports it to the result listener. execute
 * finds the service and its callback, requests the data for a book with a non-empty novel id, and
 * then reads the callback's result code and objects. Only a BookInfo in the first result slot
 * counts as success, reported with code 0. Every other outcome marks the model list's info load as
 * failed and reports code 1 with an empty array, so modelList must not be null.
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
import org.geometerplus.zlibrary.text.model.ZLTextModelList;

/**
 * 载入书籍信息
 * 这里只是通知Service去载入书籍信息，并把结果通过监听返回
 */
public class LoadBookInfoServiceTask extends ServiceTask {

    /**
     * The book whose info is requested; a null book or an empty novel id leads to failure code 1.
     */
    private Book book;

    /**
     * Shared model list; only its info-load-failed flag is set here, and only on failure.
     */
    private ZLTextModelList modelList;

    /**
     * 构造
     *
     * @param context      上下文
     * @param bookKey      书的key
     * @param book         书
     * @param modelList    模型集合
     * @param resultListener 任务结果监听
     */
    public LoadBookInfoServiceTask(Context context, String bookKey, Book book
            , ZLTextModelList modelList, ResultListener resultListener) {
        super(context, bookKey, resultListener);
        this.book = book;
        this.modelList = modelList;
    }

    @Override
    public void execute() {
        //获取service
        ZLService service = ReaderServiceHelper.getModelService(getContext());
        if (service == null) {
            modelList.setInfoLoadFailed(true);
            notifyResult(1, new Object[0]);
            return;
        }
        ZLModelServiceCallback callback = service.getServiceCallback();
        if (callback == null) {
            modelList.setInfoLoadFailed(true);
            notifyResult(1, new Object[0]);
            return;
        }
        // A book without a novel id gets no request to the service.
        if (book != null && !TextUtils.isEmpty(book.getNovelId())) {
            //调用service方法获取书籍信息
            callback.waitToLoadLastPageData(book.createBookInfo());
            //判断获取是否正确
            if (callback.getResultCode() == 0) {
                //对返回值进行处理
                Object[] objects = callback.getResultObject();
                // A result with code 0 still fails if the first slot is missing or holds anything
                // other than a BookInfo.
                if (objects != null && objects.length > 0 && objects[0] instanceof BookInfo) {
                    BookInfo info = (BookInfo) objects[0];
                    notifyResult(0, info);
                } else {
                    modelList.setInfoLoadFailed(true);
                    notifyResult(1, new Object[0]);
                }
            } else {
                modelList.setInfoLoadFailed(true);
                notifyResult(1, new Object[0]);
            }
        } else {
            modelList.setInfoLoadFailed(true);
            notifyResult(1, new Object[0]);
        }
    }
}
