/*
 * Binds one opening strategy to one callback and forwards open requests to it. A request goes
 * either through the strategy's callback-aware openBook or straight to its open method.
 */
package com.baidu.bdreader.bdnetdisk;

import android.content.Context;
import android.os.Bundle;

/**
 * 执行打开书的Stategy
 * 
 */

public class OpenBookStrategyExecutor {

    private AbstractOpenBookBaseStrategy mStrategy;
    
    private IOpenBookCallback mCallback;

    public OpenBookStrategyExecutor(AbstractOpenBookBaseStrategy strategy, IOpenBookCallback callback) {
        this.mStrategy = strategy;
        this.mCallback = callback;
    }

    public boolean openBook(Context context, BookEntity bookEntity, Bundle extra) {
        // The callback stored at construction, which may be null, is passed on every call.
        return mStrategy.openBook(context, bookEntity, extra, mCallback);
    }

    /**
     * 直接打开书籍，不经过回调
     * 
     * @param context
     * @param bookEntity
     * @param extra
     * @return
     */
    public boolean openBookDirectly(Context context, BookEntity bookEntity, Bundle extra) {
        return mStrategy.open(context, bookEntity, extra);
    }
}
