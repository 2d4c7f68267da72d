package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.xpan.io.network.parser.model.SwanAppInfo;

import java.util.List;

/**
 * com.baidu.netdisk.main.provider.XpanProvider
 */
@Caller("com.baidu.netdisk.main.provider.XpanProvider")
public interface XpanProviderGen {

    /**
     *  对应 {@link XpanProvider#startDoTask(Activity, long, long, String)}
     *
     * @param activity
     * @param appId
     * @param fsId
     * @param path
     * @return
     */
    boolean startDoTask(Activity activity, long appId, long fsId, String path);


    /**
     *  对应 {@link XpanProvider#startShareLink(Activity, String, String, String, String, String)}
     *
     * @param activity
     * @param surl
     * @param pwd
     * @param from
     * @param url
     * @param appid
     * @return
     */
    boolean startShareLink(Activity activity, String surl, String pwd, String from, String url, String appid);

    /**
     *  对应 {@link XpanProvider#startNovel(Activity, String)}
     *
     * @param activity
     * @param path
     */
    void startNovel(Activity activity, String path);

    /**
     *  对应 {@link XpanProvider#reportRecentAiApps(Context, String, String, String)}
     *
     * @param context
     * @param remotePath
     * @param appKey
     * @param eventType
     */
    void reportRecentAiApps(Context context, String remotePath, String appKey, String eventType);

    /**
     *  对应 {@link XpanProvider#getSwanApps(String)}
     *
     * @param eventType
     * @return
     */
    List<SwanAppInfo> getSwanApps(String eventType);


    /**
     *  对应 {@link XpanProvider#isXPanCustomizeFile(String)}
     *
     * @param param
     */
    boolean isXPanCustomizeFile(String param);

    /**
     *  对应 {@link XpanProvider#getSwanRecommendList()}
     *
     * no params
     */
    String getSwanRecommendList();

    /**
     *  对应 {@link XpanProvider#getOrderInfo(Context, ResultReceiver, String, String, Parcelable)}
     *
     * @param context
     * @param receiver
     * @param sign
     * @param token
     * @param extra
     */
    void getOrderInfo(Context context, ResultReceiver receiver, String sign, String token, Parcelable extra);

    /**
     *  对应 {@link XpanProvider#generateSwanSharePCode(Context, ResultReceiver, String, String, String)}
     *
     * @param context
     * @param receiver
     * @param aiAppId
     * @param tpl
     * @param shareServer
     */
    void generateSwanSharePCode(Context context, ResultReceiver receiver, String aiAppId, String tpl, String shareServer);

    /**
     *  对应 {@link XpanProvider#recordHistoryAiAppsFromPreview(String, String)}
     *
     * @param path
     * @param aiAppIds
     */
    void recordHistoryAiAppsFromPreview(String path, String aiAppIds);

    /**
     *  对应 {@link XpanProvider#isFileInXPanCustomize(String)}
     *
     * @param fileVersion
     */
    boolean isFileInXPanCustomize(String fileVersion);

}
