/*
 * Holds integer constants for three sort orders: name, time and size.
 */
package com.baidu.netdisk.filesystemcommon;

public class FileSelectMode {

    public static final int SORT_BY_NAME = 0X00000000;

    public static final int SORT_BY_TIME = 0X00000001;

    public static final int SORT_BY_SIZE = 0X00000002;

}
