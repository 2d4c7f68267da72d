/*
 * Generic observer registry backed by a HashSet, so each observer is held once and matched by
 * equals and hashCode.
 */
package com.baidu.bdreader.tts.listenr;

import java.util.HashSet;
import java.util.Set;

public class ListenWrapper<T> {

    protected Set<T> observables = new HashSet<T>();

    public void registerObserver(T obj) {
        if (!observables.contains(obj)) {
            observables.add(obj);
        }
    }

    public void unregisterObserver(T obj) {
        if (observables.contains(obj)) {
            observables.remove(obj);
        }
    }
}
