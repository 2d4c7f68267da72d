package com.baidu.searchbox.reader;

/**
 * 不需要混淆的空接口
 *
 */
public interface NoProGuard {

}
