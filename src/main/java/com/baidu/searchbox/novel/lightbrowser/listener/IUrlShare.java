package com.baidu.searchbox.novel.lightbrowser.listener;

/**
 * Single no-argument method, urlShare, for implementers that share a URL.
 */
public interface IUrlShare {
    public void urlShare();
}
