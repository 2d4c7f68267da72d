/*
 * Declares calls for the provider named in its Caller annotation covering app lists, path checks,
 * share codes, tasks and reports. Two of them answer through a ResultReceiver instead of a return
 * value.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.xpan.io.network.swan.model.SwanAppInfo;

import java.util.List;

@Caller("com.baidu.netdisk.main.provider.XpanProvider")
public interface XpanProviderGen {
    List<SwanAppInfo> getSwanApps(String needWhitelist );

    boolean isFileInXPanCustomize(String path );

    boolean isXPanCustomizeFile(String path );

    void generateSwanSharePCode(Context context , ResultReceiver receiver , String fileId , String parentId , String swanInfo );

    /**
     * activityId and taskId are long here but String in getOrderInfo, so ids may need converting
     * between the two calls.
     */
    boolean startDoTask(Activity activity , long activityId , long taskId , String swanInfo );

    void getOrderInfo(Context context , ResultReceiver receiver , String activityId , String taskId , Parcelable params );

    String getSwanRecommendList();

    /**
     * Both parameters are Strings, including the one named context.
     */
    void recordHistoryAiAppsFromPreview(String context , String view );

    void startNovel(Activity activity , String taskId );

    void reportRecentAiApps(Context context , String fsid , String type , String taskId );

    boolean startShareLink(Activity activity , String fsid , String type , String inviteCode , String shareUk , String taskId );

}
