/*
 * Declares mini-app and document operations requested through a @Caller interface: app lookup and
 * listing, launching, usage reporting, and requests for order info or share codes.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.xpan.io.network.response.model.SwanAppInfo;

import java.util.List;

@Caller(value = "com.baidu.netdisk.main.provider.XpanProvider")
public interface XpanProviderGen {

    /**
     * Returns a List; what an unknown name yields is left to the implementation, so callers should
     * not assume it is non-null.
     */
    List<SwanAppInfo> getSwanApps(String name);

    void startNovel(Activity activity, String appId);

    String getSwanRecommendList();

    void reportRecentAiApps(Context context, String appId, String filePath, String dLink);

    /**
     * 单用户文件打开，直接跳转小程序
     * 这里配合中间件，要做的事情是
     * 1、跳转小程序
     * 2、引导下载套件
     */
    boolean startShareLink(Activity activity, String appId, String fileServerPath, String secKey,
                           String coverBaseUrl, String shareTitle);

    /**
     * Keyed on a security key, whereas the similarly named check below takes a file path; choose
     * by the value at hand.
     */
    boolean isFileInXPanCustomize(String securityKey);

    boolean isXPanCustomizeFile(String filePath);

    /**
     * 启动摇一摇和投影进入的文档阅读界面
     */
    boolean startDoTask(Activity activity, long fsId, long gid, String dLink);

    /**
     * 阅读  BDPreview 回来执行点击了从百度文档打开，还是权益打开
     */
    void recordHistoryAiAppsFromPreview(String fromSource, String space);

    /**
     * 获取订单信息
     */
    void getOrderInfo(Context context, ResultReceiver resultReceiver, String developId, String form,
                           Parcelable orderInfoRequest);

    /**
     * Returns void and takes a ResultReceiver, as getOrderInfo does, so any result reaches the
     * caller only through that receiver.
     */
    void generateSwanSharePCode(Context context, ResultReceiver resultReceiver, String token, String bdstoken,
                                     String shareInfo);
}
