/*
 * An interface with one method, which takes an IEventListener.
 */
package com.baidu.browser.core.event;

public interface IEventInterface {

    /**
     * 给eventcenter注册一个监听者
     */
    public void addListener(IEventListener r);
}
