/*
 * Callbacks for each stage of a socket write: ready, complete, failed or cancelled.
 */
package com.baidu.netdisk.socket.view;

public interface IWriteSocket {

    void onWriteReady();

    void onWriteComplete();

    void onWriteFailed();

    void onWriteCancelled();
}
