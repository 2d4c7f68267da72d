/*
 * Base class whose scroll callbacks all have empty bodies, so a subclass overrides only the events
 * it needs.
 */
package com.baidu.searchbox.novel.lightbrowser.common;

public abstract class ScrollListener {
    public void onScrollStart(int scrolls) {

    }

    public void onScrollEnd(int scolls) {

    }

    public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {

    }
}
