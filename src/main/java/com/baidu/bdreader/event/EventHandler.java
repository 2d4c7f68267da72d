package com.baidu.bdreader.event;

/**
 * Called with the event type it was registered for and the data passed to dispatchEvent.
 */
public abstract interface EventHandler {
    /**
     * 事件触发回调接口.
     * 
     * @param type
     *            事件类型.
     * @param data
     *            事件携带参数.
     */
    public void onEvent(int type, Object data);
}
