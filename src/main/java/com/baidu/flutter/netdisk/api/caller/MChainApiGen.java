/*
 * Declares, under a @Caller string naming a provider, a query that reports through a
 * ResultReceiver and a parser from one String to a String array. It also declares starters that
 * take an Activity with author Strings.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.main.provider.MChainApi")
public interface MChainApiGen {
    void queryChainDiffInfo(Context context, ResultReceiver resultReceiver, String chainId, String lastVersion);
    String[] parseShortLink(final String getBody);
    void startChainInfoActivityFromShareLink(Activity activity, final String authorId, final String authorKey);
    /**
     * Overloaded on the next line with a trailing isDirectDownload boolean, so callers choose
     * between the four-String form and the five-argument form.
     */
    void startChainVerifyActivityFromShareLink(Activity activity, final String authorInfo, final String authorKey, final String transParam);
    void startChainVerifyActivityFromShareLink(Activity activity, final String authorInfo, final String authorKey, final String transParam, final boolean isDirectDownload);
}
