/*
 * Keeps a lock-guarded list of preload idle listeners and calls onIdle on each one when notifyIdle
 * runs.
 */
package com.baidu.netdisk.base.imageloader;

import java.util.LinkedList;
import java.util.List;

class IdleListenerRegistry {

    private final List<IGlidePreLoadIdleListener> idleListeners = new LinkedList<IGlidePreLoadIdleListener>();

    void addIdleListener(IGlidePreLoadIdleListener listener) {
        synchronized (idleListeners) {
            idleListeners.add(listener);
        }
    }

    void removeIdleListener(IGlidePreLoadIdleListener listener) {
        synchronized (idleListeners) {
            idleListeners.remove(listener);
        }
    }

    /**
     * Loops over a copy of the list, so listeners run outside the lock and can add or remove
     * listeners during onIdle without a ConcurrentModificationException.
     */
    void notifyIdle() {
        for (IGlidePreLoadIdleListener listener : getListenersSnapshot()) {
            listener.onIdle();
        }
    }

    private List<IGlidePreLoadIdleListener> getListenersSnapshot() {
        List<IGlidePreLoadIdleListener> result = new LinkedList<IGlidePreLoadIdleListener>();
        synchronized (idleListeners) {
            result.addAll(idleListeners);
        }
        return result;
    }
}
