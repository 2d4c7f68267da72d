/*
 * Callback that delivers a read result together with the origin of the request.
 */
package com.baidu.netdisk.socket.view;

public interface IReadSocket<T> {

    /**
     * 网络数据读取完成处理
     *
     * @param result
     */
    void onReadComplete(T result, int requestFrom);

}
