/*
 * Empty marker interface; implementing it adds no methods or behaviour.
 */
package com.baidu.netdisk.utils;

public interface NoProguard {
}
