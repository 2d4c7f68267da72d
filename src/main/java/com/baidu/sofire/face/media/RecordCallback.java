/*
 * Receives error codes, such as -5, from recording started asynchronously.
 */
package com.baidu.sofire.face.media;

public interface RecordCallback {

    void onError(int res);

}
