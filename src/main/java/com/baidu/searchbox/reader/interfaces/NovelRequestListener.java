/*
 * Callback for a request: result text on success, failure text otherwise.
 */
package com.baidu.searchbox.reader.interfaces;

public interface NovelRequestListener {
    void onSuccess(String result);

    void onFail(String throwable);

}
