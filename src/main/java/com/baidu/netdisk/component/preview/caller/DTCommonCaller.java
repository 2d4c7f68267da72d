/*
 * Forwards a small-window verification request for a cloud file to the DTCommonApiGen obtained
 * from CommunicationManager's proxy.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 数据风控通用方法
 */
public final class DTCommonCaller {

    /***
     *  弹起小窗口验证
     * @param context
     * @param cloudFile
     * @param url
     */
    public static void startVerify(Activity context, CloudFile cloudFile, String url) {
        DTCommonApiGen dTCommonApiGen = CommunicationManager.getInstance().getProxy()
                .create(DTCommonApiGen.class);
        // If create returns null, nothing is shown, and this void method gives the caller no sign
        // that the request was dropped.
        if (dTCommonApiGen != null) {
             dTCommonApiGen.startVerify(context, cloudFile, url);
        }
    }

}
