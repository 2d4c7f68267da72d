/*
 * Declares calls for Swan apps: generating share codes, fetching order info, app lists and
 * recommendations, and checking customize files. It also covers recording history and recent apps
 * and starting tasks, novels or share links. The @Caller value names the provider class.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.xpan.io.appinfo.SwanAppInfo;

import java.util.List;

@Caller("com.baidu.netdisk.main.provider.XpanProvider")
public interface XpanProviderGen {

    void generateSwanSharePCode(Context context, ResultReceiver receiver, String appKey, String path, String extra);

    /**
     * Like generateSwanSharePCode, this returns void, so any result must come through the
     * ResultReceiver. Here extra is a Parcelable rather than a String.
     */
    void getOrderInfo(Context context, ResultReceiver receiver, String orderId, String appKey, Parcelable extra);

    List<SwanAppInfo> getSwanApps(String category);

    String getSwanRecommendList();

    boolean isFileInXPanCustomize(String path);

    boolean isXPanCustomizeFile(String path);

    void recordHistoryAiAppsFromPreview(String appKey, String from);

    void reportRecentAiApps(Context context, String appKey, String name, String icon);

    boolean startDoTask(Activity activity, long taskId, long activityId, String from);

    void startNovel(Activity activity, String path);

    boolean startShareLink(Activity activity, String shareId, String userKey, String password, String from, String extra);
}
