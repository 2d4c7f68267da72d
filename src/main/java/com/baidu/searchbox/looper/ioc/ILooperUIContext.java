/*
 * Declares one hook that asks to cancel block checking for the current message.
 */
package com.baidu.searchbox.looper.ioc;

public interface ILooperUIContext {
    /**
     * 在当前消息取消卡顿检测
     * @return boolean
     */
    boolean cancelBlockCheck();
}
