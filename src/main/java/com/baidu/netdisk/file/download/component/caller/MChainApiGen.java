/*
 * Declares calls on the class named in @Caller that start screens from an Activity, query through
 * a ResultReceiver, and split a key into a String array.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MChainApi")
public interface MChainApiGen {
    void startChainInfoActivityFromShareLink(Activity context, String subscribeId, String trackInfo);
    /**
     * This overload and the next both start with an Activity followed by Strings, and the trailing
     * boolean is what separates them. The order differs between the two: source comes first here
     * but third in the other, so swapping overloads means reordering the arguments.
     */
    void startChainVerifyActivityFromShareLink(Activity activity, String source, String shortUrl, String description);
    void startChainVerifyActivityFromShareLink(Activity activity, String shortUrl, String path, String source, boolean fromShareDirectory);
    void queryChainDiffInfo(Context context, ResultReceiver resultCallback, String subscribeId, String traceInfo);
    String[] parseShortLink(String chainShareKey);
}
