/*
 * Callback that EventDispatcher calls with each published Event whose type the handler is
 * subscribed to.
 */
package com.baidu.bdreader.bdnetdisk.event;

public interface EventHandler {

    void onEvent(Event event);
}
