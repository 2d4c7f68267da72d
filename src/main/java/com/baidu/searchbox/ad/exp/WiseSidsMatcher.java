/*
 * Decides whether the current search cookie's H_WISE_SIDS list shares a sid with the list kept in
 * AdPreferenceStore, and caches the result in matched until parse receives a different string.
 */
package com.baidu.searchbox.ad.exp;

import android.text.TextUtils;

public class WiseSidsMatcher {

    public static final WiseSidsMatcher instance = new WiseSidsMatcher();

    private String sids = "";

    public boolean matched = false;

    public boolean isMatched(){
        // A stored full-dose switch of 1 makes every search match, whatever parse found.
        if (1 == AdPreferenceStore.instance.getSearchAdFullDoseNaSwitch()){
            return true;
        }
        return matched;
    }

    public void parse(String sids){
        // An unchanged cookie string keeps the earlier result, even if the stored sid list has
        // changed since.
        if (TextUtils.equals(sids, this.sids)){
            return;
        }
        this.sids = sids;
        String currentSids = extractSids(sids);
        String matcherSids = AdPreferenceStore.instance.getKeySearchAdDownloadSids();
        if (TextUtils.isEmpty(matcherSids) || currentSids == null){
            matched = false;
            return;
        }
        String[] sidArray = matcherSids.split("_");
        if (sidArray.length > 0){
            for (String sid : sidArray){
                // Underscores on both sides match whole sids only: "_101_202_303_" contains
                // "_202_" for a stored "202_999", while a stored "20" does not match.
                if (("_" + currentSids + "_").contains("_" + sid + "_")){
                    matched = true;
                    return;
                }
            }
            matched = false;
        }
    }

    /**
     * Returns the text after H_WISE_SIDS= from a ;-separated cookie string, or "" when the string
     * is empty or has no such entry.
     */
    private String extractSids(String sids){
        if (!TextUtils.isEmpty(sids)){
            String[] cookieGroup = sids.split(";");
            for (String item : cookieGroup){
                item = item.trim();
                if (item.startsWith("H_WISE_SIDS=")){
                    return item.replace("H_WISE_SIDS=","");
                }
            }
        }
        return "";
    }
}
