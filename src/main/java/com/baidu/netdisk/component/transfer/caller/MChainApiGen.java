/*
 * Declares share-link screen starters, a query and a parser for the class named in @Caller. All
 * use positional String arguments.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * Caller interface for MChainApi
 */
@Caller(
    value = "com.baidu.netdisk.main.provider.MChainApi"
)
public interface MChainApiGen {

    /**
     * Same as the four-argument overload below plus a trailing boolean.
     */
    public void startChainVerifyActivityFromShareLink(android.app.Activity arg, java.lang.String arg2, java.lang.String arg3, java.lang.String arg4, boolean arg5);

    public void startChainVerifyActivityFromShareLink(android.app.Activity arg, java.lang.String arg2, java.lang.String arg3, java.lang.String arg4);

    public void startChainInfoActivityFromShareLink(android.app.Activity arg, java.lang.String arg2, java.lang.String arg3);

    /**
     * Void return, so any result reaches the caller only through the ResultReceiver argument.
     */
    public void queryChainDiffInfo(android.content.Context arg, android.os.ResultReceiver arg2, java.lang.String arg3, java.lang.String arg4);

    /**
     * The signature does not fix the returned array's length.
     */
    public java.lang.String[] parseShortLink(java.lang.String arg);

}
