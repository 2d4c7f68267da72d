/*
 * No-op H5 page lifecycle callback in which all four hooks (start, end, show, hide) ignore their
 * arguments, so a subclass can override only the ones it needs.
 */
package com.baidu.searchbox.novel.browseradapter;

import com.baidu.searchbox.novel.lightbrowser.H5PageLifeCycle;

public class PageLifecycleAdapter implements H5PageLifeCycle.IPageLifecycleCallback{

    @Override
    public void onPageStart(String s, String s1, String s2) {

    }

    @Override
    public void onPageEnd(String s, String s1, String s2) {

    }

    @Override
    public void onPageShow(String s, String s1) {

    }

    @Override
    public void onPageHide(String s, String s1) {

    }
}
