/*
 * Has no members; the private constructor only prevents instantiation.
 */
package com.baidu.netdisk.doubleclick;

public final class DoubleClickUtils {

    private DoubleClickUtils() {

    }
}
