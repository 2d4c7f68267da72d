/*
 * Loads the native library BDPrecreate_V1_1 when the class loads, and exposes three native methods
 * that turn a file size, block count, salt and existing key into a string.
 */
package com.baidu.netdisk.kernel.encode;

public class KeyMaker {
    public static final String LIBRARY_NAME = "BDPrecreate_V1_1";

    static {
        System.loadLibrary(LIBRARY_NAME);
    }

    public static native String convertToRC4Key(long filesize, int blocknum, String salt, String oldkey);

    public static native String converToSha1Key(long filesize, int blocknum, String salt, String oldkey);

    public static native String convertToBTKey(long filesize, int blocknum, String salt, String oldkey);
}
