/*
 * Creates bookshelf tabs. newInstance stores the tab info, and makeNovelTab ignores it and returns
 * a new NovelBookShelfTab.
 */
package com.baidu.searchbox.discovery.novel.tab.fragment;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;

/**
 * A bookshelf fragment.
 */
public class NovelShelfFragment extends NovelTabBaseFragment {


    public static NovelShelfFragment newInstance(NovelTabInfo info) {
        NovelShelfFragment fragment = new NovelShelfFragment();
        fragment.setTabInfo(info);
        return fragment;
    }

    @Override
    protected NovelTab makeNovelTab(Context context,NovelTabInfo info) {
        return new NovelBookShelfTab(context);
    }

}
