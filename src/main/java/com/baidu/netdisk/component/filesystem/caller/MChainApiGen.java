/*
 * Declares share-link calls on the main provider named in @Caller. They open info and verify
 * screens from a short URL, query data for a server path and local path, and split a short link
 * into a String array. queryChainDiffInfo returns void, so its result comes back only through the
 * ResultReceiver it is given.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MChainApi")
public interface MChainApiGen {
    void startChainInfoActivityFromShareLink(Activity activity, String shortUrl, String parentTitle);
    /**
     * Two verify overloads exist: this one takes a shareId, the other takes from_transfer and a
     * from_link_activity flag.
     */
    void startChainVerifyActivityFromShareLink(Activity activity, String shortUrl, String parentTitle, String shareId);
    void startChainVerifyActivityFromShareLink(Activity activity, String shortUrl, String parentTitle, String from_transfer, boolean from_link_activity);
    void queryChainDiffInfo(Context context, ResultReceiver receiver, String serverPath,String localPath);
    String[] parseShortLink(String shortUrl);
}
