package com.baidu.bdreader.event;

public class EventBaseObject {
    
    /**
     * All listener work is passed to this dispatcher; the null checks below only matter if the
     * field were ever cleared.
     */
    private EventDispatcher mEventDispatcher = new EventDispatcher();

    public EventBaseObject() {
    }

    /**
     * 添加事件接收监听器.
     * 
     * @param type
     *            事件类型.
     * @param handler
     *            回调接口.
     */
    public void addEventHandler(int type, EventHandler handler) {
        if (mEventDispatcher != null) {
            mEventDispatcher.addEventHandler(type, handler);
        }
    }

    /**
     * 删除指定类型及其回调接口.
     * 
     * @param type
     *            事件类型.
     * @param handler
     *            回调接口.
     */
    public void removeEventHandler(int type, EventHandler handler) {
        if (mEventDispatcher != null) {
            mEventDispatcher.removeEventHandler(type, handler);
        }
    }

    /**
     * 删除所有监听器.
     */
    public void removeEventHandler() {
        if (mEventDispatcher != null) {
            mEventDispatcher.removeAll();
        }
    }

    /**
     * 事件响应派发方法.
     * 
     * @param type
     *            事件类型.
     * @param data
     *            事件携带的参数.
     * @param posted
     *            是否发送至主线程运行.
     */
    public void dispatchEvent(int type, Object data, boolean posted) {
        // With posted true, handlers run later on the main thread rather than on the caller's
        // thread.
        if (mEventDispatcher != null) {
            mEventDispatcher.dispatchEvent(type, data, posted);
        }
    }
    
    /**
     * 事件响应派发方法.
     * 
     * @param type
     *            事件类型.
     * @param data
     *            事件携带的参数.
     */
    public void dispatchEvent(int type, Object data) {
        // Runs handlers synchronously on the calling thread.
        if (mEventDispatcher != null) {
            mEventDispatcher.dispatchEvent(type, data, false);
        }
    }
}
