/*
 * Reports an open attempt's result: success, or failure with its error type and book.
 */
package com.baidu.bdreader.bdnetdisk;

import com.baidu.bdreader.bdnetdisk.util.OpenBookErrorType;

/**
 * 打开书的回调
 */
public interface IOpenBookCallback {

	void openSuccess();

	void openFail(OpenBookErrorType errorType, BookEntity bookEntity);
}
