/*
 * Builds feed request URLs by putting the current search box host in front of a fixed path whose
 * cmd parameter is 175 or 120. The host is read on every call, so a host change applies to the
 * next URL.
 */
package com.baidu.searchbox.novel.lightbrowser.feed;

import com.baidu.searchbox.config.HostConfig;

public class FeedUrls {
    public static String getFeedUrlCmd175() {
        return String.format("%s/searchbox?action=feed&cmd=175", HostConfig.getSearchBoxHost());
    }

    public static String getFeedUrlCmd120() {
        return String.format("%s/searchbox?action=feed&cmd=120", HostConfig.getSearchBoxHost());
    }
}
