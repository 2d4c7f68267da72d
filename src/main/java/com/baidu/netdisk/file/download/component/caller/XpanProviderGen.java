/*
 * Declares Xpan methods for the class named in its @Caller annotation: file checks, swan-app
 * listing, history and usage reports, share-link and task starts, and two lookups that take a
 * ResultReceiver.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.xpan.io.network.response.model.SwanAppInfo;

import java.util.List;

/**
 * APT自动生成文件, 请勿编辑, 如需修改请修改 com.baidu.netdisk.main.provider.XpanProvider
 */
@Caller("com.baidu.netdisk.main.provider.XpanProvider")
public interface XpanProviderGen {

    void recordHistoryAiAppsFromPreview(String source, String serverPath);

    void startNovel(Activity activity, String content);

    /**
     * Returns nothing and takes a ResultReceiver, as generateSwanSharePCode does; its last
     * parameter, named activity, is typed Parcelable.
     */
    void getOrderInfo(Context ctx, ResultReceiver resultReceiver, String source, String serverPath, Parcelable activity);

    /**
     * This method and isFileInXPanCustomize both take a single String named s.
     */
    boolean isXPanCustomizeFile(String s);

    void generateSwanSharePCode(Context ctx, ResultReceiver resultReceiver, String source, String serverPath, String savePath);

    void reportRecentAiApps(Context context, String url, String action, String filePath);

    List<SwanAppInfo> getSwanApps(String fileName);

    String getSwanRecommendList();

    /**
     * Five String parameters follow the Activity, so swapped arguments still compile.
     */
    boolean startShareLink(Activity activity, String url, String serverPath, String key, String topActivityName, String callerName);

    boolean isFileInXPanCustomize(String s);

    boolean startDoTask(Activity activity, long duration, long size, String link);

}
