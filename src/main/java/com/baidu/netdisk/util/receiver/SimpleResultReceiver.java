package com.baidu.netdisk.util.receiver;

import android.os.Handler;

/**
 * A result receiver for a request whose result nobody acts on: it keeps its target like any
 * receiver, and a failure goes to the callback it was given (none when null).
 */
public class SimpleResultReceiver<T> extends BaseResultReceiver<T> {

    public SimpleResultReceiver(T reference, Handler handler, ReceiverCallback resultView) {
        super(reference, handler, resultView);
    }
}
