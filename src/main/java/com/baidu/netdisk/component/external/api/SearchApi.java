/*
 * Forwards search requests to a SearchApiGen proxy from CommunicationManager, dropping them
 * silently when the proxy is null.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class SearchApi {
    public static void search(Activity activity, String bussinessDownloadSS) {
        SearchApiGen searchApiGen = getSearchApiGen();
        if (null != searchApiGen) {
            searchApiGen.search(activity, bussinessDownloadSS);
        }
    }

    /**
     * Does the same as search but also forwards from; bussinessDownloadSS passes through unchanged
     * in both methods.
     */
    public static void searchInTimeLine(Activity activity, String bussinessDownloadSS, String from) {
        SearchApiGen searchApiGen = getSearchApiGen();
        if (null != searchApiGen) {
            searchApiGen.searchInTimeLine(activity, bussinessDownloadSS, from);
        }
    }

    private static SearchApiGen getSearchApiGen() {
        return CommunicationManager.getInstance().getProxy().create(SearchApiGen.class);
    }

}
