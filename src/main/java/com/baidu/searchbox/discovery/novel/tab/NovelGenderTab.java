/*
 * Web tab whose start URL and flow name depend on which home tab it stands for. getStartUrl picks
 * a configured URL by tab type, runs it through the URL processor and then adds the from-action
 * parameter; getFlowName reads the title of the matching tab from the shared tab host's bar.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.novel.util.UrlProcessor;
import com.baidu.searchbox.novelui.viewpager.BdPagerTabHost;
import com.baidu.searchbox.story.net.base.NovelRequestConfig;

public class NovelGenderTab extends NovelWebTab {
    private NovelHomeActivity.NovelTabs mTabType;
    private BdPagerTabHost mTabHost;

    public NovelGenderTab(Context context, NovelHomeActivity.NovelTabs type, BdPagerTabHost tabHost) {
        super(context);
        mTabType = type;
        mTabHost = tabHost;
    }

    @Override
    public String getStartUrl() {
        String url;
        // Only the MALE tab appends data=lite, after processing; any type other than MALE or FREE
        // falls back to the default URL.
        if (mTabType == NovelHomeActivity.NovelTabs.MALE) {
            url = UrlProcessor.getInstance(mContext).processUrl(NovelRequestConfig.getMaleTabUrl()) + "&data=lite";
        } else if (mTabType == NovelHomeActivity.NovelTabs.FREE) {
            url = UrlProcessor.getInstance(mContext).processUrl(NovelRequestConfig.getFreeTabUrl());
        } else {
            url = UrlProcessor.getInstance(mContext).processUrl(NovelRequestConfig.getDefaultTabUrl());
        }
        return NovelHomeActivity.addFromActionToUrl(url);
    }

    @Override
    protected String getFlowName() {

        // The tab index is the enum ordinal, so enum order must match tab order in the bar; the
        // result is an empty string when the bar or that tab is missing.
        return (mTabHost.getPagerTabBar() != null && mTabHost.getPagerTabBar().getTabAt(mTabType.ordinal()) != null) ? mTabHost.getPagerTabBar().getTabAt(mTabType.ordinal()).getTitle() : "";
    }
}
