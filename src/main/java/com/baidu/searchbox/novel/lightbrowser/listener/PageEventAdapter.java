package com.baidu.searchbox.novel.lightbrowser.listener;

/**
 * Base class whose onPageEvent, taking an event string and a call id, does nothing unless a
 * subclass overrides it.
 */
public class PageEventAdapter {
    public void onPageEvent(String event, int callId) {}
}
