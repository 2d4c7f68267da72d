package com.baidu.netdisk.uiframe.message;

/**
 * 页面消息封装
 */
public class Message2 {
    /**
     * 消息来源，默认为-1
     */
    public int from = -1;

    /**
     * 消息的类型
     */
    public int what;

    /**
     * 消息第一个参数
     */
    public int arg1;

    /**
     * 消息第二个参数
     */
    public int arg2;

    /**
     * 消息第三个参数
     */
    public int extraInt;

    /**
     * 消息携带的对象
     */
    public Object obj;
}
