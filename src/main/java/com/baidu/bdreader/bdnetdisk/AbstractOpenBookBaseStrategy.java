/*
 * Base for every open-book strategy: openBook runs the subclass check preOpenBook, then open, and
 * reports the combined result to an optional callback. A subclass records why it failed by setting
 * mErrorType, which is passed to openFail together with the entity.
 */
package com.baidu.bdreader.bdnetdisk;

import android.content.Context;
import android.os.Bundle;

import com.baidu.bdreader.bdnetdisk.util.OpenBookErrorType;

/**
 * 所有打开书籍 策略基类
 * 
 *
 */
public abstract class AbstractOpenBookBaseStrategy {

    protected OpenBookErrorType mErrorType;

    public boolean openBook(Context context, BookEntity bookEntity, Bundle extras, IOpenBookCallback openBookCallback) {
        boolean openRet = false;
        // && short-circuits, so open is never called once preOpenBook rejects the entity, and the
        // error type set by that check is the one reported.
        if (preOpenBook(bookEntity) && open(context, bookEntity, extras)) {
            openRet = true;
        }
        if (openBookCallback != null) {
            if(openRet){
                openBookCallback.openSuccess();
            } else {
                openBookCallback.openFail(mErrorType, bookEntity);
            }
            
        }
        return openRet;
        
    }
    
    
    /**
     * 
     * 不同的openbookstrategy的前处理。用于判断该bookentity是否适合合法打开。
     * 
     * @param bookEntity
     * @return
     */
    protected abstract boolean preOpenBook(BookEntity bookEntity);
    

    /**
     * 
     * 打开书籍的处理。
     * 
     * @param context
     * @param bookEntity
     * @param extras
     * @return
     */
    public abstract boolean open(Context context, BookEntity bookEntity, Bundle extras);
    
}
