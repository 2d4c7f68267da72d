/*
 * Single-method callback carrying an untyped Object result from the host back to the novel module.
 */
package com.baidu.searchbox.novel.api;

public interface IBoxNovelContextCallback extends NoProGuard {
    void onResult(Object object);
}
