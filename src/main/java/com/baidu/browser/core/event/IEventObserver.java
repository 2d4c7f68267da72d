package com.baidu.browser.core.event;

import android.os.Bundle;

/**
 * 
 * 功能描述:事件观察者
 * 
 */
public interface IEventObserver {

    /**
     * 事件更新
     * 
     * @param msgBody
     *            事件属性
     */
    void onStateChanged(int id, Bundle msgBody);
}
