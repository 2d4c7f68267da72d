/*
 * Declares short-link and chain calls on the provider named in the annotation string.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.main.provider.MChainApi")
public interface MChainApiGen {
    /**
     * Returns the parsed parts as a String array.
     */
    java.lang.String[] parseShortLink(java.lang.String shortLink);
    /**
     * The parameter named context is typed Activity, so a plain Context will not compile here.
     */
    void startChainVerifyActivityFromShareLink(android.app.Activity context, java.lang.String shortLink, java.lang.String oid, java.lang.String uk);
    /**
     * Adds isFile as a boolean, whereas queryChainDiffInfo below takes isFile as a String.
     */
    void startChainVerifyActivityFromShareLink(android.app.Activity context, java.lang.String shortLink, java.lang.String oid, java.lang.String uk, boolean isFile);
    void startChainInfoActivityFromShareLink(android.app.Activity context, java.lang.String oid, java.lang.String uk);
    void queryChainDiffInfo(android.content.Context context, android.os.ResultReceiver resultReceiver, java.lang.String chainInfo, java.lang.String isFile);
}
