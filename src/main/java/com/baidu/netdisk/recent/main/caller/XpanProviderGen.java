/*
 * Declares calls into the provider named by @Caller. They cover app listings, checks on customized
 * files and paths, history reporting, order and share-code requests, and launches of share links,
 * tasks and novels.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.xpan.io.network.model.swan.SwanAppInfo;

import java.util.List;

@Caller("com.baidu.netdisk.main.provider.XpanProvider")
public interface XpanProviderGen {
    List<SwanAppInfo> getSwanApps(String from);

    boolean isXPanCustomizeFile(String fileName);

    boolean isFileInXPanCustomize(String path);

    void reportRecentAiApps(Context context, String appId, String host, String from);

    /**
     * The order info and the share code come back through the supplied ResultReceiver rather than
     * a return value, which is why both methods return void.
     */
    void getOrderInfo(Context context, ResultReceiver resultReceiver, String productId, String name, Parcelable extra);

    String getSwanRecommendList();

    void generateSwanSharePCode(Context context,ResultReceiver resultReceiver,String path, String fsId, String from);

    void recordHistoryAiAppsFromPreview(String json, String from);

    /**
     * Both start methods return a boolean, so callers can branch on whether the launch was
     * reported as done.
     */
    boolean startShareLink(Activity activity, String link, String path, String module, String tab, String category);

    boolean startDoTask(Activity activity, long uk, long fid, String name);

    void startNovel(Activity context, String scheme);
}
