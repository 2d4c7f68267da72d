package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;

import org.json.JSONObject;

/**
 * MWpsProvider 调用声明文件
 */
@Caller("com.baidu.netdisk.main.provider.MWpsProvider")
public interface MWpsProviderGen {

    /** method proxy interface for: com.baidu.netdisk.main.provider.MWpsProvider#saveWPSDefaultExtension */
    void saveWPSDefaultExtension(String path);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MWpsProvider#getBtInfo */
    void getBtInfo(String path, String fsid, ResultReceiver receiver);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MWpsProvider#openWpsPreview */
    boolean openWpsPreview(Activity activity, JSONObject json);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MWpsProvider#startWPSWebViewActivity */
    void startWPSWebViewActivity(String from, String fileName, long fid, WPSType wpsType, String dir, String fileSize);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MWpsProvider#isWPS */
    boolean isWPS(String filterType);
}
