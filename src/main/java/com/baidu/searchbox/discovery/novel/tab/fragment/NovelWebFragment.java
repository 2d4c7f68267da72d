/*
 * Creates web-page tabs. newInstance stores the tab info, and makeNovelTab passes it with the
 * context to a new NovelWebTabImpl when the fragment attaches.
 */
package com.baidu.searchbox.discovery.novel.tab.fragment;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;
import com.baidu.searchbox.discovery.novel.tab.NovelWebTabImpl;

/**
 * Fragment that hosts a web page tab.
 *
 */
public class NovelWebFragment extends NovelTabBaseFragment {

    public static NovelWebFragment newInstance(NovelTabInfo info) {
        NovelWebFragment fragment = new NovelWebFragment();
        fragment.setTabInfo(info);
        return fragment;
    }

    @Override
    protected NovelTab makeNovelTab(Context context,NovelTabInfo info) {
        return new NovelWebTabImpl(context, info);
    }

}
