/*
 * Contract for a feedback module exposing one call, show, which opens the feedback page.
 */
package com.baidu.netdisk.ufo.binaryapi;

public interface IUfo {

    /**
     * 显示反馈页面
     */
    void show();

}
