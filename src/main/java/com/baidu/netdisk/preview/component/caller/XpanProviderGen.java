/*
 * Declares calls into the named provider for custom-file checks, Swan app records and lists, share
 * codes, order info, tasks and share links. The share-code and order methods are void, so their
 * results come back through the ResultReceiver arguments.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.xpan.io.network.parser.model.SwanAppInfo;

import java.util.List;

@Caller("com.baidu.netdisk.main.provider.XpanProvider")
public interface XpanProviderGen {

    boolean isXPanCustomizeFile(String fileName);

    void reportRecentAiApps(Context context, String appId, String path, String appName);

    void startNovel(Activity activity, String filePaht);

    String getSwanRecommendList();

    /**
     * 最近入口预览WPS文件类型时接入端内小程序，用于填充最近访问应用和历史应用
     */
    void recordHistoryAiAppsFromPreview(String path, String title);

    List<SwanAppInfo> getSwanApps(String appKey);

    void generateSwanSharePCode(Context context, ResultReceiver pCodeReceiver, String shareTitle, String sharePath, String shareContent);

    /**
     * bundle is typed as Parcelable rather than Bundle, so any Parcelable is accepted.
     */
    void getOrderInfo(Context context, ResultReceiver orderInfoReceiver, String appid, String orderSign, Parcelable bundle);

    boolean isFileInXPanCustomize(String filePath);

    /**
     * Both start methods report back only through a boolean, and what true means is left to the
     * provider.
     */
    boolean startDoTask(Activity activity, long fileId, long fileSize, String type);

    boolean startShareLink(Activity activity, String url, String params, String title, String uk, String filename);
}
