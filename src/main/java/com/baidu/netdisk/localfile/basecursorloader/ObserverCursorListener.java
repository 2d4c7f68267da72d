/*
 * Listener contract with a single onChanged callback, which BucketCursorLoader.notifyObservers
 * calls on each registered listener.
 */
package com.baidu.netdisk.localfile.basecursorloader;

public interface ObserverCursorListener {
    public void onChanged();
}
