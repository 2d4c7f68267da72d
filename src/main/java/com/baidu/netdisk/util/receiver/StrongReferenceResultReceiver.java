package com.baidu.netdisk.util.receiver;

import android.os.Handler;

/**
 * A BaseResultReceiver that holds its target strongly, for a target (a helper made for one
 * request) that nothing else keeps alive until the result arrives.
 */
public class StrongReferenceResultReceiver<T> extends BaseResultReceiver<T> {

    private final T mReference;

    public StrongReferenceResultReceiver(T reference, Handler handler, ReceiverCallback resultView) {
        super(reference, handler, resultView);
        mReference = reference;
    }

    @Override
    protected T getReference() {
        return mReference;
    }
}
