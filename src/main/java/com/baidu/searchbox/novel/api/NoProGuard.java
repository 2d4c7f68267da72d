package com.baidu.searchbox.novel.api;

/**
 * 不被混淆的接口标记类
 *
 */
public interface NoProGuard {
}
