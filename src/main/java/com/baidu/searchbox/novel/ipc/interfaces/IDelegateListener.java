/*
 * Callback with a single completion method and no arguments.
 */
package com.baidu.searchbox.novel.ipc.interfaces;

public interface IDelegateListener {
    void onDelegateComplete();
}
