/*
 * Declares operations with no implementation that are bound through @Caller to the class named in
 * the annotation. They cover starting a task, share-code and order requests, checks on app
 * directory paths, and recent-app reporting. Results come back either as return values (booleans,
 * a String or a List<SwanAppInfo>) or through a ResultReceiver, as with generateSwanSharePCode and
 * getOrderInfo.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.xpan.io.appinfo.SwanAppInfo;

import java.util.List;

@Caller("com.baidu.netdisk.main.provider.XpanProvider")
public interface XpanProviderGen {

    /**
     * fileSize and docId are both long, so swapping them compiles without warning.
     */
    boolean startDoTask(Activity activity,
                        long fileSize,
                        long docId,
                        String webViewTitle);

    /**
     * The three Strings after resultReceiver are matched only by position.
     */
    void generateSwanSharePCode(Context context,
                                ResultReceiver resultReceiver,
                                String selectedPaths,
                                String paths,
                                String from);

    void startNovel(Activity activity,
                    String url);

    // 校验路径是否是应用路径下的文件
    boolean isXPanCustomizeFile(String path);

    boolean isFileInXPanCustomize(String path);

    /**
     * parcel is typed as Parcelable, so any parcelable object compiles here, and this interface
     * does not constrain what is expected.
     */
    void getOrderInfo(Context context,
                      ResultReceiver receiver,
                      String source,
                      String type,
                      Parcelable parcel);

    String getSwanRecommendList();

    /**
     * This takes a JSON string and returns a List. The accepted format is set by the
     * implementation, not by this interface.
     */
    List<SwanAppInfo> getSwanApps(String appInfoJsonStr);

    void reportRecentAiApps(Context context,
                            String path,
                            String order,
                            String extra);

    /**
     * 将应用路径文件插入到最近使用列表
     */
    void recordHistoryAiAppsFromPreview(String path, String order);

    /**
     * Five String parameters follow the Activity and are matched only by position.
     */
    boolean startShareLink(Activity activity,
                           String url,
                           String from,
                           String source,
                           String bundleid,
                           String payParam);

}
