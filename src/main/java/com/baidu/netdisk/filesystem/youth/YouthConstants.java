package com.baidu.netdisk.filesystem.youth;

public class YouthConstants {
    /**
     * These three values, 0 to 2, are the only types defined here.
     */
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
}
