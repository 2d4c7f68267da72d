package com.baidu.netdisk.utils;

/**
 * The processors this process may use.
 */
public final class CpuUtils {

    private CpuUtils() {
    }

    public static int availableProcessors() {
        return Runtime.getRuntime().availableProcessors();
    }
}
