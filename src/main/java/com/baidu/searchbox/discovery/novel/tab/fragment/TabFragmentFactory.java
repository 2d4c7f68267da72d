/*
 * Maps tab info to a fragment. Type na with subtype 1 gives a bookshelf, h5 gives a web fragment,
 * and anything else gives an EmptyTabFragment; null info gives null.
 */
package com.baidu.searchbox.discovery.novel.tab.fragment;

/**
 * Creates the fragment for a tab according to its type.
 */
class TabFragmentFactory {

    static NovelTabBaseFragment createFragment(NovelTabInfo info) {
        NovelTabBaseFragment fragment = null;
        if (null == info) {
            return null;
        } else if (info.tabType.equals("na") && info.subType.equals("1")) {
            fragment = NovelShelfFragment.newInstance(info);
        } else if (info.tabType.equals("h5")) {
            fragment = NovelWebFragment.newInstance(info);
        } else {
            fragment = new EmptyTabFragment();
        }
        return fragment;
    }
}
