/*
 * Has no members; the private constructor stops any instance from being made outside.
 */
package com.baidu.netdisk.lib.app;

public final class AppUtils {
    private AppUtils() {
        
    }
}
