package com.baidu.netdisk.ufo.binaryapi;

/**
 * UFO反馈问题类型
 */
public class UfoBinaryTypes {

    /**
     * 默认为问题类型
     */
    public static final int TYPE_DEFAULT = 0;
    /**
     * 设置为文件问题类型
     */
    public static final int TYPE_FILE = 1;
    /**
     * 设置为文件夹问题类型
     */
    public static final int TYPE_FOLDER = 2;
}
