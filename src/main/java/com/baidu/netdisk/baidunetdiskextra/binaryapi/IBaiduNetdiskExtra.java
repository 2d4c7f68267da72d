/*
 * Declares a single no-argument initialize entry point returning nothing.
 */
package com.baidu.netdisk.baidunetdiskextra.binaryapi;

/**
 * baiduNetdsikExtra初始化入口
 */

public interface IBaiduNetdiskExtra{
    public void initialize();
}
