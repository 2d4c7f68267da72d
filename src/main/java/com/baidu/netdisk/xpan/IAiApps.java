/*
 * Declares the calls through which the app hands work to a mini-app host: several launch variants
 * that differ in the extra argument they carry, reporting a recently used mini-app, opening a
 * cloud file, paying and fetching a page of mini-apps. The launch, pay and fetch calls take a
 * ResultReceiver, so their results come back through it rather than as return values.
 */
package com.baidu.netdisk.xpan;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.swan.model.SwanPolymerPayRequest;

public interface IAiApps {

    void launchMiniApp(Context context, ResultReceiver resultReceiver, String activityName, String appId, String appInfoUrl, String loadingImgUrl, String screenOri) ;

    void launchMiniAppWithType(Context context, ResultReceiver resultReceiver, String activityName,String appId,int screenDirection, int appType);
    void launchMiniAppWithMode(Context context, ResultReceiver resultReceiver, String activityName,String appId,int screenDirection,int isShare);

    void launchMiniAppWithExtra(Context context, ResultReceiver resultReceiver, String activityName, String appId, String appInfoUrl, String extra, String screenOri) ;

    void launchMiniAppWithPath(Context context, ResultReceiver resultReceiver, String activityName, String appId, String startPath) ;

    void reportRecentAiApps(Context context, String appId, String appName, String appPath);

    void openCloudFile(Context context, String sign, String appKey, CloudFile cloudFile, String cacheKey, int location) ;

    void pay(Context context, ResultReceiver receiver, String activityName, String appName, SwanPolymerPayRequest param);

    /**
     * start and limit select which page of results to fetch.
     */
    void fetchAiApps(Context context, ResultReceiver receiver, String bduss, String uid, int start, int limit);
}
