/*
 * Pre-open check for local-file strategies: a book passes only if it is non-null, has a non-empty
 * path and BookEntityHelper reports its file exists; otherwise mErrorType records which check
 * failed.
 */
package com.baidu.bdreader.bdnetdisk;

import android.text.TextUtils;

import com.baidu.bdreader.bdnetdisk.util.OpenBookErrorType;

abstract class AbstractOpenBookLocalStrategy extends AbstractOpenBookBaseStrategy {
    

    @Override
    protected boolean preOpenBook(BookEntity bookEntity) {
        if (bookEntity == null || TextUtils.isEmpty(bookEntity.pmBookPath)) {
            mErrorType = OpenBookErrorType.PARAM_ERROR;
            return false;
        }
        // Runs only after the null and empty-path check, so the helper receives an entity with a
        // path.
        if (!BookEntityHelper.isBookFileExist(bookEntity)) {
            mErrorType = OpenBookErrorType.BOOK_NOT_EXIST;
            return false;
        }
        return true;
    }
    
}
