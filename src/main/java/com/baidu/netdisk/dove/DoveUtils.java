/*
 * Has no members; the private constructor blocks instantiation.
 */
package com.baidu.netdisk.dove;

public final class DoveUtils {
    private DoveUtils() {
    }

}
