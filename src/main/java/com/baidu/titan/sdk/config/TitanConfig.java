/*
 * Holds a compile-time debug switch for the SDK, fixed off.
 */
package com.baidu.titan.sdk.config;

public class TitanConfig {
    public static final boolean DEBUG = false;
}
