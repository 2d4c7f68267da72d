/*
 * Has no members; its private constructor blocks instances from outside the class.
 */
package com.baidu.netdisk.lib.log;

public final class LogUtils {
    private LogUtils() {

    }

}
