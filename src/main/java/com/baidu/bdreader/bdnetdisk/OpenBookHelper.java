/*
 * Entry point for opening a local book. It rejects a null entity or context, picks an opening
 * strategy from the book's file extension, and runs that strategy through a new
 * OpenBookStrategyExecutor that carries the optional callback.
 */
package com.baidu.bdreader.bdnetdisk;

import android.content.Context;
import android.os.Bundle;

public class OpenBookHelper {

    /**
     * 记录当前Open的是那本书
     */
    public static String CURRENT_READER_CONTROLLER_NAME = "";
    /**
     * 到达最后一页的定义
     */
    public static double READ_ALL_PAGE_PERCENT = 0.95;

    public static final int DONE = 1;
    /**
     * 本地书
     */
    public static final int OPEN_BOOK_LOCAL = 1;

    private OpenBookStrategyExecutor mStrategyExecutor;
    private AbstractOpenBookBaseStrategy mStrategy;
    private IOpenBookCallback mCallback;

    /**
     * Without a callback, null is handed on to the executor and to the strategy.
     */
    public OpenBookHelper() {

    }

    public OpenBookHelper(IOpenBookCallback callback) {
        this.mCallback = callback;
    }

    public boolean openBook(Context context, BookEntity bookEntity, Bundle extra) {
        return openBook(context, bookEntity, extra, OPEN_BOOK_LOCAL);
    }

    public boolean openBook(Context context, BookEntity bookEntity, Bundle extra, int openBookType) {

        if (bookEntity == null) {
            return false;
        }

        if (context == null) {
            return false;
        }

        // Only an epub extension selects the epub strategy; txt, and every other or missing
        // extension, uses the txt reader.
        if (BookEntityHelper.isTxt(bookEntity)) {
            this.mStrategy = new OpenTxtStrategy();
        } else if (BookEntityHelper.isEpub(bookEntity)) {
            this.mStrategy = new OpenEpubStrategy();
        } else {
            this.mStrategy = new OpenTxtStrategy();
        }

        // Each call replaces the previous strategy and executor, so only the latest book's
        // strategy is kept.
        mStrategyExecutor = new OpenBookStrategyExecutor(mStrategy, mCallback);

        boolean result = mStrategyExecutor.openBook(context, bookEntity, extra);

        return result;
    }

}
