/*
 * Finds the url of the page before the current one in a BdSailorWebView's back-forward history. It
 * returns an empty string when there is no view, no history or no entry at the chosen index.
 */
package com.baidu.searchbox.novel.lightbrowser.utils;

import com.baidu.browser.sailor.BdSailorWebBackForwardList;
import com.baidu.browser.sailor.BdSailorWebHistoryItem;
import com.baidu.browser.sailor.BdSailorWebView;

public class RefererUtils {
    public static final String KEY_SOURCE = "source";

    public static String getPreviousPageUrl(BdSailorWebView webView) {
        if (webView == null) {
            return "";
        }
        BdSailorWebBackForwardList backForwardList = webView.copyBackForwardList();
        if (backForwardList == null || backForwardList.getSize() <= 0) {
            return "";
        }
        // The index is the current one minus one, clamped at 0. With current index 2 it reads
        // entry 1; on the first page, at index 0, it reads entry 0, which is the current page
        // itself.
        int currentIndex = backForwardList.getCurrentIndex() - 1;
        if (currentIndex < 0) {
            currentIndex = 0;
        }

        BdSailorWebHistoryItem historyItem = backForwardList.getItemAtIndex(currentIndex);
        String pageUrl = "";
        if (historyItem != null) {
            pageUrl = historyItem.getUrl();
        }

        return pageUrl;
    }

}
