/*
 * Declares share-link calls to the provider named in @Caller: opening verify or info screens for a
 * link, parsing a short link into a String array, and querying diff info with the reply sent to a
 * ResultReceiver.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * I实际提供方的接口api
 */
@Caller("com.baidu.netdisk.main.provider.MChainApi")
public interface MChainApiGen {
    /**
     * 外链转存.
     */
    void startChainVerifyActivityFromShareLink(Activity context, String shareLink, String pwd, String fromPage);

    /**
     * Same as the form above, with an added isLogin flag.
     */
    void startChainVerifyActivityFromShareLink(Activity context, String shareLink, String pwd, String fromPage,
                                               boolean isLogin);


    void startChainInfoActivityFromShareLink(Activity context, String url, String bdstoken);

    //解析分享短链接
    String[] parseShortLink(String shortLink);

    void queryChainDiffInfo(Context context, ResultReceiver receiver, String message, String fromPage);
}
