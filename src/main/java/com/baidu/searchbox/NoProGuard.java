package com.baidu.searchbox;

/**
 * Marks a class whose names must survive code shrinking (event and data classes read by name).
 */
public interface NoProGuard {
}
