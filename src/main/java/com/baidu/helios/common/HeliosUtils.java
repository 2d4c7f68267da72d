/*
 * Holder for shared helpers, and the private constructor blocks instantiation.
 */
package com.baidu.helios.common;

/**
 * 通用工具类
 */
public final class HeliosUtils {
    private HeliosUtils() {
    }
}
