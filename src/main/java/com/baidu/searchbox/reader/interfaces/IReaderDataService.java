package com.baidu.searchbox.reader.interfaces;

import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.Catalog;
import com.baidu.searchbox.reader.Chapter;
import com.baidu.searchbox.reader.PiratedChapterExtra;

public interface IReaderDataService {
    /**
     * Error codes passed to LoadDataCallback.onError.
     */
    int RESULT_ERROR_CODE_NETWORK = 0;
    int RESULT_ERROR_CODE_SERVER = 1;
    int RESULT_ERROR_CODE_DATA = 2;
    int RESULT_ERROR_CODE_OTHER = 3;

    /**
     * 更新本地目录数据
     */
    void updatePiratedCatalog();

    /**
     * 加载目录数据
     *
     * @param bookInfo  书籍信息
     * @param isNetwork 是否强制从网络加载数据
     * @param callback  回调
     */
    void loadPiratedCatalog(BookInfo bookInfo, boolean isNetwork, LoadDataCallback<Catalog> callback);

    /**
     * 加载ChapterExtra数据
     *
     * @param bookInfo  书籍信息
     * @param isNetwork 是否强制从网络加载数据
     * @param callback  回调
     */
    void loadPiratedChapterExtra(BookInfo bookInfo, boolean isNetwork, LoadDataCallback<PiratedChapterExtra> callback);

    /**
     * 加载Chapter数据
     *
     * @param bookInfo   book 书籍信息
     * @param chapter    chapter 章节信息
     * @param offset     offset 加载偏移cid
     * @param isNetwork  isNetwork 是否强制从网络加载
     * @param entityCall entityCall 回调
     */
    void loadPiratedChapter(BookInfo bookInfo, Chapter chapter, int offset, boolean isNetwork, LoadDataCallback<Chapter> entityCall);


    /**
     * A load is expected to end in exactly one of onSuccess or onError.
     */
    interface LoadDataCallback<T> {
        void onSuccess(T result);

        void onError(int errorCode, String message);
    }
}
