package com.baidu.searchbox.discovery.novel.tab.fragment;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;

/**
 * Fallback fragment for unsupported tab types; it creates no NovelTab.
 */

public class EmptyTabFragment extends NovelTabBaseFragment {

    @Override
    protected NovelTab makeNovelTab(Context context,NovelTabInfo tabInfo) {
        return null;
    }
}
