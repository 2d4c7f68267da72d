/*
 * Declares chain share-link calls routed to the provider named in @Caller. parseShortLink returns
 * a String array for a URL, while the other methods return void. queryChainDiffInfo can answer
 * only through its ResultReceiver. The two startChainVerifyActivityFromShareLink overloads differ
 * only after shareKey.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MChainApi")
public interface MChainApiGen {

    public void startChainVerifyActivityFromShareLink(Activity activity, String chainId,  String shareKey,  String verifyCode, boolean fromScheme);

    public void startChainVerifyActivityFromShareLink(Activity activity, String chainId,  String shareKey, String module);

    public void startChainInfoActivityFromShareLink(Activity activity, String chainId,  String shareKey);

    public void queryChainDiffInfo(Context context, ResultReceiver receiver,  String srcInfo,  String currentPath);

    public String[] parseShortLink(String url);
}
