/*
 * Abstract subtype of WebViewScrollListener that declares no members of its own.
 */
package com.baidu.searchbox.novel.browseradapter;

import com.baidu.searchbox.novel.lightbrowser.scroll.WebViewScrollListener;

public abstract class ScrollEventListenerBase extends WebViewScrollListener {

}
