/*
 * Handles swan-app and AI-app features through the provider named in @Caller. Callers list apps by
 * type, check paths, report recent use, generate a share code, start links, tasks and a novel, and
 * fetch order info. The share code and the order info come back through a ResultReceiver.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.xpan.io.network.model.swanapp.SwanAppInfo;

import java.util.List;

@Caller(value = "com.baidu.netdisk.main.provider.XpanProvider")
public interface XpanProviderGen {
    List<SwanAppInfo> getSwanApps(String type);

    boolean isXPanCustomizeFile(String filePath);

    boolean isFileInXPanCustomize(String filePath);

    void reportRecentAiApps(Context context, String appType, String appId, String refers);

    void recordHistoryAiAppsFromPreview(String appType, String path);

    /**
     * The code comes back through bdLinkReceiver, built from the appId, thumb and deepLink.
     */
    void generateSwanSharePCode(Context context, ResultReceiver bdLinkReceiver,
                                String appId, String thumb, String deepLink);

    /**
     * Five String arguments in a row; the boolean returned tells the caller whether it started.
     */
    boolean startShareLink(Activity activity, String shareLink, String pCode, String srcAppPage,
            String appid, String callerInfo);

    String getSwanRecommendList();
    /**
     * Takes two longs before the extraInfo String, in the order hundredsOfBytes then version.
     */
    boolean startDoTask(Activity activity, long hundredsOfBytes, long version, String extraInfo);

    /**
     * Extra data rides along as a Parcelable, and the reply comes through the ResultReceiver.
     */
    void getOrderInfo(Context context, ResultReceiver receiver, String productId, String from, Parcelable mParcelable);

    void startNovel(Activity activity, String url);
}
