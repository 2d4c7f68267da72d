/*
 * An empty interface with no members, used only as a type.
 */
package com.baidu.netdisk.kernel.service;

public interface BaseActions {
}
