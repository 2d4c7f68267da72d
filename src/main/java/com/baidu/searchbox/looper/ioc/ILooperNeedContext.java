/*
 * Declares two hooks that write looper state through a Printer: the current message and the
 * message queue.
 */
package com.baidu.searchbox.looper.ioc;

import android.util.Printer;

public interface ILooperNeedContext {
    /**
     * 打印当前looper的信息（消息）
     */
    void dumpLooper(Printer printer);
    /**
     * 打印当前消息队列
     */
    void dumpQueue(Printer printer);
}
