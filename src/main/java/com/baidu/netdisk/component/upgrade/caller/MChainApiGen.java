/*
 * Declares share-link calls routed to the provider named in @Caller: three screen starters, a
 * short-link parser that returns a String array, and a query whose result arrives through a
 * ResultReceiver.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.main.provider.MChainApi")
public interface MChainApiGen {

    /**
     * Overload of the four-argument form below, with an extra boolean flag at the end.
     */
    void startChainVerifyActivityFromShareLink(Activity activity, String chainKey, String share, String uk, boolean needRecyle);

    /**
     * The call returns nothing; the query result is delivered through the ResultReceiver.
     */
    void queryChainDiffInfo(Context context,
                            ResultReceiver resultReceiver,
                            String skey,
                            String source);

    /**
     * Returns its result as a String array rather than one String.
     */
    String[] parseShortLink(String shortLink);

    void startChainInfoActivityFromShareLink(Activity activity, String chainKey, String share);

    /**
     * Same as the five-argument overload above, but without the boolean flag.
     */
    void startChainVerifyActivityFromShareLink(Activity activity, String chainKey, String share, String uk);
}
