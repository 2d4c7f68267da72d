/*
 * Lets a caller ask an implementation for its controller type as an integer.
 */
package com.baidu.bdreader.ui.listener;

public interface IControllerListner {

    /** 获取当前控制器类型 */
    public int getControllerType();
}
