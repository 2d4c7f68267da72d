/*
 * Gathers calls behind the provider named in the @Caller string. Some answer directly with a
 * String, a List of SwanAppInfo or a boolean. generateSwanSharePCode and getOrderInfo return void
 * and take a ResultReceiver, so their results arrive later through its onReceiveResult.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.xpan.io.network.model.swan.SwanAppInfo;

import java.util.List;

@Caller("com.baidu.netdisk.main.provider.XpanProvider")
public interface XpanProviderGen {

    public abstract String getSwanRecommendList();


    public abstract List<SwanAppInfo> getSwanApps(String fromType);


    public abstract void reportRecentAiApps(Context appContext, String title, String key, String cloudPath);


    public abstract boolean isXPanCustomizeFile(String shareMsg);


    public abstract void startNovel(Activity activity, String from);


    public abstract void generateSwanSharePCode(Context appContext, ResultReceiver receiver, String lastPath, String userId, String key);


    /**
     * resultList is typed as a plain Parcelable, so any Parcelable compiles here. The payVoucher
     * and price Strings also share a type, so their order must match.
     */
    public abstract void getOrderInfo(Context context, ResultReceiver receiver, String payVoucher, String price, Parcelable resultList);


    public abstract boolean isFileInXPanCustomize(String fileId);


    /**
     * Returns a boolean, unlike startNovel, which returns void.
     */
    public abstract boolean startShareLink(Activity activity, String filename, String shareIndex, String invokeContent, String invokeFilePath, String from);


    /**
     * Takes flowTime and startTime as two longs side by side, so swapping them still compiles.
     */
    public abstract boolean startDoTask(Activity activity, long flowTime, long startTime, String cuid);


    public abstract void recordHistoryAiAppsFromPreview(String url, String flag);


}
